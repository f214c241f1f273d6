/*
 * Shared do-nothing implementations of each ad callback interface, so code can hold or fall back
 * to a listener that ignores every event instead of checking for null. Each field is an anonymous
 * class with empty bodies and no state, so one instance can serve any number of ads at once. The
 * nested SplashListenerProvider lets an object be a splash listener itself while also handing out
 * another splash listener.
 */
package com.adsdk.core;

import android.os.Bundle;
import android.view.View;

import com.torvalia.adsdk.lib.interf.PtgInteractionAd;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;
import com.torvalia.adsdk.lib.interf.PtgSplashAd;
import com.torvalia.adsdk.lib.interf.PtgVideoAdListener;
import com.torvalia.adsdk.lib.model.AdError;

/**
 * Final with only static members, so it serves as a holder of constants.
 */
public final class EmptyAdListeners {
    /**
     * Ignores clicks, shows and errors for AdHost.Listener callers.
     */
    public static final AdHost.Listener emptyAdListener = new AdHost.Listener() {
        @Override
        public final void onAdClicked() {
        }

        @Override
        public final void onAdShow() {
        }

        @Override
        public final void onError(AdError adError) {
        }
    };

    /**
     * Every splash callback, including render errors and timeouts, returns without effect.
     */
    public static final PtgSplashAd.AdInteractionListener emptySplashListener = new PtgSplashAd.AdInteractionListener() {
        public final void onRenderError(AdError adError) {
        }

        public final void onRenderSuccess() {
        }

        public final void onAdShow() {
        }

        public final void onAdClicked() {
        }

        public final void onAdSkip() {
        }

        public final void onAdTimeOver() {
        }
    };

    /**
     * onRenderSuccess ignores the rendered view, so nothing is attached anywhere.
     */
    public static final PtgNativeExpressAd.AdInteractionListener emptyNativeExpressListener = new PtgNativeExpressAd.AdInteractionListener() {
        public void onAdClicked() {

        }

        public void onAdShow() {

        }

        public void onAdDismiss() {

        }

        public void onRenderFail(AdError adError) {

        }

        public void onRenderSuccess(View view) {

        }
    };

    /**
     * Discards show, click, dismiss and render error events for interaction ads.
     */
    public static final PtgInteractionAd.AdInteractionListener emptyInteractionListener = new PtgInteractionAd.AdInteractionListener() {
        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdClicked() {

        }

        @Override
        public void onAdDismiss() {

        }

        @Override
        public void onRenderError(AdError error) {

        }
    };

    /**
     * Covers only video playback callbacks; progress values are received and dropped.
     */
    public static final PtgVideoAdListener emptyVideoAdListener = new PtgVideoAdListener() {
        @Override
        public void onVideoStart() {

        }

        @Override
        public void onVideoPause() {

        }

        @Override
        public void onVideoResume() {

        }

        @Override
        public void onVideoComplete() {

        }

        @Override
        public void onVideoError(int i, String s) {

        }

        @Override
        public void onVideoProgressUpdate(long absCurrTime, long absEndTime) {

        }
    };

    /**
     * Implements every reward callback, so a reward verification or error sent to it is lost
     * without any trace.
     */
    public static final PtgRewardVideoAd.RewardAdInteractionListener emptyRewardVideoListener = new PtgRewardVideoAd.RewardAdInteractionListener() {
        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdClose() {

        }

        @Override
        public void onAdVideoBarClick() {

        }

        @Override
        public void onRewardVerify(boolean z, Bundle bundle) {

        }

        @Override
        public void onSkippedVideo() {

        }

        @Override
        public void onVideoStart() {

        }

        @Override
        public void onVideoPause() {

        }

        @Override
        public void onVideoResume() {

        }

        @Override
        public void onVideoComplete() {

        }

        @Override
        public void onVideoError(int i, String s) {

        }

        @Override
        public void onRenderError(AdError error) {

        }

        @Override
        public void onVideoProgressUpdate(long absCurrTime, long absEndTime) {

        }
    };

    /**
     * Extends the splash listener interface and adds an accessor, so an implementer both receives
     * splash events and can return a listener, possibly emptySplashListener.
     */
    public interface SplashListenerProvider extends PtgSplashAd.AdInteractionListener {
        PtgSplashAd.AdInteractionListener getSplashListener();
    }
}
