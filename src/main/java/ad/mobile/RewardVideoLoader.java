/*
 * Starts a reward video load through PtgAdProxy and keeps the listener that load results are
 * delivered to. The listener lives in a public field that LoadErrorTask and LoadSuccessTask read
 * when they run and that RewardVideoAdImpl.destroy clears.
 */
package ad.mobile;

import android.content.Context;

import cj.mobile.adsdk.lib.model.AdSlot;
import cj.mobile.adsdk.lib.provider.PtgAdNative;
import cj.mobile.fw.PtgAdProxy;

/**
 * 激励视频广告加载器。
 * <p>
 * 通过 {@link #loadRewardVideoAd} 按 {@link AdSlot} 广告槽位加载激励视频广告，加载结果通过
 * {@link PtgAdNative.RewardVideoAdListener} 回调返回。
 * </p>
 */
public final class RewardVideoLoader {

    /**
     * One listener per loader: a new load replaces it, so results of an earlier load still in
     * progress go to the newer listener.
     */
    public PtgAdNative.RewardVideoAdListener rewardListener;

    /**
     * 构造一个空的激励视频广告加载器。
     */
    public RewardVideoLoader() {
        super();
    }

    private static PtgAdNative.RewardVideoAdListener getRewardListener(RewardVideoLoader loader) {
        return loader.rewardListener;
    }

    private static PtgAdNative.RewardVideoAdListener clearRewardListener(RewardVideoLoader loader) {
        loader.rewardListener = null;
        return null;
    }

    private void loadRewardVideoAd(final Context context, AdSlot adSlot, PtgAdNative.RewardVideoAdListener rewardVideoAdListener) {
        // Set before the request starts, so any result can find it.
        this.rewardListener = rewardVideoAdListener;
        RewardLoadCallback rewardLoadCallback = new RewardLoadCallback(this, adSlot);
        PtgAdProxy.getRewardVideoAd(context, adSlot, rewardLoadCallback);
    }
}
