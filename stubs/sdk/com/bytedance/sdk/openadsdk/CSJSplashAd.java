// Stand-in for the Pangle (CSJ) splash ad: a plain view that shows, then closes when its countdown ends.
package com.bytedance.sdk.openadsdk;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SplashAdListener listener;
    private TextView view;

    CSJSplashAd() {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashAdListener(SplashAdListener l) {
        listener = l;
    }

    public void showSplashView(ViewGroup container) {
        view = new TextView(container.getContext());
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.DKGRAY);
        view.setTextColor(Color.WHITE);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onSplashAdShow(CSJSplashAd.this);
                // the countdown ends: 3 = closed by countdown
                if (view != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                if (listener != null) listener.onSplashAdClose(CSJSplashAd.this, 3);
            }
        });
    }
}
