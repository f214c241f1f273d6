/*
 * Shared state for the three adapters, and a one-time start of the ad SDK. A bidding load stores
 * its ad object in the matching map and an outcome flag in isLoadBidding, both keyed by unit id.
 * The later normal load for that unit reads both and then clears the flag.
 */
package cj.mobile.help.topon;

import android.content.Context;

import ad.mobile.CJInterstitial;
import ad.mobile.CJMobileAd;
import ad.mobile.CJNativeExpress;
import ad.mobile.CJRewardVideo;
import ad.mobile.CJSplash;
import cj.mobile.listener.CJInitListener;

import java.util.HashMap;
import java.util.Map;

public class Common {

    /**
     * True after a bid load succeeded and false after it failed. A missing key means no finished
     * bid is waiting.
     */
    public static Map<String, Boolean> isLoadBidding = new HashMap<>();
    public static Map<String, CJRewardVideo> cjRewardVideoMap = new HashMap<>();
    public static Map<String, CJNativeExpress> cjNativeExpressMap = new HashMap<>();
    public static Map<String, CJSplash> cjSplashMap = new HashMap<>();
    public static Map<String, CJInterstitial> cjInterstitialMap = new HashMap<>();

    public static void init(Context context,String appId){
        // Init is skipped once the SDK flag shows it has started. Both init callbacks are empty,
        // so the result is not reported.
        if (!cj.mobile.utils.Common.isInit){
            CJMobileAd.init(context, appId, new CJInitListener() {
                @Override
                public void initSuccess() {

                }

                @Override
                public void initFailed(String message) {

                }
            });
        }
    }
}
