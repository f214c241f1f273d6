/*
 * Placeholder native ad whose every getter returns a neutral value. Strings come back as "",
 * numeric getters as -1, the app as null and shake support as false. Code can hand it out where a
 * NativeAdvertData is required but there is no real ad.
 */
package com.adsdk.core;

import com.torvalia.adsdk.lib.interf.NativeAdvertData;
import com.torvalia.adsdk.lib.model.AppInfo;
import com.torvalia.adsdk.lib.model.PtgImageInfo;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public final class EmptyNativeAd extends BaseNativeAd implements NativeAdvertData {

    @Override
    public final String getMaterialId() {
        return "";
    }

    @Override
    public final String getLandUrl() {
        return "";
    }

    @Override
    public final String getTitle() {
        return "";
    }

    @Override
    public final String getDesc() {
        return "";
    }

    @Override
    public final List<PtgImageInfo> getImageList() {
        // A new ArrayList is built on each call, so a caller that adds to it does not change what
        // other callers receive.
        return new ArrayList<>();
    }

    @Override
    public final AppInfo getApp() {
        // Unlike the other getters, this one returns null instead of an empty object, so callers
        // must null-check the app info.
        return null;
    }

    @Override
    public final int getWidth() {
        // -1 serves as the "unknown" marker for width, height, type, action, price and duration.
        return -1;
    }

    @Override
    public final int getHeight() {
        return -1;
    }

    @Override
    public final int getType() {
        return -1;
    }

    @Override
    public final String getButtonText() {
        return "";
    }

    @Override
    public final int getAction() {
        return -1;
    }

    @Override
    public final long getPrice() {
        return -1;
    }

    @Override
    public final String getStyle() {
        return "";
    }

    @Override
    public final String getVideoUrl() {
        return "";
    }

    @Override
    public final String getVideoCover() {
        return "";
    }

    @Override
    public final String getMime() {
        return "";
    }

    @Override
    public final long getDuration() {
        return -1;
    }

    @Override
    public final boolean isSupportShake() {
        return false;
    }
}
