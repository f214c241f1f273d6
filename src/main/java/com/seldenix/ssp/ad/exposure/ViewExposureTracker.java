/*
 * Computes what percentage of a view's area lies on screen and reports it to a callback whenever
 * the view tree scrolls. The Builder fills in the view and callback, and build() registers a
 * scroll listener on that view's ViewTreeObserver, so setView must come before build(). Each
 * scroll event runs getVisibleRatio and passes any result other than -1 to the callback, and
 * stopTracking unregisters the listener.
 */
package com.seldenix.ssp.ad.exposure;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewExposureTracker {

    /**
     * Package-private so the Builder can write both fields directly.
     */
    View view;
    ExposureCallback callback;

    /**
     * Keeps the exact listener object that was registered so stopTracking can remove that same
     * instance.
     */
    private ScrollListener scrollListener;

    public static Builder builder() {
        return new Builder();
    }

    private ViewExposureTracker() {
    }

    /**
     * A non-static inner class, so it reads the enclosing tracker's view and callback at the time
     * of each scroll.
     */
    public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {

        private ScrollListener() {
        }

        @Override
        public void onScrollChanged() {
            float ratio = getVisibleRatio(view);
            // An off-screen view is dropped here rather than reported as 0.
            if (ratio == -1) {
                return;
            }

            callback.onRatioChanged(ratio);
        }
    }

    public final void stopTracking() {
        view.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
    }

    /**
     * @return -1:不可见，0~100 可见百分比
     */
    public static float getVisibleRatio(View view) {

        // The full laid-out size is the denominator of the ratio.
        final int width = view.getWidth();
        final int height = view.getHeight();

        Rect vRect = new Rect();

        // Fills vRect with the visible part in root-view coordinates and returns false when no
        // part is visible.
        boolean isVisible = view.getGlobalVisibleRect(vRect);
        if (!isVisible) {
            return -1;
        }

        int vTop = vRect.top;
        int vBottom = vRect.bottom;
        int vLeft = vRect.left;
        int vRight = vRect.right;

        if (vTop == 0) {
            return -1;
        }

        Point sPoint = new Point();

        View root = view.getRootView();
        // The corners were already copied out of vRect, so reusing it here leaves them unchanged.
        root.getWindowVisibleDisplayFrame(vRect);

        DisplayMetrics displayMetrics = view.getContext().getResources().getDisplayMetrics();
        sPoint.set(displayMetrics.widthPixels, displayMetrics.heightPixels);

        // Clamps the visible span to the screen: left -50 and right 300 on a 1080-pixel-wide
        // screen give 300 - 0 = 300.
        int vVisibleWidth = Math.min(vRight, sPoint.x) - Math.max(vLeft, 0);
        int vVisibleHeight = Math.min(vBottom, sPoint.y) - Math.max(vTop, 0);

        vVisibleWidth = Math.max(0, vVisibleWidth);
        vVisibleHeight = Math.max(0, vVisibleHeight);

        // Casting before the division keeps the fraction: a 1000x200 view with 1000x100 visible
        // gives 100000 / 200000 * 100 = 50.
        return (float) (vVisibleWidth * vVisibleHeight) / (width * height) * 100;
    }

    /**
     * Each call registers a new listener and keeps only the newest one in scrollListener, which is
     * the one stopTracking removes.
     */
    public static void startTracking(ViewExposureTracker tracker) {
        tracker.scrollListener = tracker.new ScrollListener();
        tracker.view.getViewTreeObserver().addOnScrollChangedListener(tracker.scrollListener);
    }

    public static final class Builder {
        private ViewExposureTracker tracker;

        private Builder() {
            if (tracker == null) {
                tracker = new ViewExposureTracker();
            }
        }

        public Builder setView(View view) {
            tracker.view = view;
            return this;
        }

        public Builder setCallback(ExposureCallback callback) {
            tracker.callback = callback;
            return this;
        }

        /**
         * Starts tracking right away, so the view must already be set.
         */
        public ViewExposureTracker build() {
            ViewExposureTracker.startTracking(tracker);
            return tracker;
        }
    }

    /**
     * Receives values from 0 to 100, because -1 is filtered out before the call.
     */
    public interface ExposureCallback {
        /**
         * @param ratio 可见比例 取值范围 0~100
         */
        void onRatioChanged(float ratio);
    }
}
