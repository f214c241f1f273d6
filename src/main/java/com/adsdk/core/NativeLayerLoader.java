/*
 * Loads a native express ad one layer at a time: it checks the package against the policy config,
 * wraps the caller's listener, builds an ad group and hands slot, group and wrapper to the
 * supplied loader. When a layer reports an error, the wrapper asks LayerHelper for the next layer
 * index and, if it is above zero, calls this method again with a slot for that layer. Otherwise
 * the error reaches the caller. The same policy manager, caller listener and loader are reused for
 * every layer.
 */
package com.adsdk.core;

import com.torvalia.adsdk.lib.core.model.AdErrorImpl;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.adsdk.lib.utils.Logger;

/**
 * 信息流广告分层加载
 */
public final class NativeLayerLoader extends LayerHelper {

    private static boolean isEnabled() {
        return true;
    }

    public static void loadNativeExpressAd(final PolicyManager policyManager, final AdSlot slot,
                                           final PtgAdNative.NativeExpressAdListener listener, final LayerLoader<AdSlot,
            NativeAdListenerWrapper> loader) {
        BidParseContext config = policyManager.policyConfig;
        // A null config skips the check, so only a config that reports an invalid package stops
        // the load, sending error 50023 to the caller before any layer is tried.
        if (config != null && !config.isPackageValid()) {
            Logger.e("包名校验失败，请检查包名！");
            listener.onError(new AdErrorImpl(50023, "包名校验失败，请检查包名！"));
            return;
        }

        NativeAdListenerWrapper listenerWrapper = new NativeAdListenerWrapper(new PtgAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(PtgNativeExpressAd ad) {
                // Success passes straight through to the caller, ending the layer chain.
                listener.onNativeExpressAdLoad(ad);
            }

            @Override
            public void onError(AdError error) {
                int nextLayer = nextLayerIndex(slot, policyManager);
                // Zero or any negative index ends the chain, so the caller gets the error from the
                // last layer tried.
                if (nextLayer > 0) {
                    Logger.d("LAYER_REQUEST", "---> req err,req next layer...");
                    AdSlot layerSlot = nextLayerSlot(slot, nextLayer);
                    // The recursive call passes the caller's listener rather than this wrapper, so
                    // each layer builds its own fresh wrapper.
                    loadNativeExpressAd(policyManager, layerSlot, listener, loader);
                } else {
                    Logger.d("LAYER_REQUEST", "---> req err,return result...");
                    listener.onError(error);
                }
            }
        });

        AdGroup adGroup = buildAdGroup(policyManager, slot, listenerWrapper);
        // When no ad group can be built, nothing is loaded and this method itself notifies no
        // listener.
        if (adGroup == null) {
            return;
        }

        Logger.d("LAYER_REQUEST", "start req ... layer: " + slot.getCurrentReqLayer());
        loader.loadLayer(slot, adGroup, listenerWrapper);
    }

    private static AdSlot nextLayerSlot(AdSlot slot, int nextLayer) {
        return LayerHelper.slotForLayer(slot, nextLayer);
    }

    private static int nextLayerIndex(AdSlot slot, PolicyManager policyManager) {
        return LayerHelper.computeNextLayer(slot, policyManager);
    }
}
