/*
 * Base for ad views that carry a slot position. It builds the shared ad controller with fixed
 * trailing arguments "2", "0" and -1, and passes null where load parameters go.
 */
package app.ad.view;

import callback.AdCallback;

import config.AdRequestConfig;

import core.BaseAdController;

import java.lang.ref.WeakReference;

import report.AdEventListener;
import report.AdLoadParams;

public abstract class AbstractAdView extends BaseAdController {
    /**
     * Slot index set at construction; AdLoadView passes it into each ad request.
     */
    public int position;

    public AbstractAdView(int i, WeakReference weakReference, String str, String str2, AdRequestConfig adRequestConfig, AdCallback adCallback, AdLoadParams adLoadParams, AdEventListener adEventListener) {
        super(weakReference, str, str2, adRequestConfig, adCallback, null, adEventListener, "2", "0", -1);
        this.position = i;
    }
}
