/*
 * Implements the reward video ad handed to the publisher for one AdInfo. Listeners set on it are
 * stored in AdManager maps under its key, and destroy removes them and clears the loader's reward
 * listener. Showing checks readiness first: a ready ad starts PtgRewardVideoPortraitActivity with
 * the ad and its AdSlot, and any other ad reports error 50007 through AdManager. The AdSlot is
 * reached through the LoadSuccessTask that created the ad.
 */
package ad.mobile;

import android.app.Activity;
import android.text.TextUtils;

import cj.mobile.adsdk.lib.core.model.AdErrorImpl;
import cj.mobile.adsdk.lib.interf.NativeAdvertData;
import cj.mobile.adsdk.lib.interf.PtgAppDownloadListener;
import cj.mobile.adsdk.lib.interf.PtgRewardVideoAd;
import cj.mobile.adsdk.lib.model.AdBidLossReason;
import cj.mobile.adsdk.lib.model.AdSlot;
import cj.mobile.fw.activity.PtgRewardVideoPortraitActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class RewardVideoAdImpl implements PtgRewardVideoAd {

    /**
     * Filled lazily by getAdId from the slot's tracking data.
     */
    private String cachedAdId;
    /**
     * The string form of the AdInfo hashCode, used as the key for this ad's entries in every
     * AdManager listener map.
     */
    final String key;
    final AdInfo adInfo;
    final LoadSuccessTask task;

    public RewardVideoAdImpl(LoadSuccessTask loadSuccessTask, String str, AdInfo adInfo) {
        super();
        this.task = loadSuccessTask;
        this.key = str;
        this.adInfo = adInfo;
    }

    @Override
    public final String getConsumer() { return "ptgapi"; }

    @Override
    public final void destroy() {
        // Also clears the loader's listener, so later results from that loader reach no listener
        // until a new load sets one.
        AdManager.getInstance().removeAdListeners(this.key);
        RewardVideoLoader loader = this.task.callback.loader;
        if (loader.rewardListener != null) {
            loader.rewardListener = null;
        }
    }

    @Override
    public final int getInteractionType() { return 0; }

    @Override
    public final boolean isReady() {
        AdInfo adInfo = this.adInfo;
        // A null adInfo counts as not ready.
        return adInfo != null && adInfo.isReady();
    }

    @Override
    public final long getEcpm() {
        AdInfo adInfo = this.adInfo;
        // A null adInfo yields an ecpm of 0.
        return adInfo != null ? adInfo.ecpm : 0;
    }

    @Override
    public final NativeAdvertData getAdvertData() { return AppDelegate.createFeedAdvertData(100, false, this.adInfo); }

    @Override
    public final void notifyBidLoss(AdBidLossReason adBidLossReason) {}

    @Override
    public final void notifyBidWin(double v1, double v2) {}

    @Override
    public final void setAdFilterAdapter(AdFilterAdapter adFilterAdapter) {}

    @Override
    public final AdFilterAdapter getAdFilterAdapter() { return null; }

    @Override
    public final Map<String, Object> getMediaExtraInfo() { return null; }

    @Override
    public final void setDownloadListener(PtgAppDownloadListener ptgAppDownloadListener) {
        AdManager adManager = AdManager.getInstance();
        String str = this.key;
        // Locks the shared map itself, so this registration is serialized with any other code that
        // synchronizes on the same map.
        synchronized (adManager.downloadListeners) {
            List<PtgAppDownloadListener> list = adManager.downloadListeners.get(str);
            if (list == null) {
                list = new ArrayList<>();
                adManager.downloadListeners.put(str, list);
            }
            // The same listener is not added twice, since contains compares with equals.
            if (!list.contains(ptgAppDownloadListener)) {
                list.add(ptgAppDownloadListener);
            }
        }
    }

    @Override
    public final void setRewardAdInteractionListener(PtgRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener) {
        AdManager adManager = AdManager.getInstance();
        String str = this.key;
        // Each call wraps the listener in a new forwarder, which identity equality never finds in
        // the list, so repeated calls add more forwarders.
        RewardInteractionForwarder forwarder = new RewardInteractionForwarder(this, rewardAdInteractionListener);
        // With a null key, nothing is registered.
        if (str != null) {
            synchronized (adManager.rewardInteractionListeners) {
                List<PtgRewardVideoAd.RewardAdInteractionListener> list = adManager.rewardInteractionListeners.get(str);
                if (list == null) {
                    list = new ArrayList<>();
                    adManager.rewardInteractionListeners.put(str, list);
                }
                if (!list.contains(forwarder)) {
                    list.add(forwarder);
                }
            }
        }
    }

    @Override
    public final void showRewardVideoAd(Activity activity) {
        // An ad that is no longer ready is not shown; error 50007, meaning an expired resource,
        // goes instead to the listeners registered under this key.
        if (!this.adInfo.isReady()) {
            AdManager adManager = AdManager.getInstance();
            String str = this.key;
            AdErrorImpl adErrorImpl = new AdErrorImpl();
            adErrorImpl.consumer = "ptgapi";
            adErrorImpl.consumerErrorCode = 50007;
            adErrorImpl.consumerErrorMessage = "广告资源已过期！请获取最新广告资源。";
            adErrorImpl.errorCode = 50007;
            adErrorImpl.message = "广告资源已过期！请获取最新广告资源。";
            adManager.notifyError(str, adErrorImpl);
            return;
        }
        AdInfo info = this.adInfo;
        AdSlot adSlot = this.task.callback.adSlot;
        // Launches the portrait player with the ad and the slot it was loaded for.
        PtgRewardVideoPortraitActivity.startRewardVideoPortrait(activity, info, adSlot);
    }

    @Override
    public final String getAdId() {
        // The lookup is retried on each call while the cached id is null or zero-length; once
        // found, the id is reused.
        if (TextUtils.isEmpty(this.cachedAdId)) {
            AdRequestRecord trackingData = this.task.callback.adSlot.getTrackingData();
            if (trackingData != null) {
                this.cachedAdId = trackingData.cacheKey;
            }
        }
        return this.cachedAdId;
    }

    @Override
    public final boolean isResourceLoaded() {
        AdInfo adInfo = this.adInfo;
        // Reports the AdInfo's loaded flag, which is separate from isReady.
        return adInfo != null && adInfo.loaded;
    }
}
