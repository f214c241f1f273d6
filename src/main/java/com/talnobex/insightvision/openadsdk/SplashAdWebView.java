/*
 * Keeps a WebView for splash ads with a public flag that turns true the first time the user
 * presses on it. Other code can read the flag, or preset and clear it through the setter.
 */
package com.talnobex.insightvision.openadsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class SplashAdWebView extends WebView {

    /**
     * Starts false and becomes true on a touch-down, then stays true until the setter clears it.
     */
    public boolean allowedToCallExternalApp;

    public SplashAdWebView(Context context) {
        super(context);
    }

    public SplashAdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashAdWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the press that starts a gesture sets the flag, while moves and releases leave it
        // alone.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!allowedToCallExternalApp) {
                allowedToCallExternalApp = true;
            }
        }
        // The event still reaches WebView, so scrolling and taps on the page keep working.
        return super.onTouchEvent(event);
    }

    public void setAllowedToCallExternalApp(boolean allowedToCallExternalApp) {
        this.allowedToCallExternalApp = allowedToCallExternalApp;
    }
}
