/*
 * Receives load results from PtgAdProxy. Errors are posted to the UI thread as a LoadErrorTask,
 * and successes are handed to TaskExecutor as a LoadSuccessTask.
 */
package ad.mobile;

import cj.mobile.adsdk.lib.model.AdError;
import cj.mobile.adsdk.lib.model.AdSlot;

/**
 * 激励视频广告加载回调。
 */
public final class RewardLoadCallback implements AdLoadCallback {

    /**
     * Gives both tasks access to the loader's current reward listener.
     */
    final RewardVideoLoader loader;
    /**
     * The slot receives the consumer price and supplies the tracking data used for the ad id.
     */
    final AdSlot adSlot;

    public RewardLoadCallback(RewardVideoLoader loader, AdSlot adSlot) {
        super();
        this.loader = loader;
        this.adSlot = adSlot;
    }

    @Override
    public final void onError(AdError adError) {
        UiThreadHelper.runOnUiThread(new LoadErrorTask(this, adError));
    }

    private void dispatchAdList(AdResponse adResponse) {
        TaskExecutor.execute(new LoadSuccessTask(this, adResponse));
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result must be an AdResponse; any other type throws ClassCastException.
        AdResponse adResponse = (AdResponse) obj;
        // Success goes through TaskExecutor rather than UiThreadHelper, which errors use.
        TaskExecutor.execute(new LoadSuccessTask(this, adResponse));
    }
}
