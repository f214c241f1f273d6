/*
 * Abstract contract for one ad: weight, expiry, impression and load-error callbacks, tracking
 * data, and the consumer and placement it serves.
 */
package com.adsdk.core;

import com.torvalia.adsdk.lib.model.AdError;

public abstract class AdUnit {
    public AdUnit() {}

    public abstract int getWeight();

    public abstract void onImpression();

    public abstract TrackingData getTrackingData();

    public abstract boolean isExpired();

    public abstract long getExpireTime();

    public abstract void onLoadError(AdError error);

    public abstract boolean isLoaded();
    
    public abstract String getConsumer();

    public abstract String getPlacementId();
}
