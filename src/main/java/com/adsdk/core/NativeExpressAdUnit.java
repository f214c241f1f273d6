/*
 * Wraps one draw-style express ad request as a unit in an AdRequestChain. The chain starts the
 * request through isLoaded, which passes this object to the ad provider as its listener. The first
 * of onError or onNativeExpressAdLoad to arrive reports to the chain, and later results are
 * ignored. onImpression then passes the stored ad to the caller's listener.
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

public final class NativeExpressAdUnit extends AdUnit implements PtgAdNative.NativeExpressAdListener {
    private WeakReference<Context> contextRef;
    private PtgAdNative adNative;
    private PtgNativeExpressAd nativeAd;
    private PtgAdNative.NativeExpressAdListener listener;
    private AdSlot adSlot;
    private DispatchPolicyItem slotConfig;
    private AdRequestChain chain;
    /**
     * One-shot flag that is never reset, so each unit reports at most one result to the chain.
     */
    private AtomicBoolean requested = new AtomicBoolean();

    /**
     * The context is kept weakly; if it is collected before isLoaded runs, the request fails with
     * 50015.
     */
    public NativeExpressAdUnit(AdRequestChain requestChain, DispatchPolicyItem cfg, PtgAdNative adn, Context context, AdSlot slot, PtgAdNative.NativeExpressAdListener adListener) {
        this.chain = requestChain;
        this.adNative = adn;
        this.slotConfig = cfg;
        this.listener = adListener;
        this.contextRef = new WeakReference<>(context);
        this.adSlot = slot;
    }

    @Override
    public final void onError(AdError adError) {
        // only the first result of a request is passed on to the chain
        if (requested.compareAndSet(false, true)) {
            if (chain != null)
                chain.onUnitError(this, adError);
            return;
        }
        Logger.d("err interaction ad serial request, ");
    }

    @Override
    public final TrackingData getTrackingData() {
        if (adSlot == null) {
            return null;
        }
        return adSlot.getTrackingData();
    }

    @Override
    public final String getConsumer() {
        return slotConfig.consumerType;
    }

    @Override
    public final int getWeight() {
        return slotConfig.weight;
    }

    @Override
    public final long getExpireTime() {
        // The slot config's discountedAdKey is returned as the expiry value.
        return slotConfig.discountedAdKey;
    }

    @Override
    public final String getPlacementId() {
        if (adSlot == null) {
            return null;
        }
        return adSlot.getPtgSlotID();
    }

    /**
     * Starts the load instead of checking state, and returns true once the request is issued. A
     * missing context or slot is reported through onError with code 50015 and returns false.
     */
    @Override
    public final boolean isLoaded() {
        Context context = contextRef.get();
        if (context == null || adSlot == null) {
            Logger.d("err drawFeed ad serial request, ");
            onError(new AdErrorImpl(50015, "params miss, request is interrupted"));
            return false;
        }
        adNative.loadDrawExpressAd(context, adSlot, this);
        Logger.d("do drawFeed ad serial request, ");
        return true;
    }

    @Override
    public final boolean isExpired() {
        // True once a non-null ad has been stored by onNativeExpressAdLoad.
        return nativeAd != null;
    }

    /**
     * Does nothing until an ad has loaded and a listener was supplied.
     */
    @Override
    public final void onImpression() {
        if (listener != null && nativeAd != null) {
            listener.onNativeExpressAdLoad(nativeAd);
        }
    }

    @Override
    public final void onNativeExpressAdLoad(PtgNativeExpressAd interactionExpressAd) {
        if (requested.compareAndSet(false, true)) {
            nativeAd = interactionExpressAd;
            if (nativeAd == null) {
                // A null ad counts as an error with code 10000, so the chain sees a failure rather
                // than a loaded unit.
                chain.onUnitError(this, new AdErrorImpl(10000, "no ad"));
            } else {
                chain.onUnitLoaded(this);
            }
        }
    }

    /**
     * Unlike onError, this goes only to the caller's listener, not to the chain.
     */
    @Override
    public final void onLoadError(AdError adError) {
        if (listener != null)
            listener.onError(adError);
    }
}
