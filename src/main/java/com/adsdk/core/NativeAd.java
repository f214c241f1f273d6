package com.adsdk.core;

import android.graphics.Bitmap;
import android.view.View;

import com.torvalia.adsdk.lib.interf.PtgAd;

import java.util.List;
import java.util.Map;

/**
 * Native ad interface
 */
public interface NativeAd extends PtgAd {

    /** Get image list */
    List<ImageInfo> getImageList();

    /** Get icon */
    ImageInfo getIcon();

    /**
     * Returned as a Bitmap, unlike the other images, which come as ImageInfo.
     */
    Bitmap getAdLogo();

    /** Get image mode */
    int getImageMode();

    /** Get title */
    String getTitle();

    /** Get description */
    String getDescription();

    /** Get source */
    String getSource();

    /** Get button text */
    String getButtonText();

    /** Get cover image */
    ImageInfo getCoverImage();

    VisibilityListener getVideo();

    /**
     * Progress and duration are ints whose unit is set by the implementing class.
     */
    int getVideoProgress();

    int getVideoDuration();

    /** Start/resume playing */
    void resumeVideo();

    /** Pause playing */
    void pauseVideo();

    /** Get material type */
    int getMaterialType();

    /** Get interaction type */
    @Override
    int getInteractionType();

    List<FilterWord> getFilterWords();

    Map<String, Object> getMediaExtraInfo();

    /** Ad interaction listener */
    interface NativeAdListener {
        /** Exposed */
        void onExposed();

        /** Clicked */
        void onClicked();

        /** Closed */
        void onClosed();
    }

    /**
     * A method for triggering exposure recording manually.
     */
    void recordExposure();

    /**
     * Returns the view that implementations render the ad into.
     */
    View getAdView();
}
