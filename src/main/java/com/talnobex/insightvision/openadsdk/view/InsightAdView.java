/*
 * Hosts an ad and feeds an AdMonitor with this view's size, visibility and covered share,
 * registering the monitor as a pre-draw listener so it runs on each draw pass. setAdMonitor
 * installs the callback, and the attach, detach, aggregated-visibility and window-focus hooks
 * forward those events to the monitor. The covered ratio walks up the parent chain. At each level
 * it tests siblings with a higher child index, which draw on top by default, and combines the
 * largest overlap with the part of the view already clipped.
 */
package com.talnobex.insightvision.openadsdk.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talnobex.insightvision.openadsdk.api.INotConfused;

import ads.AdLog;
import ads.AdMonitor;
import ads.MonitorCallback;
import ads.StringDecoder;

public class InsightAdView extends FrameLayout implements INotConfused {
    public static final String TAG = "InsightAdView";
    /**
     * Null until setAdMonitor receives a non-null monitor; the lifecycle hooks check it before
     * forwarding events.
     */
    public AdMonitor mAdMonitor;

    public InsightAdView(Context context) {
        this(context, null);
    }

    public InsightAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InsightAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 开启监控
     */
    public void setAdMonitor(final AdMonitor adMonitor) {
        // A null argument is ignored, so any earlier monitor and its listener stay in place.
        if (adMonitor != null) {
            this.mAdMonitor = adMonitor;
            getViewTreeObserver().addOnPreDrawListener(mAdMonitor);
            mAdMonitor.setCallback(new MonitorCallback() {
                @Override
                public final int getViewHeight() {
                    return getHeight();
                }

                @Override
                public final boolean getViewLocalVisibleRect(Rect rect) {
                    return getLocalVisibleRect(rect);
                }

                @Override
                public final float getCoveredRatio() {
                    // A view that is not VISIBLE reports 1.0, fully covered, without measuring
                    // anything.
                    return getVisibility() != View.VISIBLE ? 1.0f : insightGetVisibleAreaProportion(InsightAdView.this);
                }

                @Override
                public final int getViewWidth() {
                    return getWidth();
                }

                @Override
                public final boolean isViewShown() {
                    return isShown();
                }

                @Override
                public final int getViewVisibility() {
                    return getVisibility();
                }

                /**
                 * 计算 View 被遮挡的区域占比。
                 *
                 * @param view 要判断的 View。
                 * @return 遮挡占比，保留两位小数；View 或其父布局不可见时为 1。
                 */
                public float insightGetVisibleAreaProportion(View view) {
                    // 如果 View 自身被隐藏，视为完全遮挡
                    if (view.getVisibility() != View.VISIBLE) {
                        return 1.0f;
                    }

                    // 计算目标 View 的可见区域
                    Rect targetViewVisibleRect = new Rect();
                    if (!view.getGlobalVisibleRect(targetViewVisibleRect)) {
                        // 目标 View 完全不可见
                        return 1.0f;
                    }
                    // Measured area minus visible-rect area is the part clipped off screen or by
                    // ancestors; a 100x100 view with a 100x60 visible rect has 4000 hidden pixels.
                    int targetViewMeasuredArea = view.getMeasuredWidth() * view.getMeasuredHeight();
                    int targetViewVisibleArea = targetViewVisibleRect.width() * targetViewVisibleRect.height();
                    //不可见面积
                    int targetViewNoVisibleArea = targetViewMeasuredArea - targetViewVisibleArea;

                    // 遍历父布局链路，处理被遮挡情况
                    float maxCoverRatio = 0; // 保存最大的遮挡占比
                    View current = view;
                    while (current.getParent() instanceof ViewGroup) {
                        ViewGroup parent = (ViewGroup) current.getParent();
                        if (parent.getVisibility() != View.VISIBLE) {
                            // 父布局不可见，直接视为被完全遮挡，占比为 1.0
                            return 1.0f;
                        }

                        // Only children after current in the parent's list are tested, because
                        // earlier children draw beneath it by default.
                        int index = parent.indexOfChild(current);
                        for (int i = index + 1; i < parent.getChildCount(); i++) {
                            View sibling = parent.getChildAt(i);
                            if (isViewCoveringTarget(sibling)) {
                                // 计算遮挡区域
                                Rect siblingRect = new Rect();
                                getGlobalVisibleRect(siblingRect);

                                Rect intersection = new Rect();
                                // intersect below overwrites this rect with its overlap with the
                                // target's visible rect, and returns false when the two don't
                                // overlap.
                                sibling.getGlobalVisibleRect(intersection);
                                if (intersection.intersect(targetViewVisibleRect)) {
                                    int coveredArea = intersection.width() * intersection.height();

                                    int totalArea = targetViewVisibleRect.width() * targetViewVisibleRect.height();

                                    // 遮挡面积加上自身不可见面积，占目标测量面积的比例
                                    float coveredAreaRatio = (coveredArea + targetViewNoVisibleArea) / (targetViewMeasuredArea * 1.0f);
                                    // Overlaps from several siblings are not summed; only the
                                    // single largest ratio survives.
                                    maxCoverRatio = Math.max(maxCoverRatio, coveredAreaRatio); // 保留最大遮挡占比
                                }
                            }
                        }

                        // 逐级向上递归
                        current = parent;
                    }
                    // 保留两位小数
                    return Math.round(maxCoverRatio * 100.0f) / 100.0f;
                }
            });
        }
    }

    // 判断兄弟 View 是否可能遮挡目标 View
    private boolean isViewCoveringTarget(View sibling) {
        // Any other visible sibling counts as covering, including a non-ViewGroup view with no
        // background.
        if (sibling.getVisibility() != View.VISIBLE || sibling.getAlpha() == 0) {
            return false; // 不可见或完全透明则不影响统计
        }else if(sibling instanceof ViewGroup && ((ViewGroup) sibling).getChildCount() == 0 && sibling.getBackground() == null){
            //无子view、无背景也算透明
            return false;
        }
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        AdLog.d(TAG, StringDecoder.decode("poBuubdifeUpXjoepx"));
        super.onAttachedToWindow();
        if (mAdMonitor != null) {
            // Removing first keeps the monitor from being registered twice when setAdMonitor
            // already added it before this attach.
            getViewTreeObserver().removeOnPreDrawListener(mAdMonitor);
            getViewTreeObserver().addOnPreDrawListener(mAdMonitor);
            mAdMonitor.onViewAttached();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        AdLog.d(TAG, StringDecoder.decode("poEfubdifeGspnXjoepx"));
        super.onDetachedFromWindow();
        if (mAdMonitor != null) {
            mAdMonitor.onViewDetached();
        }
        getViewTreeObserver().removeOnPreDrawListener(mAdMonitor);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        AdLog.d(TAG, StringDecoder.decode("poWjtjcjmjuzBhhsfhbufe!jtWjtjcmf!>!") + isVisible);
        super.onVisibilityAggregated(isVisible);
        if (mAdMonitor != null) {
            // The aggregated value combines this view's own visibility with that of its ancestors
            // and its window.
            mAdMonitor.onVisibilityChanged(isVisible);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        AdLog.d(TAG, StringDecoder.decode("poXjoepxGpdvtDibohfe!ibtXjoepxGpdvt!>!") + hasWindowFocus);
        super.onWindowFocusChanged(hasWindowFocus);
        if (mAdMonitor != null) {
            mAdMonitor.onWindowFocusChanged(hasWindowFocus);
        }
    }
}
