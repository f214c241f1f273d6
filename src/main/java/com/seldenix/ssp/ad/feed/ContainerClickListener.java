/*
 * Handles clicks on the whole ad container, which gets this listener only when no click views were
 * bound. The click goes to handleContainerClick with this ad's material and the loader's current
 * adData. onAdClick is posted to the main handler only if that returns true and a listener is
 * bound.
 */
package com.seldenix.ssp.ad.feed;

import android.view.View;

import com.seldenix.ssp.ad.bean.Material;
import com.seldenix.ssp.ad.utils.ThreadUtil;

final class ContainerClickListener implements View.OnClickListener {
    final NetworkFeedAdLoader loader;
    final Material material;

    public ContainerClickListener(NetworkFeedAdLoader loader, Material material) {
        this.loader = loader;
        this.material = material;
    }

    @Override
    public void onClick(View view) {
        boolean allowCallback = NetworkFeedAdLoader.handleContainerClick(loader, material, loader.adData);
        if (allowCallback && null != NetworkFeedAdLoader.getFeedAd(loader) && null != NetworkFeedAdLoader.getFeedAd(loader).interactionListener) {
            // Posting makes onAdClick run after this click handler has returned.
            ThreadUtil.getInstance().mainHandler.post(this::notifyClick);
        }
    }

    private void notifyClick() {
        NetworkFeedAdLoader.getFeedAd(loader).interactionListener.onAdClick();
    }
}
