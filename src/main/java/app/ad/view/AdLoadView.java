/*
 * Requests ads as soon as it is constructed and feeds each returned item into processAd. The
 * constructor calls loadAd, which sends the config as a POST through AdRequestAction. The
 * NetCallback either reports error code 100005 with a sub-code, or stores each item in adData and
 * then processes it. adData is the state shared between the callback and processAd, so processAd
 * always reads the item stored just before it was called.
 */
package app.ad.view;

import callback.AdCallback;

import com.seldenix.ssp.ad.bean.Material;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.bean.SAAllianceEngineData;
import com.seldenix.ssp.ad.http.action.AdRequestAction;
import com.seldenix.ssp.ad.http.action.BaseNetAction;

import config.AdRequestConfig;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import net.NetCallback;

import report.AdEventListener;

import app.util.AdConstants;

public class AdLoadView extends AbstractAdView {
    public SAAllianceAdData adData;

    public AdLoadView(int i, WeakReference weakReference, AdRequestConfig adRequestConfig, AdCallback adCallback, AdEventListener adEventListener) {
        super(i, weakReference, "", "", adRequestConfig, adCallback, null, adEventListener);
        this.adData = null;
        loadAd(adRequestConfig);
    }

    public static void processAd(AdLoadView adLoadView, AdRequestConfig adRequestConfig) {
        adLoadView.getClass();
        Objects.toString(adRequestConfig);
        int value = AdConstants.value;
        // A null config ends processing with the same code and sub-code "001" that a failed
        // request uses.
        if (adRequestConfig == null) {
            adLoadView.notifyError(100005, "001", "");
            return;
        }
        adLoadView.adData.getRestype();
        Material material = adLoadView.adData.getMaterial();
        material.getTempid();
        material.getImgurl();
        material.getVideourl();
        material.getDesc();
        throw null;
    }

    /**
     * The request carries the view's position and its requestContext, and results come back only
     * through the callback below.
     */
    public final void loadAd(AdRequestConfig adRequestConfig) {
        new AdRequestAction(adRequestConfig, this.requestContext, this.position, 0, new NetCallback() {
            @Override // net.NetCallback
            public void onFailure(int code, String message) {
                // A network failure keeps the server message, unlike the other error paths, which
                // pass an empty one.
                AdLoadView.this.notifyError(100005, "001", message);
            }

            @Override // net.NetCallback
            public void onSuccess(Object obj) {
                SAAllianceEngineData engineData = (SAAllianceEngineData) obj;
                try {
                    List<SAAllianceAdData> data = engineData.getData();
                    if (data.size() > 0 && !engineData.getData().isEmpty() && engineData.getData() != null) {
                        for (SAAllianceAdData item : data) {
                            AdLoadView adLoadView = AdLoadView.this;
                            adLoadView.adData = item;
                            AdLoadView.processAd(adLoadView, adRequestConfig);
                        }
                    } else {
                        // An empty item list gets its own sub-code "002", separate from failures
                        // ("001").
                        AdLoadView.this.notifyError(100005, "002", "");
                    }
                } catch (Exception e) {
                    // Exceptions thrown while reading or processing the items become sub-code
                    // "001" with an empty message; the cast above sits outside this try.
                    AdLoadView.this.notifyError(100005, "001", "");
                }
            }
        }, BaseNetAction.Method.POST).execute();
    }
}
