/*
 * Connects the ad SDK's interstitial to the mediation framework's custom interstitial adapter.
 * startBiddingRequest loads right away, reports a price and stores the ad and its outcome in
 * Common. loadCustomNetworkAd then either replays that stored outcome to the load listener or, if
 * nothing is stored, loads directly through the same startLoad. show installs a new listener so
 * that impression, click and close events reach the impression listener. destory releases this
 * instance's ad and any ad stored for the unit.
 */
package cj.mobile.help.topon;

import android.app.Activity;
import android.content.Context;

import ad.mobile.CJInterstitial;
import ad.mobile.CJMobileAd;
import cj.mobile.listener.CJInterstitialListener;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;

import java.util.Map;

public class LYInterstitialAdapter extends CustomInterstitialAdapter {

    /**
     * Each adapter starts with its own ad object. On the bidding path, loadCustomNetworkAd may
     * replace it with the one stored in Common.
     */
    public CJInterstitial cjInterstitial = new CJInterstitial();
    /**
     * Unit id taken from serverExtra "unitid". It is also the key into Common's maps.
     */
    public String adId;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        String appId = (String) serverExtra.get("appid");
        adId = (String) serverExtra.get("unitid");
        Common.init(context,appId);

        // A present key means a bid for this unit has already finished, so no new load starts. The
        // flag chooses between reporting a cached success and the "bidding ad no cache" error.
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
            // Set from the shared map when an entry is present. On the failure path onError may
            // already have removed it, so the current object is kept.
            CJInterstitial cached = Common.cjInterstitialMap.get(adId);
            if (cached != null) {
                cjInterstitial = cached;
            }
            // Removing the flag sends the next load for this unit down the direct path, unless
            // another bid runs first.
            Common.isLoadBidding.remove(adId);
        } else {
            startLoad(context,null);
        }
    }

    @Override
    public void destory() {
        // Destroys the current object, then any ad stored for the unit, and removes the map entry
        // so a later bid does not find an old one.
        cjInterstitial.destroy();
        if (Common.cjInterstitialMap.get(adId) != null) {
            Common.cjInterstitialMap.get(adId).destroy();
            Common.cjInterstitialMap.remove(adId);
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
    public boolean isAdReady() {
        // Readiness comes only from the SDK object currently held.
        return cjInterstitial.isValid();
    }

    @Override
    public void show(Activity activity) {
        // Replaces the listener given at load time, so events during display go through this one.
        // Its onLoad and onError are empty.
        cjInterstitial.setListener(new CJInterstitialListener() {
            @Override
            public void onLoad() {

            }

            @Override
            public void onShow() {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdShow();
                }
            }

            @Override
            public void onClick() {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClicked();
                }
            }

            @Override
            public void onClose() {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClose();
                }
            }

            @Override
            public void onError(String s, String s1) {

            }
        });
        cjInterstitial.showAd(activity);
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        String appId = (String) serverExtra.get("appid");
        adId = (String) serverExtra.get("unitid");
        Common.init(context,appId);
        startLoad(context,biddingListener);
        return true;
    }

    /**
     * Used by both paths. biddingListener is null on the direct path, so only a bid run writes to
     * Common and reports a price.
     */
    private void startLoad(Context context,ATBiddingListener biddingListener){
        cjInterstitial.loadAd(context, adId, new CJInterstitialListener() {
            @Override
            public void onLoad() {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
                if (biddingListener != null) {
                    // Stores the ad and the success flag before reporting the bid, so the later
                    // loadCustomNetworkAd finds them.
                    Common.cjInterstitialMap.put(adId, cjInterstitial);
                    Common.isLoadBidding.put(adId, true);
                    // The eCPM is divided by 100.0 before it is bid. For example, 250 is reported
                    // as 2.5 in RMB.
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(cjInterstitial.getEcpm() / 100.0, "", null, ATAdConst.CURRENCY.RMB), null);
                }
            }

            @Override
            public void onShow() {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdShow();
                }
            }

            @Override
            public void onClick() {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClicked();
                }
            }

            @Override
            public void onClose() {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClose();
                }
            }

            @Override
            public void onError(String code, String message) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(code, message);
                }
                if (biddingListener != null) {
                    // The false flag stays set, so the later load reports "bidding ad no cache".
                    // The stored ad is destroyed and its entry removed just below.
                    Common.cjInterstitialMap.put(adId, cjInterstitial);
                    Common.isLoadBidding.put(adId, false);
                    biddingListener.onC2SBidResult(ATBiddingResult.fail(code));
                }
                cjInterstitial.destroy();
                if (Common.cjInterstitialMap.get(adId) != null) {
                    Common.cjInterstitialMap.get(adId).destroy();
                    Common.cjInterstitialMap.remove(adId);
                }
            }
        });
    }
}
