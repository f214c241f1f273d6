/*
 * A zero-size view, placed inside an ad container, that polls the container's visibility through a
 * handler while the view is attached to a window. Its listener fires once the parent reaches
 * minVisiblePercent. Polling starts on attach only if a callback is already set, repeats every
 * delayMillis until the check passes, and stops on success or detach. The view also binds a click
 * listener to a list of views and can consume long clicks on them.
 */
package com.talnobex.insightvision.openadsdk.monitor.self;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ads.CallbackHandler;
import ads.ViewVisibility;

/**
 * desc : 曝光view
 */
public final class ExposureView extends View implements CallbackHandler.Callback {
    public OnVisibleListener callback;
    public ViewGroup parent;
    /**
     * The interval between visibility checks, in ms. Values of 10 or less become 300, so 0 gives
     * 300 while 11 stays 11.
     */
    public int delayMillis;
    public int minVisiblePercent;
    /**
     * True from the start of polling until stopPolling. It prevents a double start and makes
     * already queued messages be ignored.
     */
    public boolean polling = false;
    /**
     * Only consulted when repeatable is false. The constructor sets repeatable to true, so each
     * successful check reports.
     */
    public boolean reported = false;
    public boolean repeatable = false;
    public List clickViews;
    /**
     * The constructor sets this to false, so bindClickListeners also installs a long-click
     * listener that returns true and consumes the event.
     */
    public boolean longClickPassThrough = true;
    public CallbackHandler handler = new CallbackHandler(this);

    public interface OnVisibleListener {
        void onVisible(View view);
    }

    public ExposureView(Context context, ViewGroup parent, int delayMillis, int minVisiblePercent) {
        super(context);
        this.parent = parent;
        this.repeatable = true;
        this.longClickPassThrough = false;
        // The 0 by 0 layout keeps this view from taking any space in the parent.
        this.setLayoutParams(new ViewGroup.LayoutParams(0, 0));

        if (delayMillis <= 10)
            delayMillis = 300;

        this.minVisiblePercent = minVisiblePercent;
        this.delayMillis = delayMillis;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The callback must be set before attach; setting it later does not start polling until
        // the view is attached again.
        if (!polling && callback != null) {// 开始轮询
            polling = true;
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPolling();
    }

    public void stopPolling() {
        if (polling) {// 停止轮询
            polling = false;
            // Removes pending check messages so no visibility callback fires after detach.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onHandleMessage(Message msg) {
        if (msg.what == 1) {
            if (!polling)
                return;
            if (ViewVisibility.isVisible(parent, minVisiblePercent)) {// 可见
                // Polling stops before the callback runs, so each attach yields at most one
                // visible event. Re-attaching starts a new round.
                stopPolling();
                if (callback != null && (repeatable || !reported)) {
                    reported = true;
                    callback.onVisible(parent);
                }
            } else {// 继续轮询
                // With a delay of 500, the parent is checked every 500 ms until it is visible or
                // the view is detached.
                handler.sendEmptyMessageDelayed(1, delayMillis);
            }
        }
    }

    public void bindClickListeners(List views, View.OnClickListener ocl) {
        if (views == null || views.isEmpty())
            return;
        for (Object view2 : views) {
            // Every element must be a View, or the cast throws. A null ocl replaces the views'
            // click listener with null.
            View view = (View) view2;
            view.setOnClickListener(ocl);
            if (!longClickPassThrough)
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
        }
    }

    public void setClickViews(List<View> clickViews) {
        this.clickViews = clickViews;
    }

    public void setCallBack(OnVisibleListener callback) {
        this.callback = callback;
    }


}
