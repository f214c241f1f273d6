/*
 * Contract for an ad that loads and renders, with listener callbacks for clicks and shows.
 */
package ad.mobile;

import cj.mobile.adsdk.lib.interf.PtgAd;

public interface AdLoadable extends PtgAd {

    void load();

    interface AdEventListener extends cj.mobile.adsdk.lib.interf.Error {
        void onAdClicked();

        void onAdShow();

    }

    void render();

}
