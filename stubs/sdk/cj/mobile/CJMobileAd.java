// Stand-in for the CJ (lingye) ad SDK entry point: plain, no ad network is reached; init reports success.
package cj.mobile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cj.mobile.listener.CJInitListener;

public final class CJMobileAd {
    private CJMobileAd() {
    }

    public static void privacyCompliance(Context context, boolean agreed) {
    }

    public static void isCanUseAppList(boolean canUse) {
    }

    public static void init(Context context, String id, final CJInitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.initSuccess();
                }
            }
        });
    }
}
