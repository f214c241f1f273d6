/*
 * Connects the ad SDK's native express ad to the framework's custom native adapter and passes the
 * rendered View through a NativeAdExt wrapper. A bidding request loads at once, stores the ad
 * object and a flag in Common, and reports the price with the wrapper. The later
 * loadCustomNetworkAd replays that flag instead of loading again. With no stored flag, it loads
 * directly at the size given in serverExtra. The SDK's show, close and click callbacks become
 * impression, dislike and click notices on the wrapper.
 */
package cj.mobile.help.topon;

import android.content.Context;
import android.view.View;

import ad.mobile.CJMobileAd;
import ad.mobile.CJNativeExpress;
import cj.mobile.listener.CJNativeExpressListener;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;

import java.util.Map;

public class LYNativeExpressAdapter extends CustomNativeAdapter {

    public CJNativeExpress cjNativeExpress = new CJNativeExpress();
    /**
     * There is one wrapper per adapter. loadSuccess puts the view into it, and the wrapper goes
     * both to the load listener and with the bid result.
     */
    public NativeAdExt ad = new NativeAdExt();
    public String adId;
    /**
     * Set only by startBiddingRequest, to the same unit id as adId.
     */
    public String biddingId;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        String appId = (String) serverExtra.get("appid");
        adId = (String) serverExtra.get("unitid");
        Common.init(context,appId);

        // Width and height stay 0 when missing. Present values are read through toString, so 320
        // and "320" both give 320. A non-numeric value throws NumberFormatException.
        int width = 0;
        int height = 0;
        if (serverExtra.containsKey("width")) {
            width = Integer.parseInt(serverExtra.get("width").toString());
        }
        if (serverExtra.containsKey("height")) {
            height = Integer.parseInt(serverExtra.get("height").toString());
        }
        if (Common.isLoadBidding.containsKey(adId)) {
            if (Common.isLoadBidding.get(adId)) {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            } else {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", "bidding ad no cache");
                }
            }
            // Takes the ad object that the bid stored under this unit, then clears the flag so the
            // next load goes direct.
            cjNativeExpress = Common.cjNativeExpressMap.get(adId);
            Common.isLoadBidding.remove(adId);
        } else {
            startLoad(context,adId,width,height,null);
        }

    }

    @Override
    public void destory() {
        // Releases the current object and any one stored for the unit, then removes the map entry.
        cjNativeExpress.destroy();
        if (Common.cjNativeExpressMap.get(adId) != null) {
            Common.cjNativeExpressMap.get(adId).destroy();
            Common.cjNativeExpressMap.remove(adId);
        }
    }

    @Override
    public String getNetworkPlacementId() {
        return adId;
    }

    @Override
    public String getNetworkName() {
        return "LYAD";
    }

    @Override
    public String getNetworkSDKVersion() {
        return CJMobileAd.getSdkVersion();
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        String appId = (String) serverExtra.get("appid");
        biddingId = adId = (String) serverExtra.get("unitid");
        int width = 0;
        int height = 0;
        if (serverExtra.containsKey("width")) {
            width = Integer.parseInt(serverExtra.get("width").toString());
        }
        if (serverExtra.containsKey("height")) {
            height = Integer.parseInt(serverExtra.get("height").toString());
        }
        Common.init(context,appId);
        startLoad(context,adId,width,height,biddingListener);
        return true;
    }

    /**
     * Both callers pass adId as posId, so the map key and the flag key are the same unit id.
     */
    public void startLoad(Context context,String posId,int width,int height,ATBiddingListener biddingListener){
        cjNativeExpress.loadAd(context, width, height, posId, new CJNativeExpressListener() {
            @Override
            public void loadSuccess(View view) {
                ad.setView(view);
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded(ad);
                }
                if (biddingListener != null) {
                    Common.cjNativeExpressMap.put(adId, cjNativeExpress);
                    Common.isLoadBidding.put(posId, true);
                    // An eCPM of 150 is bid as 1.5 in RMB, and the wrapper is passed as the cached
                    // ad.
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(cjNativeExpress.getEcpm() / 100.0, "", null, ATAdConst.CURRENCY.RMB), ad);
                }
            }

            @Override
            public void onError(String code, String message) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(code, message);
                }
                if (biddingListener != null) {
                    // The ad object stays stored and the flag is set to false, so the later load
                    // reports "bidding ad no cache".
                    Common.cjNativeExpressMap.put(adId, cjNativeExpress);
                    Common.isLoadBidding.put(posId, false);
                    biddingListener.onC2SBidResult(ATBiddingResult.fail(code));
                }
            }

            @Override
            public void onShow(View view) {
                ad.notifyAdImpression();
            }

            @Override
            public void onClose(View view) {
                // A close from the SDK is reported to the framework as a dislike click.
                ad.notifyAdDislikeClick();
            }

            @Override
            public void onClick(View view) {
                ad.notifyAdClicked();
            }
        });
    }
}
