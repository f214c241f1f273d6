/*
 * Wraps the publisher's reward interaction listener and passes each callback on to the delegate
 * when the delegate is non-null. onAdShow also marks the AdInfo as shown and reports the
 * impression through EventReporter together with the ad's AdSlot, once per forwarder instance.
 * RewardVideoAdImpl.setRewardAdInteractionListener creates instances and registers them in
 * AdManager under the ad's key.
 */
package ad.mobile;

import android.os.Bundle;

import cj.mobile.adsdk.lib.interf.PtgRewardVideoAd;
import cj.mobile.adsdk.lib.model.AdError;

final class RewardInteractionForwarder implements PtgRewardVideoAd.RewardAdInteractionListener {

    /**
     * May be null; every callback checks it before forwarding.
     */
    final PtgRewardVideoAd.RewardAdInteractionListener delegate;
    final RewardVideoAdImpl adImpl;
    /**
     * Guards the impression report, so repeated onAdShow calls on this instance report only once.
     */
    private boolean rewardShown;

    public RewardInteractionForwarder(RewardVideoAdImpl rewardVideoAdImpl, PtgRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener) {
        super();
        this.adImpl = rewardVideoAdImpl;
        this.delegate = rewardAdInteractionListener;
        this.rewardShown = false;
    }

    @Override
    public final void onAdShow() {
        AdInfo adInfo = this.adImpl.adInfo;
        if (adInfo != null) {
            // The shown flag is set before the delegate hears of the show, even when there is no
            // delegate.
            adInfo.shown = true;
        }
        if (this.delegate != null) {
            this.delegate.onAdShow();
        }
        // The flag belongs to this forwarder, so a separate forwarder for the same ad keeps its
        // own flag.
        if (!this.rewardShown) {
            this.rewardShown = true;
            // The AdSlot is reached through adImpl.task.callback, the chain built when the ad was
            // loaded.
            EventReporter.getInstance().reportAdShown(this.adImpl.adInfo, this.adImpl.task.callback.adSlot);
        }
    }

    @Override
    public final void onAdVideoBarClick() {
        if (this.delegate != null) {
            this.delegate.onAdVideoBarClick();
        }
    }

    @Override
    public final void onAdClose() {
        if (this.delegate != null) {
            this.delegate.onAdClose();
        }
    }

    @Override
    public final void onVideoComplete() {
        if (this.delegate != null) {
            this.delegate.onVideoComplete();
        }
    }

    @Override
    public final void onVideoError(int i1, String str) {
        if (this.delegate != null) {
            this.delegate.onVideoError(i1, str);
        }
    }

    @Override
    public final void onVideoStart() {
        if (this.delegate != null) {
            this.delegate.onVideoStart();
        }
    }

    @Override
    public final void onRenderError(AdError adError) {
        if (this.delegate != null) {
            this.delegate.onRenderError(adError);
        }
    }

    @Override
    public final void onVideoResume() {
        if (this.delegate != null) {
            this.delegate.onVideoResume();
        }
    }

    /**
     * Both long values are passed through unchanged.
     */
    @Override
    public final void onVideoProgressUpdate(long j, long j2) {
        if (this.delegate != null) {
            this.delegate.onVideoProgressUpdate(j, j2);
        }
    }

    @Override
    public final void onVideoPause() {
        if (this.delegate != null) {
            this.delegate.onVideoPause();
        }
    }

    /**
     * The verify result and its Bundle are forwarded as they are; no reward handling happens here.
     */
    @Override
    public final void onRewardVerify(boolean z, Bundle bundle) {
        if (this.delegate != null) {
            this.delegate.onRewardVerify(z, bundle);
        }
    }

    @Override
    public final void onSkippedVideo() {
        if (this.delegate != null) {
            this.delegate.onSkippedVideo();
        }
    }
}
