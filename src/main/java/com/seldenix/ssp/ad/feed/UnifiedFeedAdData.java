/*
 * Holds the fields of one feed ad and implements the SAUnifiedFeedAd getters over them. The loader
 * in this package writes title, description, logo, images, mode and interaction type directly. The
 * app supplies the container, click views and interaction listener through bindAdToView, and the
 * loader's listeners read them back when events fire. Getters return the stored references without
 * copying.
 */
package com.seldenix.ssp.ad.feed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.unifiedfeed.SAUnifiedFeedAd;
import com.seldenix.ssp.ad.api.unifiedfeed.SAUnifiedFeedAdInteractionListener;
import com.seldenix.ssp.ad.api.unifiedfeed.SAUnifiedFeedAdVideoListener;
import com.seldenix.ssp.ad.base.RefreshConfigRequest;

import java.util.List;

public abstract class UnifiedFeedAdData extends RefreshConfigRequest implements SAUnifiedFeedAd {
    int interactionType;
    List<String> imageList;
    String title, description;
    Bitmap adLogo;
    int feedAdMode;

    ViewGroup adContainer;
    List<View> clickViews;
    SAUnifiedFeedAdInteractionListener interactionListener;

    @Override
    public void setUnifiedFeedAdVideoListener(SAUnifiedFeedAdVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public void bindAdToView(ViewGroup adContainer, List<View> clickViews, SAUnifiedFeedAdInteractionListener interactionListener) {
        this.adContainer = adContainer;
        this.clickViews = clickViews;
        this.interactionListener = interactionListener;
    }

    @Override
    public Bitmap getAdLogo() {
        return adLogo;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public int getFeedAdInteractionType() {
        return interactionType;
    }

    @Override
    public int getFeedAdMode() {
        return feedAdMode;
    }

    @Override
    public List<String> getImageList() {
        return imageList;
    }

    @Override
    public String getTitle() {
        return title;
    }

    //播放控制
    @Override
    public void resume() {

    }

    /**
     * Set by setUnifiedFeedAdVideoListener.
     */
    SAUnifiedFeedAdVideoListener videoListener;
}
