/*
 * Ad view contract that adds render and load to PtgAd, with a nested listener for show and click
 * events.
 */
package com.adsdk.core;

import com.torvalia.adsdk.lib.interf.PtgAd;

public interface AdView extends PtgAd {
    
    void render();
    
    void load();

    interface AdEventListener extends com.torvalia.adsdk.lib.interf.Error {

        void onAdShow();

        void onAdClicked();

    }
}
