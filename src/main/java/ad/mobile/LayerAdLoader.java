/*
 * Loads native express ads layer by layer. It checks the package first, wraps the caller's
 * listener so that a failed load retries with the slot for the next layer, picks a strategy and
 * hands the request to the caller-supplied LayerCallback. Successes pass straight through to the
 * original listener. Errors either recurse into load with a new slot or, when no layers are left,
 * reach the listener unchanged. Layer counting, slot derivation and strategy choice all come from
 * AdLayerRouter.
 */
package ad.mobile;

import cj.mobile.adsdk.lib.core.model.AdErrorImpl;
import cj.mobile.adsdk.lib.interf.PtgNativeExpressAd;
import cj.mobile.adsdk.lib.model.AdError;
import cj.mobile.adsdk.lib.model.AdSlot;
import cj.mobile.adsdk.lib.provider.PtgAdNative;
import cj.mobile.adsdk.lib.utils.Logger;

/**
 * 分层广告加载器
 */
public final class LayerAdLoader extends AdLayerRouter {

    private static int layerCountOf(AdSlot adSlot, PolicyManager policyManager) {
        return AdLayerRouter.getLayerCount(adSlot, policyManager);
    }

    private static AdSlot slotForLayer(AdSlot adSlot, int layer) {
        return AdLayerRouter.getSlotForLayer(adSlot, layer);
    }

    /**
     * 按分层规则进行广告请求，失败时请求下一层
     */
    public static void load(PolicyManager policyManager,
                                            AdSlot adSlot,
                                            PtgAdNative.NativeExpressAdListener loadListener,
                                            LayerCallback<AdSlot, LayerAdListener> layerCallback) {
        // A null verifier skips the check. Only an explicit invalid result aborts, reporting error
        // 50023 before any request is made.
        PackageVerifier verifier = policyManager.packageVerifier;
        if (verifier != null && !verifier.isValid()) {
            Logger.e("包名校验失败，请检查包名！");
            loadListener.onError(new AdErrorImpl(50023, "包名校验失败，请检查包名！"));
            return;
        }
        // 层加载回调, 以加载下一层
        LayerAdListener listener2 = new LayerAdListener(new PtgAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(PtgNativeExpressAd ad) {
                loadListener.onNativeExpressAdLoad(ad);
            }

            @Override
            public void onError(AdError error) {
                // Counts layers from the original slot when an error arrives. A positive count
                // means another layer remains, and the slot for that layer is loaded through a
                // fresh call to load, which re-runs the package check and builds a new wrapper.
                int layer = AdLayerRouter.getLayerCount(adSlot, policyManager);
                if (layer > 0) {
                    Logger.d("LAYER_REQUEST", "---> req err,req next layer...");
                    LayerAdLoader.load(policyManager, AdLayerRouter.getSlotForLayer(adSlot, layer), loadListener, layerCallback);
                } else {
                    Logger.d("LAYER_REQUEST", "---> req err,return result...");
                    loadListener.onError(error);
                }
            }
        });
        AdStrategy strategy = AdLayerRouter.selectStrategy(policyManager, adSlot, listener2);
        // With no strategy the method returns here without any callback of its own.
        if (strategy == null) {
            return;
        }
        Logger.d("LAYER_REQUEST", "start req ... layer: " + adSlot.getCurrentReqLayer());
        // 加载请求
        layerCallback.request(adSlot, strategy, listener2);
    }

    private static boolean isEnabled() {
        return true;
    }
}
