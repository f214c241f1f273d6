package com.seldenix.ssp.ad.feed;

import android.view.View;

import com.seldenix.ssp.ad.utils.ThreadUtil;

final class AttachStateListener implements View.OnAttachStateChangeListener {
    final NetworkFeedAdLoader loader;

    public AttachStateListener(NetworkFeedAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        if (null != NetworkFeedAdLoader.getFeedAd(loader) && null != NetworkFeedAdLoader.getFeedAd(loader).interactionListener) {
            ThreadUtil.getInstance().mainHandler.post(this::notifyShow);
        }
        NetworkFeedAdLoader.reportExposure(loader, "", "",loader.adData);
    }

    private void notifyShow() {
        NetworkFeedAdLoader.getFeedAd(loader).interactionListener.onAdShow();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
