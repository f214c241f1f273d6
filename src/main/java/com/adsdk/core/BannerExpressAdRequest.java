/*
 * Wraps one banner express ad load as a unit that a request chain can drive. Calling isLoaded
 * starts the load through the native ad provider, with this object registered as the load
 * listener. The first outcome is reported to the chain exactly once, guarded by the responded
 * flag: a loaded ad, a null ad, or an error. A loaded ad is handed to the outer listener only when
 * onImpression is later called. Errors arriving through onLoadError go straight to the outer
 * listener.
 */
package com.adsdk.core;

import android.content.Context;

import com.torvalia.adsdk.lib.core.model.AdErrorImpl;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.adsdk.lib.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BannerExpressAdRequest extends AdUnit implements PtgAdNative.NativeExpressAdListener {
    /**
     * Held weakly so this request does not keep the context alive. If the context has been
     * collected by the time isLoaded runs, the request fails instead of loading.
     */
    private WeakReference<Context> contextRef;
    // Guards against handling more than one load result or error
    private AtomicBoolean responded = new AtomicBoolean();
    private AdRequestChain chain;
    private AdSourceConfig adConfig;
    private AdSlot slot;
    private PtgAdNative adNative;
    private PtgNativeExpressAd nativeExpressAd;
    private PtgAdNative.NativeExpressAdListener listener;

    public BannerExpressAdRequest(AdRequestChain chain, AdSourceConfig adConfig, PtgAdNative adNative, Context context, AdSlot slot, PtgAdNative.NativeExpressAdListener listener) {
        this.chain = chain;
        this.adNative = adNative;
        this.adConfig = adConfig;
        this.listener = listener;
        this.contextRef = new WeakReference<>(context);
        this.slot = slot;
    }

    @Override
    public final long getExpireTime() {
        // The expiry value is read unchanged from the config's discountedAdKey field.
        return adConfig.discountedAdKey;
    }

    @Override
    public final String getConsumer() {
        return adConfig.consumerType;
    }

    @Override
    public final TrackingData getTrackingData() {
        return null == this.slot ? null : slot.getTrackingData();
    }

    @Override
    public final int getWeight() {
        return adConfig.weight;
    }

    @Override
    public final boolean isLoaded() {
        // Despite its name, this starts the load. It returns true once the request is sent. It
        // returns false when the context or slot is missing, after reporting the failure to the
        // chain through onError.
        Context context = contextRef.get();
        if (null != context && null != slot) {
            adNative.loadBannerExpressAd(context, slot, this);
            Logger.d("do banner ad serial request, ");
            return true;
        } else {
            Logger.d("err banner ad serial request, ");
            onError(new AdErrorImpl(50015, "params miss, request is interrupted"));
            return false;
        }
    }

    @Override
    public final boolean isExpired() {
        // True only after a load callback has stored a non-null ad; no time is involved.
        return null != nativeExpressAd;
    }

    @Override
    public final String getPlacementId() {
        return null == this.slot ? null : slot.getPtgSlotID();
    }

    @Override
    public final void onImpression() {
        // Does nothing until a non-null ad has been stored by a load.
        if (null != listener && null != nativeExpressAd)
            listener.onNativeExpressAdLoad(nativeExpressAd);
    }

    @Override
    public final void onError(AdError error) {
        // Only the first error or load result reaches the chain. For example, an error arriving
        // after a successful load is only logged.
        if (responded.compareAndSet(false, true)) {
            if (null != chain)
                chain.onRequestFailed(this, error);
        } else {
            Logger.d("err banner ad serial request, ");
        }
    }

    @Override
    public final void onNativeExpressAdLoad(PtgNativeExpressAd ad) {
        if (responded.compareAndSet(false, true)) {
            // The ad is stored before the null check, so a null ad leaves isExpired false and is
            // reported to the chain as a "no ad" failure.
            nativeExpressAd = ad;
            if (null == ad) {
                if (null != chain)
                    chain.onRequestFailed(this, new AdErrorImpl(10000, "no ad"));
                return;
            }
            chain.onRequestSucceeded(this);
        }
    }

    @Override
    public final void onLoadError(AdError error) {
        // Bypasses the responded flag and the chain; these errors reach only the outer listener.
        if (null != listener)
            listener.onError(error);
    }

}
