/*
 * Implements the ad-loading side of AppConfig by stamping each AdSlot with a style number and
 * passing it to AdRequestManager. Each load method overwrites any style already on the slot, and
 * the shake loader picks between two styles by the slot's shake support. Click reports go through
 * AdMaterial2's report interface and are deferred when that interface is not yet set.
 */
package ad.mobile;

import cj.mobile.adsdk.lib.helper.interfaces.ReportInterface;
import cj.mobile.adsdk.lib.model.AdSlot;

public final class DefaultAdLoader2 implements AppConfig {
    private static boolean isEnabled() {
        return true;
    }

    @Override
    public final void loadType100(AdSlot slot, AdLoadCallback<AdResponse> listener) {
        slot.setStype(100);

        // The instance returned here is discarded; request is then invoked statically.
        AdRequestManager.getInstance();
        AdRequestManager.request(slot, listener);
    }

    @Override
    public final void loadType5(AdSlot slot, AdLoadCallback<AdResponse> listener) {
        slot.setStype(5);

        AdRequestManager.getInstance();
        AdRequestManager.request(slot, listener);

    }

    @Override
    public final void loadType6(AdSlot slot, AdLoadCallback<AdResponse> listener) {
        slot.setStype(6);
        AdRequestManager.getInstance();
        AdRequestManager.request(slot, listener);
    }

    @Override
    public final void loadType7(AdSlot slot, AdLoadCallback<AdResponse> listener) {
        slot.setStype(7);
        AdRequestManager.getInstance();
        AdRequestManager.request(slot, listener);
    }

    @Override
    public final void loadShakeType(AdSlot slot, AdLoadCallback<AdResponse> listener) {
        // Example: a slot that supports shake is sent as style 6, the same as loadType6; any other
        // slot is sent as 8.
        slot.setStype(slot.isSupportShake() ? 6 : 8);

        AdRequestManager.getInstance();
        AdRequestManager.request(slot, listener);

    }


    @Override
    public final void onAdClicked(AdInfo adInfo, AdSlot adSlot) {
        // A null adInfo is dropped without any report.
        if (adInfo != null) {
            AdMaterial2 adMaterial2 = AdMaterial2.getInstance();
            ReportInterface reportInterface = adMaterial2.reportInterface;
            if (reportInterface != null) {
                reportInterface.aTc(adInfo, adSlot);
            } else {
                // Report once the report interface becomes available
                adMaterial2.runWhenReady(new Runnable() {
                    @Override
                    public void run() {
                        if (adMaterial2.reportInterface != null) {
                            adMaterial2.reportInterface.aTc(adInfo, adSlot);
                        }
                    }
                });
            }
        }
    }

    @Override
    public final void release() {

    }
}
