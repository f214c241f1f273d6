/*
 * Connects the ad SDK's rewarded video to the framework's custom reward video adapter.
 * startBiddingRequest loads right away, stores the ad object and a success or failure flag in
 * Common, and reports a price. loadCustomNetworkAd then replays that flag to the load listener or,
 * if none is stored, runs the same load directly. Click, close, reward and playback callbacks
 * reach the impression listener from both the load-time listener and the one that show installs.
 * destory releases this instance's ad and any ad stored for the unit.
 */
package cj.mobile.help.topon;

import android.app.Activity;
import android.content.Context;

import ad.mobile.CJMobileAd;
import ad.mobile.CJRewardVideo;
import cj.mobile.listener.CJRewardListener;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import java.util.Map;

public class LYRewardVideoAdapter extends CustomRewardVideoAdapter {
    /**
     * Replaced by the stored object when a finished, successful bid exists for the unit.
     */
    public CJRewardVideo cjRewardVideo = new CJRewardVideo();
    public String adId;
    /**
     * Set only in startBiddingRequest, together with adId.
     */
    public String biddingId;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        String appId = (String) serverExtra.get("appid");
        adId = (String) serverExtra.get("unitid");
        // Direct loads take the user id from serverExtra, while startBiddingRequest takes it from
        // localExtra. Either is null when its key is missing.
        String userId = (String) serverExtra.get("user_id");
        Common.init(context,appId);

        // A key here means a bid for this unit has already finished. Its flag chooses a cached
        // success or the "bidding ad no cache" error, and no new load starts.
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
            // Adopts the ad that the bid loaded. After a failed bid the map entry was already
            // removed, so the current instance is kept.
            if (Common.cjRewardVideoMap.get(adId) != null) {
                cjRewardVideo = Common.cjRewardVideoMap.get(adId);
            }
            // Clearing the flag sends the next load for this unit down the direct path.
            Common.isLoadBidding.remove(adId);
        } else {
            startLoad(context,adId,userId,null);
        }
    }

    @Override
    public void destory() {
        // Destroys this instance's object, then the one stored for the unit, and removes the
        // entry.
        cjRewardVideo.destroy();
        if (Common.cjRewardVideoMap.get(adId) != null) {
            Common.cjRewardVideoMap.get(adId).destroy();
            Common.cjRewardVideoMap.remove(adId);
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
        // Readiness is read from whichever object is current. After a successful bid, that is the
        // stored one.
        return cjRewardVideo.isValid();
    }

    @Override
    public void show(Activity activity) {
        // Replaces the load-time listener. onLoad, onShow and onError are empty here, so the
        // framework learns of playback through onVideoStart and onVideoEnd.
        cjRewardVideo.setListener(new CJRewardListener() {
            @Override
            public void onLoad() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onClick() {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayClicked();
                }
            }

            @Override
            public void onClose() {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdClosed();
                }
            }

            @Override
            public void onError(String s, String s1) {

            }

            @Override
            public void onReward(String s) {
                if (mImpressionListener != null) {
                    mImpressionListener.onReward();
                }
            }

            @Override
            public void onVideoStart() {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayStart();
                }
            }

            @Override
            public void onVideoEnd() {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayEnd();
                }
            }
        });
        cjRewardVideo.showAd(activity);
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        String appId = (String) serverExtra.get("appid");
        biddingId = adId = (String) serverExtra.get("unitid");
        String userId = (String) localExtra.get("user_id");
        Common.init(context,appId);
        startLoad(context,adId,userId,biddingListener);
        return true;
    }

    /**
     * The activity context, preload setting, user id and listener are all applied before
     * loadAd(posId), which is called last. This puts the listener in place before any load
     * callback.
     */
    public void startLoad(Context context,String posId,String userId,ATBiddingListener biddingListener){
        cjRewardVideo.setMainActivity(context)
                .setIsPreLoad(false)
                .setUserId(userId)
                .setListener(new CJRewardListener() {
                    @Override
                    public void onLoad() {
                        if (mLoadListener != null) {
                            mLoadListener.onAdCacheLoaded();
                        }
                        // On the bid path, the ad and the success flag are stored before the price
                        // is reported, so loadCustomNetworkAd finds them.
                        if (biddingListener != null) {
                            Common.cjRewardVideoMap.put(adId, cjRewardVideo);
                            Common.isLoadBidding.put(posId, true);
                            // The eCPM is divided by 100.0 before it is bid. For example, 300 is
                            // reported as 3.0 in RMB.
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(cjRewardVideo.getEcpm() / 100.0, "", null, ATAdConst.CURRENCY.RMB), null);
                        }
                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onClick() {
                        if (mImpressionListener != null) {
                            mImpressionListener.onRewardedVideoAdPlayClicked();
                        }
                    }

                    @Override
                    public void onClose() {
                        if (mImpressionListener != null) {
                            mImpressionListener.onRewardedVideoAdClosed();
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError(code, message);
                        }
                        if (biddingListener != null) {
                            // The false flag remains for loadCustomNetworkAd to report as "bidding
                            // ad no cache". The stored ad is destroyed and removed just below,
                            // which is why loadCustomNetworkAd checks the map for null before
                            // using it.
                            Common.cjRewardVideoMap.put(adId, cjRewardVideo);
                            Common.isLoadBidding.put(posId, false);
                            biddingListener.onC2SBidResult(ATBiddingResult.fail(code));
                        }
                        cjRewardVideo.destroy();
                        if (Common.cjRewardVideoMap.get(adId) != null) {
                            Common.cjRewardVideoMap.get(adId).destroy();
                            Common.cjRewardVideoMap.remove(adId);
                        }
                    }

                    @Override
                    public void onReward(String s) {
                        if (mImpressionListener != null) {
                            mImpressionListener.onReward();
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        if (mImpressionListener != null) {
                            mImpressionListener.onRewardedVideoAdPlayStart();
                        }
                    }

                    @Override
                    public void onVideoEnd() {
                        if (mImpressionListener != null) {
                            mImpressionListener.onRewardedVideoAdPlayEnd();
                        }
                    }
                });

        // Loads by the unit id passed in. Both callers pass adId.
        cjRewardVideo.loadAd(posId);
    }
}
