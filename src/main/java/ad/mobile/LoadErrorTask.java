/*
 * Posted to the UI thread by RewardLoadCallback.onError, this runnable forwards a load failure to
 * the loader's reward listener.
 */
package ad.mobile;

import cj.mobile.adsdk.lib.core.model.AdErrorImpl;
import cj.mobile.adsdk.lib.model.AdError;
import cj.mobile.adsdk.lib.provider.PtgAdNative;

final class LoadErrorTask implements Runnable {

    final AdError error;
    final RewardLoadCallback callback;

    public LoadErrorTask(RewardLoadCallback rewardLoadCallback, AdError adError) {
        super();
        this.callback = rewardLoadCallback;
        this.error = adError;
    }

    @Override
    public final void run() {
        RewardVideoLoader loader = callback.loader;
        PtgAdNative.RewardVideoAdListener listener = loader.rewardListener;
        // The listener is read when the task runs, so if it was cleared before then, nothing is
        // delivered.
        if (listener != null) {
            // The code and message are copied into a new AdErrorImpl tagged with the consumer name
            // "ptgapi".
            AdErrorImpl adErrorImpl = new AdErrorImpl(this.error.getErrorCode(), this.error.getMessage());
            adErrorImpl.consumer = "ptgapi";
            listener.onError(adErrorImpl);
        }
    }
}
