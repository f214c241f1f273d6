/*
 * Abstract base for interstitial ad views that hands the context reference, app and SDK
 * identifiers, request config and listeners unchanged to BaseAdController, and records an integer
 * ad type.
 */
package ad.interstitial.view;

import java.lang.ref.WeakReference;

import adcore.BaseAdController;
import request.AdRequestConfig;
import response.AdResponseListener;
import adevent.AdLoadParams;
import adevent.AdEventListener;

public abstract class BaseAdView extends BaseAdController {
    /**
     * Public and mutable; the constructor sets it from its first argument with no range check.
     */
    public int adType;

    public BaseAdView(int adType, WeakReference contextWeakReference, String appId, String sdkVersion,
                      AdRequestConfig adRequestConfig, AdResponseListener responseListener, AdLoadParams adLoadParams,
                      AdEventListener adEventListener) {
        // The super call gets fixed values for the remaining arguments.
        super(contextWeakReference, appId, sdkVersion, adRequestConfig, responseListener, adLoadParams, adEventListener, "5", "0", 0xffffffff);
        this.adType = adType;
    }
}
