// Stand-in for the CJ (lingye) splash ad: no fill by default; a test's setFillForTest(true) makes the next load show and close an ad.
package cj.mobile;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import cj.mobile.listener.CJSplashListener;

public final class CJSplash {
    private static boolean fillForTest;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CJSplashListener listener;
    private boolean loaded;
    private TextView adView;

    /** Test hook: whether loads from now on get an ad. */
    public static void setFillForTest(boolean fill) {
        fillForTest = fill;
    }

    public void loadAd(Activity activity, String posId, int width, int height, final CJSplashListener listener) {
        this.listener = listener;
        final boolean fill = fillForTest;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    loaded = true;
                    listener.onLoad();
                } else {
                    listener.onError("-1", "no ad");
                }
            }
        });
    }

    public void showAd(Activity activity, ViewGroup container) {
        if (!loaded || listener == null) return;
        adView = new TextView(activity);
        adView.setText("AD");
        adView.setGravity(Gravity.CENTER);
        adView.setBackgroundColor(Color.DKGRAY);
        adView.setTextColor(Color.WHITE);
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final CJSplashListener l = listener;
        l.onShow();
        // the countdown ends and the ad closes
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == l) {
                    removeView();
                    l.onClose();
                }
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        removeView();
        listener = null;
    }

    private void removeView() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
