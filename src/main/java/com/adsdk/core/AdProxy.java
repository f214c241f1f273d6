/*
 * Wraps an Advertisement and its PtgAd behind weak references, so the proxy never keeps either
 * alive. Once the wrapped ad is collected, its getters fall back to 0 or an empty string. The
 * constructor creates an AdDispatcher and binds it to the wrapped ad and this proxy. Listeners
 * added later go both into a local list and into that dispatcher.
 */
package com.adsdk.core;

import com.torvalia.adsdk.lib.interf.PtgAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class AdProxy implements Advertisement {

    private final AdDispatcher dispatcher;
    private WeakReference<PtgAd> ptgAd;
    /**
     * Weak, so after garbage collection get() returns null and the getters below answer with their
     * defaults.
     */
    private WeakReference<Advertisement<?>> wrappedAd;
    private List<AdListener> listeners = new ArrayList<>();

    public AdProxy(Advertisement<?> ad, PtgAd ptgAd) {
        this.wrappedAd = new WeakReference<>(ad);
        this.ptgAd = new WeakReference<>(ptgAd);
        this.dispatcher = new AdDispatcher();
        // Binding happens once here, before any listener is added, so the dispatcher already knows
        // both ends when addListener forwards to it.
        this.dispatcher.bind(ad, this);
    }

    @Override
    public final AdDispatcher getDispatcher() {
        return this.dispatcher;
    }

    @Override
    public final int getAdType() {
        Advertisement<?> ad = this.wrappedAd == null ? null : this.wrappedAd.get();
        if (ad == null) {
            return 0;
        }
        return ad.getAdType();
    }

    @Override
    public final String getId() {
        if (this.wrappedAd.get() == null) {
            return "";
        }
        return this.wrappedAd.get().getId();
    }

    @Override
    public final Object getReference() {
        // The reference exposed to callers is the PtgAd, not the wrapped Advertisement; it is null
        // once that object is collected.
        return getPtgAd();
    }

    @Override
    public final int getAdStatus() {
        Advertisement<?> ad = this.wrappedAd == null ? null : this.wrappedAd.get();
        if (ad == null) {
            return 0;
        }
        return ad.getAdStatus();
    }

    public final PtgAd getPtgAd() {
        if (this.ptgAd != null) {
            return this.ptgAd.get();
        }
        return null;
    }

    @Override
    public final Advertisement addListener(AdListener listener) {
        return registerListener(listener);
    }

    private AdProxy registerListener(AdListener listener) {
        // The lock on the list makes the contains-then-add check atomic, so the local list holds
        // each listener at most once even with concurrent callers.
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        // Called after the lock is released, for every registration.
        dispatcher.addListener(listener);
        return this;
    }
}
