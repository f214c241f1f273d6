/*
 * Wraps a splash-ad listener and relays its error, load and timeout callbacks to it, each as a
 * task handed to BackgroundExecutor instead of calling it directly. Each callback checks the
 * listener before posting and again inside the task.
 */
package com.adsdk.core;

import com.torvalia.adsdk.lib.interf.PtgSplashAd;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

public class SplashListenerWrapper implements PtgAdNative.SplashAdListener {

    /**
     * May be null; every callback then posts nothing.
     */
    public final PtgAdNative.SplashAdListener listener;

    public SplashListenerWrapper(PtgAdNative.SplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * The wrapper argument must be non-null.
     */
    public static PtgAdNative.SplashAdListener listenerOf(SplashListenerWrapper wrapper) {
        return wrapper.listener;
    }

    private PtgAdNative.SplashAdListener getListener() {
        return listener;
    }

    @Override
    public void onError(AdError adError) {
        if (listener != null) {
            // adError is captured by the task and passed on unchanged, null included.
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (getListener() != null) {
                        getListener().onError(adError);
                    }
                }
            });
        }
    }

    @Override
    public void onSplashAdLoad(PtgSplashAd ad) {
        if (listener != null) {

            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // A null ad is dropped here, so the listener never gets a null from this path
                    // and is told nothing else in that case.
                    if (getListener() != null && ad != null) {
                        getListener().onSplashAdLoad(ad);
                    }
                }
            });
        }
    }

    @Override
    public void onTimeout() {
        if (listener != null) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (getListener() != null) {
                        getListener().onTimeout();
                    }
                }
            });
        }
    }
}
