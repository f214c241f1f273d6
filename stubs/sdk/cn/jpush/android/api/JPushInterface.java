// Stand-in for JPush: no push service is reached, so no registration id ever arrives.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** No push service answers, so there is no registration id. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
