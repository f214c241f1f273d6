/*
 * Attaches exposure and click tracking to a self-rendered ad container. handleEvent reuses or adds
 * an ExposureView child of the container, unbinds clicks from views registered earlier, and binds
 * a new click listener to the given views. A click runs handleClickEvent and then onAdClicked;
 * becoming visible runs onShowActions, which logs and then calls onAdShow. The listener field is
 * overwritten by each handleEvent call and read only when events fire.
 */
package com.talnobex.insightvision.openadsdk.monitor.self;

import android.view.View;
import android.view.ViewGroup;

import com.talnobex.insightvision.openadsdk.api.INotConfused;
import com.talnobex.insightvision.openadsdk.api.listener.INativeInteractionListener;
import com.talnobex.insightvision.openadsdk.common.UnifyAdInfo;

import java.util.ArrayList;
import java.util.List;

import ads.AdLog;
import ads.ClickInfo;
import ads.StringDecoder;

/**
 * desc : 自渲染广告 view 交互管理
 */
public class ViewInteractionHandler implements INotConfused {

    public static final String TAG = StringDecoder.decode("WjfxJoufsbdujpoIboemfs");
    public UnifyAdInfo unifyAdInfo;
    public INativeInteractionListener mAdInteractionListener = null;
    /**
     * This value and mMinVisiblePercent are read only when a new ExposureView is created. Changing
     * them after a container already has one does not affect that view.
     */
    public int mDelayVisibleCheck = 500;
    public int mMinVisiblePercent = 50;

    public ViewInteractionHandler(UnifyAdInfo unifyAdInfo) {
        this.unifyAdInfo = unifyAdInfo;
    }

    public void setVisibleDelayCheck(int gap_in_ms) {
        mDelayVisibleCheck = gap_in_ms;
    }

    public void setVisibleMinPercent(int percent) {
        mMinVisiblePercent = percent;
    }

    /**
     * 寻找 View
     */
    private ExposureView findEmptyView(ViewGroup parent) {
        // Searches only direct children and returns the first ExposureView found, or null.
        ExposureView emptyView = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ExposureView) {
                emptyView = (ExposureView) child;
                break;
            }
        }
        return emptyView;
    }

    private void handleClickEvent() {
        // Without ad info there is no click monitoring, but handleEvent's listener still receives
        // onAdClicked.
        if (unifyAdInfo == null) {
            return;
        }
        getClickInfo();
        sendMonitor(StringDecoder.decode("dmjdl"));
    }

    /**
     * 注册广告交互逻辑：循环检测广告是否可见，并为广告控件注册点击监听
     *
     * @param parent         自渲染广告父控件
     * @param clickableViews 广告中的控件列表
     */
    public void handleEvent(ViewGroup parent, List<View> clickableViews, INativeInteractionListener listener) {
        this.mAdInteractionListener = listener;
        ExposureView emptyView = findEmptyView(parent);
        if (emptyView == null) {
            emptyView = initEmptyView(parent);
        }
        // Clears click listeners on views bound by an earlier call. For a new ExposureView,
        // clickViews is null and this returns at once. Long-click listeners set earlier are left
        // in place.
        emptyView.bindClickListeners(emptyView.clickViews, null);
        emptyView.setClickViews(clickableViews);

        emptyView.bindClickListeners(clickableViews, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClickEvent();
                if (mAdInteractionListener != null) {
                    mAdInteractionListener.onAdClicked(v, unifyAdInfo);
                }
            }
        });
    }

    private ClickInfo getClickInfo() {
        return null;
    }

    private ClickInfo getBackUpClickInfo() {
        List<ClickInfo> clickInfoList = unifyAdInfo.getClickInfoList();
        // Returns null when the ad has no click info. unifyAdInfo must be non-null here because it
        // is dereferenced without a check.
        if (clickInfoList == null || clickInfoList.isEmpty()) {
            return null;
        }
        List<Integer> backUpType = new ArrayList<>();
        backUpType.add(0);
        backUpType.add(1);
        backUpType.add(5);
        for (ClickInfo info : clickInfoList) {
            androidx.compose.foundation.gestures.a_2.a(info);
        }
        return null;
    }

    private ExposureView initEmptyView(ViewGroup parent) {
        ExposureView emptyView = new ExposureView(parent.getContext(), parent, mDelayVisibleCheck, mMinVisiblePercent);
        emptyView.setCallBack(new ExposureView.OnVisibleListener() {
            @Override
            public void onVisible(View v) {
                onShowActions(v);
            }
        });
        // As a child, the view is found again by findEmptyView on later calls for the same parent,
        // and attaching it starts polling once the callback set above is in place.
        parent.addView(emptyView);
        return emptyView;
    }

    private void onShowActions(final View v) {
        // The monitor call runs before the listener is notified of the show.
        sendMonitor(StringDecoder.decode("jnq"));
        if (mAdInteractionListener != null) {
            mAdInteractionListener.onAdShow(v, unifyAdInfo);
        }
    }

    private void sendMonitor(String event) {
        // Logs under TAG only when unifyAdInfo is null; the event name is not part of the message.
        if (unifyAdInfo == null) {
            String message = StringDecoder.decode("poFyqptvsf!///!vojgzBeJogp!jt!ovmm");
            AdLog.d(TAG, message);
        }
    }

}
