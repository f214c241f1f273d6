/*
 * Turns a load result into a RewardVideoAdImpl for the first returned ad and hands it to the
 * loader's listener. When the response holds no ads, it reports error 10000 instead. The listener
 * is read from the loader at run time in both cases.
 */
package ad.mobile;

import cj.mobile.adsdk.lib.core.model.AdErrorImpl;
import cj.mobile.adsdk.lib.provider.PtgAdNative;

import java.util.List;

final class LoadSuccessTask implements Runnable {

    final RewardLoadCallback callback;
    final AdResponse response;

    public LoadSuccessTask(RewardLoadCallback rewardLoadCallback, AdResponse adResponse) {
        super();
        this.callback = rewardLoadCallback;
        this.response = adResponse;
    }

    @Override
    public final void run() {
        AdResponse adResponse = this.response;
        // A null response, a null list and an empty list are all treated as no ads.
        List<AdInfo> ads = (adResponse != null && adResponse.ads != null && !adResponse.ads.isEmpty()) ? adResponse.ads : null;

        if (ads == null) {
            RewardVideoLoader rewardVideoLoader = callback.loader;
            PtgAdNative.RewardVideoAdListener rewardVideoAdListener = rewardVideoLoader.rewardListener;
            if (rewardVideoAdListener != null) {
                rewardVideoAdListener.onError(new AdErrorImpl(10000, "没有获取到广告"));
            }
            return;
        }

        // Only the first ad is used; any further entries are ignored.
        AdInfo adInfo = ads.get(0);
        // The chosen ad's ecpm is stored in the AdSlot as the consumer price before the ad object
        // is announced.
        callback.adSlot.setConsumerPrice(adInfo.ecpm);

        // 以广告对象的 hashCode 作为监听器登记的 key
        String key = String.valueOf(adInfo.hashCode());
        // The task itself is passed in so the ad can later reach the callback's loader and AdSlot.
        RewardVideoAdImpl rewardVideoAd = new RewardVideoAdImpl(this, key, adInfo);
        RewardVideoLoader rewardVideoLoader = callback.loader;
        PtgAdNative.RewardVideoAdListener rewardVideoAdListener = rewardVideoLoader.rewardListener;
        if (rewardVideoAdListener != null) {
            rewardVideoAdListener.onRewardVideoAdLoad(rewardVideoAd);
        }
    }
}
