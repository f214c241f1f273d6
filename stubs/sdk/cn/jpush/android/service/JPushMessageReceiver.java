// Stand-in for JPush's message receiver base: the stand-in push service delivers nothing.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
    }

    public void onRegister(Context context, String registrationId) {
    }
}
