/*
 * Bridges a CJSplash ad into the TopOn custom splash adapter so the TopOn mediation layer can
 * load, bid on, show and destroy it. Loads can take two paths. In the bidding path,
 * startBiddingRequest loads the ad and records the outcome and the instance in Common's shared
 * maps, keyed by unit id. A later loadCustomNetworkAd then reads that recorded flag, reports the
 * result, reuses the stored instance and clears the flag. When no flag is recorded, it loads
 * directly. show rebinds the listener before displaying, and destory tears down both the held
 * instance and the shared one.
 */
package cj.mobile.help.topon;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import ad.mobile.CJMobileAd;
import ad.mobile.CJSplash;
import cj.mobile.listener.CJSplashListener;
import cj.mobile.utils.LogUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;

import java.util.Map;

public class LYSplashAdapter extends CustomSplashAdapter {

    /**
     * This may be replaced by the instance stored during bidding. isAdReady, show and destory all
     * act on whichever instance is held here.
     */
    public CJSplash cjSplash = new CJSplash();
    public String adId;
    public int width;
    public int height;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> map, Map<String, Object> map1) {
        //流量组填写的adplacement id
        String appId = (String) map.get("appid");
        adId = (String) map.get("unitid");
        // These defaults apply when key_width or key_height is absent, giving 1080x1920. A
        // non-numeric value makes Integer.parseInt throw NumberFormatException.
        width = 1080;
        height = 1920;
        if(map1.containsKey("key_width")){
            width = Integer.parseInt(map1.get("key_width").toString());
        }
        if(map1.containsKey("key_height")){
            height = Integer.parseInt(map1.get("key_height").toString());
        }
        Common.init(context,appId);
        // A key here means startBiddingRequest already ran a load for this unit id. True means it
        // loaded and false means it failed, so the result is reported without sending a second
        // request.
        if(Common.isLoadBidding.containsKey(adId)){
            if(Common.isLoadBidding.get(adId)){
                if(mLoadListener!=null){
                    mLoadListener.onAdCacheLoaded();
                }
            }else{
                if(mLoadListener!=null){
                    mLoadListener.onAdLoadError("","bidding ad no cache");
                }
            }
            if (Common.cjSplashMap.get(adId) != null) {
                cjSplash = Common.cjSplashMap.get(adId);
            }
            // Removing the flag sends the next load for this unit id through startLoad again,
            // unless another bid runs first.
            Common.isLoadBidding.remove(adId);

        }else {
            // With a null bidding listener, only mLoadListener gets the result and nothing is
            // written to the shared maps.
            startLoad(context,null);
        }

    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> map, Map<String, Object> map1, ATBiddingListener aTBiddingListener) {
        //流量组填写的adplacement id
        String appId = (String) map.get("appid");
        adId = (String) map.get("unitid");
        width = 1080;
        height = 1920;
        if(map1.containsKey("key_width")){
            width = Integer.parseInt(map1.get("key_width").toString());
        }
        if(map1.containsKey("key_height")){
            height = Integer.parseInt(map1.get("key_height").toString());
        }
        Common.init(context,appId);
        startLoad(context,aTBiddingListener);
        // The bid outcome arrives later, through aTBiddingListener in startLoad's callbacks.
        return true;
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup) {
        // The listener is set again before showing. This matters because an instance taken from
        // the shared map was loaded with a listener that captured another adapter object, whose
        // mImpressionListener would otherwise receive the events.
        cjSplash.setListener(new CJSplashListener() {
            @Override
            public void onLoad() {

            }

            @Override
            public void onShow() {
                if(mImpressionListener!=null){
                    mImpressionListener.onSplashAdShow();
                }
            }

            @Override
            public void onClick() {
                if(mImpressionListener!=null){
                    mImpressionListener.onSplashAdClicked();
                }
            }

            @Override
            public void onClose() {
                if(mImpressionListener!=null){
                    mImpressionListener.onSplashAdDismiss();
                }
            }

            @Override
            public void onError(String s, String s1) {

            }
        });
        cjSplash.showAd(activity,viewGroup);
    }

    private void startLoad(Context context,ATBiddingListener aTBiddingListener){
        LogUtils.logI("splash","loadad-"+"topon"+"-"+adId);
        cjSplash.loadAd(context, adId,width,height, new CJSplashListener() {
            @Override
            public void onLoad() {
                if(mLoadListener!=null){
                    mLoadListener.onAdCacheLoaded();
                }
                if(aTBiddingListener!=null){
                    // The instance is stored before the bid is reported so that
                    // loadCustomNetworkAd can reuse this loaded instance.
                    Common.cjSplashMap.put(adId,cjSplash);
                    Common.isLoadBidding.put(adId,true);
                    // The price is ecpm divided by 100.0. For example, getEcpm() of 1500 gives a
                    // bid of 15.0 in RMB.
                    aTBiddingListener.onC2SBidResult(ATBiddingResult.success(cjSplash.getEcpm()/100.0, "", null, ATAdConst.CURRENCY.RMB));
                }
            }

            @Override
            public void onShow() {
                if(mImpressionListener!=null){
                    mImpressionListener.onSplashAdShow();
                }
            }

            @Override
            public void onClick() {
                if(mImpressionListener!=null){
                    mImpressionListener.onSplashAdClicked();
                }
            }

            @Override
            public void onClose() {
                if(mImpressionListener!=null){
                    mImpressionListener.onSplashAdDismiss();
                }
            }

            @Override
            public void onError(String s, String s1) {
                if(mLoadListener!=null){
                    mLoadListener.onAdLoadError(s,s1);
                }
                if(aTBiddingListener!=null){
                    Common.cjSplashMap.put(adId,cjSplash);
                    Common.isLoadBidding.put(adId,false);
                    aTBiddingListener.onC2SBidResult(ATBiddingResult.fail(s));
                }
                LogUtils.logI("splash","onError-"+"topon"+"-"+adId);
                //如果防止有相同广告id第一次没关闭的销毁
                cjSplash.destroy();
                // When bidding, this is the instance just stored above. The entry ends up
                // destroyed and removed while the false flag stays, so loadCustomNetworkAd later
                // reports "bidding ad no cache".
                if (Common.cjSplashMap.get(adId) != null){
                    Common.cjSplashMap.get(adId).destroy();
                    Common.cjSplashMap.remove(adId);
                }
            }
        });
    }

    @Override
    public boolean isAdReady() {
        return cjSplash.isValid();
    }

    @Override
    public void destory() {
        LogUtils.logI("splash","destroy-"+"topon"+"-"+adId);
        cjSplash.destroy();
        // Clearing the shared entry keeps a later load for the same unit id from reusing a
        // destroyed instance.
        if (Common.cjSplashMap.get(adId) != null){
            Common.cjSplashMap.get(adId).destroy();
            Common.cjSplashMap.remove(adId);
        }

    }

    @Override
    public String getNetworkSDKVersion() {
        return CJMobileAd.getSdkVersion();
    }

    @Override
    public String getNetworkPlacementId() {
        return adId;
    }

    @Override
    public String getNetworkName() {
        return "LYAD";
    }
}
