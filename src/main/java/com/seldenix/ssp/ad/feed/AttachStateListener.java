/*
 * Reports a feed ad's exposure the first time its container is attached to a window. If a feed ad
 * and an interaction listener exist, it posts onAdShow to the main handler. It forwards an
 * exposure report through the loader with the loader's current adData whether or not a listener
 * exists.
 */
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
        // The ad is shown once: a later reattach (e.g. scrolled back into a list) reports nothing.
        view.removeOnAttachStateChangeListener(this);
        // Both checks are needed: feedAd stays null until fillFeedAd runs, and interactionListener
        // stays null until bindAdToView is called.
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
