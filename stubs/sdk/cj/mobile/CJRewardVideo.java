// Stand-in for the CJ (lingye) reward video: no fill by default; a test's setFillForTest(true) makes loads succeed and a shown ad play, reward and close.
package cj.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cj.mobile.listener.CJRewardListener;

public final class CJRewardVideo {
    private static final CJRewardVideo INSTANCE = new CJRewardVideo();
    private static boolean fillForTest;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity mainActivity;
    private CJRewardListener listener;
    private String userId;
    private boolean valid;
    private boolean loading;

    public static CJRewardVideo getInstance() {
        return INSTANCE;
    }

    /** Test hook: whether loads from now on get an ad. */
    public static void setFillForTest(boolean fill) {
        fillForTest = fill;
    }

    public CJRewardVideo setMainActivity(Activity activity) {
        mainActivity = activity;
        return this;
    }

    public CJRewardVideo setUserId(String id) {
        userId = id;
        return this;
    }

    public CJRewardVideo setListener(CJRewardListener l) {
        listener = l;
        return this;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(String posId) {
        loading = true;
        final boolean fill = fillForTest;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                valid = fill;
                if (listener == null) return;
                if (fill) {
                    listener.onLoad();
                } else {
                    listener.onError("-1", "no ad");
                }
            }
        });
    }

    public void showAd(Activity activity) {
        final CJRewardListener l = listener;
        if (l == null) return;
        if (!valid) {
            l.onError("-2", "no ad loaded");
            return;
        }
        valid = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onShow();
                l.onVideoStart();
                l.onVideoEnd();
                l.onReward(userId == null ? "" : userId);
                l.onClose();
            }
        });
    }
}
