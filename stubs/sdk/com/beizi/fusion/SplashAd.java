// Stand-in for the BeiZi splash ad: no fill by default; a test's setFillForTest(true) makes the next load show and close an ad.
package com.beizi.fusion;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAd {
    private static boolean fillForTest;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private AdListener listener;
    private boolean loaded;
    private TextView adView;

    public SplashAd(Context context, View skipView, String adUnitId, AdListener listener, long totalTime) {
        this.context = context;
        this.listener = listener;
    }

    /** Test hook: whether loads from now on get an ad. */
    public static void setFillForTest(boolean fill) {
        fillForTest = fill;
    }

    public void loadAd(int width, int height) {
        final boolean fill = fillForTest;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (fill) {
                    loaded = true;
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(-1);
                }
            }
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || listener == null) return;
        adView = new TextView(context);
        adView.setText("AD");
        adView.setGravity(Gravity.CENTER);
        adView.setBackgroundColor(Color.DKGRAY);
        adView.setTextColor(Color.WHITE);
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShown();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onAdTick(0);
                removeView();
                listener.onAdClosed();
            }
        });
    }

    public void cancel(Context context) {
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
