/*
 * Connects one ad SDK, TTAdSdk, to the caller's mediation layer for splash, rewarded, full-screen,
 * interstitial, banner, native express and draw-feed video-flow ads. Each load method does the
 * same steps in order: it stores the request context in shared fields and reports the request
 * through HttpUtils. It then posts a main-thread timeout message keyed by posId, builds an AdSlot
 * and asks a TTAdNative for the ad. For each posId, only the first of success, failure or timeout
 * reaches NewLoadItemListener, because all three check and set the isCallBack flag. On success an
 * optional bidding check runs, the deduct share comes off the price, the ad is kept in a field,
 * and a bind method attaches listeners that report shows and clicks and forward them to the CJ
 * listener; init starts the SDK these loads use, and the show and destroy methods act on the
 * stored ad fields.
 */
package cj.mobile.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import cj.mobile.listener.CJBannerListener;
import cj.mobile.listener.CJFullListener;
import cj.mobile.listener.CJInterstitialListener;
import cj.mobile.listener.CJNativeExpressListener;
import cj.mobile.listener.CJRewardListener;
import cj.mobile.listener.CJSplashListener;
import cj.mobile.listener.CJVideoFlowListener;
import cj.mobile.utils.AdType;
import cj.mobile.utils.Common;
import cj.mobile.utils.HttpUtils;
import cj.mobile.utils.LogUtils;
import cj.mobile.utils.NewLoadItemListener;
import cj.mobile.utils.Utils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TTSDK {
    /**
     * When true, the ad's own price, read from getMediaExtraInfo, replaces priceCpm. An ad priced
     * below the current priceCpm is turned down as a load error instead of a success.
     */
    public boolean isBidding;
    /**
     * Decides when bindRewardVideo makes the server reward call. True sends it one second after
     * the ad shows; false sends it when the SDK reports a valid reward. Either path runs only when
     * userId is non-empty.
     */
    public boolean isServiceShow;
    /**
     * Ad objects kept by successful loads for the show and destroy methods. Each load type writes
     * only its own field, even though interstitial and full-screen use the same SDK type.
     */
    public TTRewardVideoAd ttRewardVideoAd;
    public TTFullScreenVideoAd fullScreenVideoAd;
    public TTFullScreenVideoAd interstitialAd;
    public TTNativeExpressAd bannerAd;
    /**
     * Express view of the banner, set only on the first render success. showBanner adds it to a
     * container, and the dislike handler removes it from its parent.
     */
    public View bannerView;
    /**
     * Express view of the first native express ad. It is stored as soon as render() has been
     * requested, before anything shows whether rendering succeeded.
     */
    public View nativeExpressView;
    /**
     * Native express ad object that destroyInformation releases.
     */
    public TTNativeExpressAd information;

    /**
     * View of the draw-feed ad. It is taken before render() is called and passed to every
     * CJVideoFlowListener callback.
     */
    public View videoFlowView;
    public TTNativeExpressAd videoFlowAd;

    /**
     * Splash ad kept after render success; showSplash puts its view into a container.
     */
    public CSJSplashAd ttSplashAd;
    /**
     * Request context that every load call overwrites. The listeners built by the bind methods
     * read posId, plat, priceCpm, deduct and userId from these fields when an event fires, so
     * their reports follow the most recent load on this instance.
     */
    public String posId;
    /**
     * Platform tag sent with every report and listener call. The constructor fixes it from
     * Common.isGroMore.
     */
    public String plat;
    public NewLoadItemListener newLoadItemListener;
    public String requestId;
    public String cjPosId;
    public Context context;
    /**
     * Numeric type from AdType for the current load; adTypeStr is the matching log tag.
     */
    public int adType;
    public String adTypeStr;
    /**
     * setInfo fills extend and userId. userId goes with every show and click report, and both
     * fields go into the reward service call.
     */
    public String extend;
    public String userId;
    /**
     * Share taken off the price, in units of 1/10000. For example, deduct 500 turns a priceCpm of
     * 1000 into (int)(1000 * 9500 / 10000.0) = 950 before the price is reported and passed to
     * onLoad. A deduct of 0 leaves the price unchanged.
     */
    public int deduct;
    /**
     * Once-only flag for each posId. A load puts false, and the first outcome puts true: load
     * success, load failure, render result, bidding rejection or timeout. Later outcome callbacks
     * for that posId see true and return, so a late SDK answer after a timeout, or a timeout after
     * a success, is dropped.
     */
    public Map<String, Boolean> isCallBack = new HashMap<>();
    /**
     * Holds the floor before a load and the reported price after it. A successful load replaces it
     * with the bid price when bidding is on, then with the deducted value. Show and click reports,
     * and any later load on this instance, see that final figure.
     */
    public int priceCpm;
    /**
     * Runs timeout messages on the main looper. Each load posts a message whose obj is its posId,
     * delayed 2000 ms (3000 ms for native express). Success never removes this message, so when it
     * arrives after a success, this flag check is what turns it into a no-op.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String posId = (String) msg.obj;
            Boolean isCallBackB = isCallBack.get(posId);
            if (isCallBackB) {
                return;
            }
            // The posId is marked before reporting, so an SDK callback that arrives after the
            // timeout cannot also report a result.
            isCallBack.put(posId, true);
            LogUtils.logV(adTypeStr, plat + "-" + posId + "----" + "timeOut");
            HttpUtils.httpTaskError(plat, posId, requestId, "timeOut");
            newLoadItemListener.onError(plat, posId);
        }
    };

    public View getNativeExpressView() {
        return nativeExpressView;
    }

    public View getVideoFlowView() {
        return videoFlowView;
    }

    /**
     * Has no body here. A subclass can override it to adjust settings per request. loadReward,
     * loadInterstitial, loadBanner, loadNativeExpress and loadVideoFlow call it before their
     * null-context check, so an override can receive null; loadSplash and loadFull call it only
     * after that check.
     */
    public void updateConfig(Context context) {
    }

    /**
     * The platform tag is chosen once, here, from the global mediation switch. Changing
     * Common.isGroMore later does not affect an instance that already exists.
     */
    public TTSDK() {
        if (Common.isGroMore){
            plat = "gm";
        }else {
            plat = "csj";
        }
    }

    /**
     * The setters return this so they can be chained before a load. A successful load overwrites
     * priceCpm, so the floor has to be set again before each bidding load if it should not carry
     * over.
     */
    public TTSDK setPriceCpm(int priceCpm) {
        this.priceCpm = priceCpm;
        return this;
    }

    public int getPriceCpm() {
        return priceCpm;
    }

    public TTSDK setDeduct(int deduct) {
        this.deduct = deduct;
        return this;
    }

    /**
     * Builds the SDK start-up config from the global switches in Common. Mediation follows
     * isGroMore, and the personal_ads_type data entry is "1" unless offPersonal makes it "0".
     * Device-data access is handed to the SDK through a TTCustomController.
     */
    private TTAdConfig getTTAdConfig(String code) {
        String isPersonalAdVersion = "1";
        if (Common.offPersonal) {
            isPersonalAdVersion = "0";
        }
        return new TTAdConfig.Builder()
                .appId(code)
                .useMediation(Common.isGroMore)
                .data("[{\"name\":\"personal_ads_type\",\"value\":\"" + isPersonalAdVersion + "\"}]")
                .allowShowNotify(true)
                .supportMultiProcess(false)
                .customController(new TTCustomController() {
                    // Location, phone state, Wi-Fi state and Android ID are each allowed only
                    // while Common.privacyCompliance is false. App-list access ignores that switch
                    // and follows Common.isCanUseAppList alone.
                    @Override
                    public boolean isCanUseLocation() {
                        return !Common.privacyCompliance;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return !Common.privacyCompliance;
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return !Common.privacyCompliance;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return !Common.privacyCompliance;
                    }

                    @Override
                    public boolean alist() {
                        return Common.isCanUseAppList;
                    }

                }).build();
    }

    /**
     * Initializes and starts the SDK on a new background thread, so the caller returns at once.
     * Common.isInitSuccessCSJ ends at 1 on success or 2 on failure. Both paths log the SDK version
     * and the milliseconds elapsed since the thread began. The load methods here do not read that
     * status before requesting.
     */
    public void init(Context context, String ttAppKey) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                TTAdSdk.init(context, getTTAdConfig(ttAppKey));
                // Common.ttAppKey is recorded after init and before start, so it is set even when
                // start later fails.
                Common.ttAppKey = ttAppKey;
                TTAdSdk.start(new TTAdSdk.Callback() {
                    @Override
                    public void success() {
                        Common.isInitSuccessCSJ = 1;
                        long time = System.currentTimeMillis();
                        LogUtils.logV("init-" + plat, "version-" + TTAdSdk.getAdManager().getSDKVersion() + ":" + (time - startTime));
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Common.isInitSuccessCSJ = 2;
                        long time = System.currentTimeMillis();
                        LogUtils.logV("init-" + plat, "version-" + code + "-" + msg + "-" + TTAdSdk.getAdManager().getSDKVersion() + ":" + (time - startTime));
                    }
                });
            }
        }).start();
    }

    /**
     * Checks whether a content URI can be made for the file under the authority formed from the
     * package name plus ".TTFileProvider". FileProvider throws when no provider with that
     * authority is declared or the file lies outside its configured paths; any exception gives
     * false.
     */
    public boolean checkFileProvider(Context context, File file) {
        try {
            FileProvider.getUriForFile(context, context.getPackageName() + ".TTFileProvider", file);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Requests a splash ad with an image size of width by height. Success is decided at render
     * success, not load success, so onLoad arrives only when the splash view is ready. At that
     * point the ad is stored in ttSplashAd and the CJSplashListener is bound.
     */
    public void loadSplash(Context context, String cjPosId, String requestId, String posId, final int width, final int height, CJSplashListener splashListener, NewLoadItemListener newLoadItemListener) {
        this.posId = posId;
        this.newLoadItemListener = newLoadItemListener;
        this.cjPosId = cjPosId;
        this.requestId = requestId;
        this.context = context;
        this.adType = AdType.Splash;
        this.adTypeStr = "splash";
        LogUtils.logV(adTypeStr + "-" + "load", plat + "-" + posId);
        // The request is reported before the null-context check. A null context is therefore still
        // counted as a request, followed by a context=null error.
        HttpUtils.httpTaskRequest(plat, posId, requestId);
        if (context == null) {
            HttpUtils.httpTaskError(plat, posId, requestId, "context=null");
            LogUtils.logV(adTypeStr, plat + "-" + posId + "-context=null");
            if (newLoadItemListener != null) {
                newLoadItemListener.onError(plat, posId);
            }
            return;
        }
        // The flag must be false before the SDK can call back, because every outcome callback
        // reads it and unboxes the value.
        isCallBack.put(posId, false);
        Message msg = new Message();
        msg.obj = posId;
        handler.sendMessageDelayed(msg, 2000L);
        updateConfig(context);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        if (ttAdNative == null) {
            HttpUtils.httpTaskError(plat, posId, requestId, "ttAdNative=null");
            LogUtils.logV(adTypeStr, plat + "-" + posId + "-ttAdNative=null");
            if (newLoadItemListener != null) {
                newLoadItemListener.onError(plat, posId);
            }
            return;
        }
        // The third argument gives the SDK's own splash load 1000 ms. The handler's 2000 ms
        // deadline covers both loading and rendering.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Left empty on purpose: the request is settled in onSplashRenderSuccess or in one of
            // the two failure callbacks.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // Load failure and render failure both report the SDK error code and end the
                // request with onError.
                Boolean isCallBackB = isCallBack.get(posId);
                if (isCallBackB) {
                    return; // 回调成功一次即可
                }
                isCallBack.put(posId, true);
                HttpUtils.httpTaskError(plat, posId, requestId, csjAdError.getCode());
                if (TTSDK.this.newLoadItemListener != null) {
                    TTSDK.this.newLoadItemListener.onError(plat, posId);
                }
                LogUtils.logV("splash", plat + "-" + posId + "-" + csjAdError.getCode() + "---" + csjAdError.getMsg());
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                Boolean isCallBackB = isCallBack.get(posId);
                if (isCallBackB) {
                    return; // 回调成功一次即可
                }
                isCallBack.put(posId, true);
                // A null ad on render success is treated as a failure. The flag is already true,
                // so the timeout stays quiet.
                if (csjSplashAd == null) { //容错判断
                    HttpUtils.httpTaskError(plat, posId, requestId, "ad=null");
                    LogUtils.logV("splash", plat + "ad=null" + "---");
                    if (TTSDK.this.newLoadItemListener != null) {
                        TTSDK.this.newLoadItemListener.onError(plat, posId);
                    }
                } else {
                    // Bidding check: only an Integer under the "price" key counts, and anything
                    // else leaves price at 0. With priceCpm 800, a price of 1200 is kept and
                    // becomes priceCpm. A price of 600, or a missing price, fails the request with
                    // the below-floor error tag. The flag is already true, so the pending timeout
                    // does nothing.
                    if (isBidding) {
                        int price = 0;
                        try {
                            Map<String, Object> maps = csjSplashAd.getMediaExtraInfo();
                            if (maps != null) {
                                Object priceObj = maps.get("price");
                                if (priceObj != null && priceObj instanceof Integer) {
                                    price = Integer.valueOf(priceObj.toString());
                                }
                            }
                        } catch (Exception e) {

                        }
                        if (price < priceCpm) {
                            HttpUtils.httpTaskError(plat, posId, requestId, "bidding-eCpm<后台设定");
                            LogUtils.logV(adTypeStr, plat + "-" + posId + "-" + price + "-bidding-eCpm<后台设定");
                            if (newLoadItemListener != null) {
                                newLoadItemListener.onError(plat, posId);
                            }
                            return;
                        }
                        priceCpm = price;
                    }
                    // The deduction also applies to the fixed floor when bidding is off. For
                    // example, priceCpm 1000 with deduct 2000 reports (int)(1000 * 0.8) = 800.
                    priceCpm = (int) (priceCpm * ((10000 - deduct) / 10000.0));
                    HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, posId, requestId, "", "");
                    // Show and click reports from bindSplashListener read priceCpm when they fire,
                    // so they carry this deducted price.
                    ttSplashAd = csjSplashAd;
                    TTSDK.this.newLoadItemListener.onLoad(plat, posId, priceCpm);
                    bindSplashListener(context, csjSplashAd, requestId, cjPosId, splashListener);
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Boolean isCallBackB = isCallBack.get(posId);
                if (isCallBackB) {
                    return; // 回调成功一次即可
                }
                isCallBack.put(posId, true);
                HttpUtils.httpTaskError(plat, posId, requestId, csjAdError.getCode());
                if (TTSDK.this.newLoadItemListener != null) {
                    TTSDK.this.newLoadItemListener.onError(plat, posId);
                }
                LogUtils.logV("splash", plat + "-" + posId + "-" + csjAdError.getCode() + "---" + csjAdError.getMsg());
            }
        }, 1000);
    }

    /**
     * Requests a rewarded video whose express size is Common.width by Common.height, converted
     * from pixels to dp, with orientation 1. Success is decided in onRewardVideoAdLoad, when the
     * material is in memory. Both cache callbacks are empty, so caching does not affect the
     * outcome.
     */
    public void loadReward(Context context, String posId, String cjPosId, String requestId, CJRewardListener rewardListener, NewLoadItemListener newLoadItemListener) {
        updateConfig(context);
        this.posId = posId;
        this.newLoadItemListener = newLoadItemListener;
        this.cjPosId = cjPosId;
        this.requestId = requestId;
        this.context = context;
        this.adType = AdType.Reward;
        this.adTypeStr = "reward";
        LogUtils.logV(adTypeStr + "-" + "load", plat + "-" + posId);
        HttpUtils.httpTaskRequest(plat, posId, requestId);
        if (context == null) {
            HttpUtils.httpTaskError(plat, posId, requestId, "context=null");
            LogUtils.logV(adTypeStr, plat + "-" + posId + "-context=null");
            if (newLoadItemListener != null) {
                newLoadItemListener.onError(plat, posId);
            }
            return;
        }
        isCallBack.put(posId, false);
        Message msg = new Message();
        msg.obj = posId;
        handler.sendMessageDelayed(msg, 2000L);
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context); // 采用显示调用
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setExpressViewAcceptedSize(Utils.px2dip(context, Common.width), Utils.px2dip(context, Common.height))
                .setOrientation(1)
                .build();
        if (mTTAdNative == null) {
            HttpUtils.httpTaskError(plat, posId, requestId, "ttAdNative=null");
            LogUtils.logV(adTypeStr, plat + "-" + posId + "-ttAdNative=null");
            if (newLoadItemListener != null) {
                newLoadItemListener.onError(plat, posId);
            }
            return;
        }
        // Error, load and the bidding rejection follow the same once-only rule as the other types;
        // the error path checks NewLoadItemListener for null before calling it.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Boolean isCallBackB = isCallBack.get(posId);
                if (isCallBackB) {
                    return; // 回调成功一次即可
                }
                isCallBack.put(posId, true);
                HttpUtils.httpTaskError(plat, posId, requestId, code);
                LogUtils.logV("reward", plat + "-" + posId + "-" + code + "---" + message);
                if (newLoadItemListener != null) {
                    newLoadItemListener.onError(plat, posId);
                }
            }

            //视频广告加载后的视频文件资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {

            }

            //视频广告素材加载到内存的回调
            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                Boolean isCallBackB = isCallBack.get(posId);
                if (isCallBackB) {
                    return; // 回调成功一次即可
                }
                isCallBack.put(posId, true);
                ttRewardVideoAd = ad;
                if (isBidding) {
                    int price = 0;
                    try {
                        Map<String, Object> maps = ttRewardVideoAd.getMediaExtraInfo();
                        if (maps != null) {
                            Object priceObj = maps.get("price");
                            if (priceObj != null && priceObj instanceof Integer) {
                                price = Integer.valueOf(priceObj.toString());
                            }
                        }
                    } catch (Exception e) {

                    }
                    if (price < priceCpm) {
                        HttpUtils.httpTaskError(plat, posId, requestId, "bidding-eCpm<后台设定");
                        LogUtils.logV(adTypeStr, plat + "-" + posId + "-" + price + "-bidding-eCpm<后台设定");
                        if (newLoadItemListener != null) {
                            newLoadItemListener.onError(plat, posId);
                        }
                        return;
                    }
                    priceCpm = price;
                }
                // The deducted value is both the price in the success report and the price handed
                // to onLoad.
                priceCpm = (int) (priceCpm * ((10000 - deduct) / 10000.0));
                HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, posId, requestId, "", "");
                // The interaction listener is attached before onLoad, so it is already in place
                // when the caller reacts to onLoad by showing the ad.
                bindRewardVideo(context, cjPosId, requestId, ad, rewardListener);
                if (newLoadItemListener != null) {
                    newLoadItemListener.onLoad("csj", posId, priceCpm);
                }
            }
        });
    }

    /**
     * Requests a full-screen video for an activity with the real-time load type. Outcomes are
     * handled as in loadReward. The ad is kept in fullScreenVideoAd, and bindFullListener wires
     * the CJFullListener after onLoad has been sent.
     */
    public void loadFull(Activity activity, String posId, String cjPosId, String requestId,  CJFullListener rewardListener, NewLoadItemListener newLoadItemListener) {
        this.posId = posId;
        this.newLoadItemListener = newLoadItemListener;
        this.cjPosId = cjPosId;
        this.requestId = requestId;
        this.context = activity;
        this.adType = AdType.FullScreen;
        this.adTypeStr = "fullScreen";
        LogUtils.logV(adTypeStr + "-" + "load", plat + "-" + posId);
        HttpUtils.httpTaskRequest(plat, posId, requestId);
        if (context == null) {
            HttpUtils.httpTaskError(plat, posId, requestId, "context=null");
            LogUtils.logV(adTypeStr, plat + "-" + posId + "-context=null");
            if (newLoadItemListener != null) {
                newLoadItemListener.onError(plat, posId);
            }
            return;
        }
        updateConfig(context);
        isCallBack.put(posId, false);
        Message msg = new Message();
        msg.obj = posId;
        handler.sendMessageDelayed(msg, 2000L);
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity); // 采用显示调用
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setAdLoadType(TTAdLoadType.LOAD)//用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载
                .build();
        if (mTTAdNative == null) {
            HttpUtils.httpTaskError(plat, posId, requestId, "ttAdNative=null");
            LogUtils.logV(adTypeStr, plat + "-" + posId + "-ttAdNative=null");
            if (newLoadItemListener != null) {
                newLoadItemListener.onError(plat, posId);
            }
            return;
        }
        // The error path calls NewLoadItemListener without a null check, unlike the early returns
        // above.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Boolean isCallBackB = isCallBack.get(posId);
                if (isCallBackB) {
                    return; // 回调成功一次即可
                }
                isCallBack.put(posId, true);
                HttpUtils.httpTaskError(plat, posId, requestId, code);
                LogUtils.logV(adTypeStr, plat + code + "---" + message);
                newLoadItemListener.onError(plat, posId);
            }

            //视频广告加载后的视频文件资源缓存到本地的回调
            @Override
            public void onFullScreenVideoCached() {

            }

            //视频广告加载后的视频文件资源缓存到本地的回调
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            //视频广告加载成功
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Boolean isCallBackB = isCallBack.get(posId);
                if (isCallBackB) {
                    return; // 回调成功一次即可
                }
                isCallBack.put(posId, true);
                fullScreenVideoAd = ad;
                if (isBidding) {
                    int price = 0;
                    try {
                        Map<String, Object> maps = fullScreenVideoAd.getMediaExtraInfo();
                        if (maps != null) {
                            Object priceObj = maps.get("price");
                            if (priceObj != null && priceObj instanceof Integer) {
                                price = Integer.valueOf(priceObj.toString());
                            }
                        }
                    } catch (Exception e) {

                    }
                    if (price < priceCpm) {
                        HttpUtils.httpTaskError(plat, posId, requestId, "bidding-eCpm<后台设定");
                        LogUtils.logV(adTypeStr, plat + "-" + posId + "-" + price + "-bidding-eCpm<后台设定");
                        if (newLoadItemListener != null) {
                            newLoadItemListener.onError(plat, posId);
                        }
                        return;
                    }
                    priceCpm = price;
                }
                priceCpm = (int) (priceCpm * ((10000 - deduct) / 10000.0));
                HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, posId, requestId, "", "");
                newLoadItemListener.onLoad(plat, posId, priceCpm);
                bindFullListener(activity, requestId, cjPosId, ad, rewardListener);
            }
        });
    }

    /**
     * Loads an interstitial through the same full-screen video API as loadFull and keeps the
     * result in interstitialAd. The steps differ slightly in order: the interaction listener is
     * bound before onLoad, and the error is sent to the listener before it is reported.
     */
    public void loadInterstitial(Context activity, String cjPosId, String requestId, String posId, CJInterstitialListener interstitialListener, NewLoadItemListener newLoadItemListener) {
        updateConfig(activity);
        this.posId = posId;
        this.newLoadItemListener = newLoadItemListener;
        this.cjPosId = cjPosId;
        this.requestId = requestId;
        this.context = activity;
        this.adType = AdType.Interstitial;
        this.adTypeStr = "interstitial";
        LogUtils.logV(adTypeStr + "-" + "load", plat + "-" + posId);
        HttpUtils.httpTaskRequest(plat, posId, requestId);
        if (context == null) {
            HttpUtils.httpTaskError(plat, posId, requestId, "context=null");
            LogUtils.logV(adTypeStr, plat + "-" + posId + "-context=null");
            if (newLoadItemListener != null) {
                newLoadItemListener.onError(plat, posId);
            }
            return;
        }
        isCallBack.put(posId, false);
        Message msg = new Message();
        msg.obj = posId;
        handler.sendMessageDelayed(msg, 2000L);
        updateConfig(context);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setAdLoadType(TTAdLoadType.LOAD)//用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity); // 采用显示调用
        if (mTTAdNative == null) {
            HttpUtils.httpTaskError(plat, posId, requestId, "ttAdNative=null");
            LogUtils.logV(adTypeStr, plat + "-" + posId + "-ttAdNative=null");
            if (newLoadItemListener != null) {
                newLoadItemListener.onError(plat, posId);
            }
            return;
        }
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Boolean isCallBackB = isCallBack.get(posId);
                if (isCallBackB) {
                    return; // 回调成功一次即可
                }
                isCallBack.put(posId, true);
                newLoadItemListener.onError(plat, posId);
                LogUtils.logV("Interstitial", plat + "-" + posId + "-" + code + "---" + message);
                HttpUtils.httpTaskError(plat, posId, requestId, code);
            }

            //视频广告加载后的视频文件资源缓存到本地的回调
            @Override
            public void onFullScreenVideoCached() {

            }

            //视频广告加载后的视频文件资源缓存到本地的回调
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            //视频广告加载成功
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Boolean isCallBackB = isCallBack.get(posId);
                if (isCallBackB) {
                    return; // 回调成功一次即可
                }
                isCallBack.put(posId, true);
                interstitialAd = ad;
                if (isBidding) {
                    int price = 0;
                    try {
                        Map<String, Object> maps = interstitialAd.getMediaExtraInfo();
                        if (maps != null) {
                            Object priceObj = maps.get("price");
                            if (priceObj != null && priceObj instanceof Integer) {
                                price = Integer.valueOf(priceObj.toString());
                            }
                        }
                    } catch (Exception e) {

                    }
                    if (price < priceCpm) {
                        HttpUtils.httpTaskError(plat, posId, requestId, "bidding-eCpm<后台设定");
                        LogUtils.logV(adTypeStr, plat + "-" + posId + "-" + price + "-bidding-eCpm<后台设定");
                        if (newLoadItemListener != null) {
                            newLoadItemListener.onError(plat, posId);
                        }
                        return;
                    }
                    priceCpm = price;
                }
                priceCpm = (int) (priceCpm * ((10000 - deduct) / 10000.0));
                HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, posId, requestId, "", "");
                bindInsertListener(activity, cjPosId, requestId, ad, interstitialListener, newLoadItemListener);
                newLoadItemListener.onLoad(plat, posId, priceCpm);
            }
        });
    }

    /**
     * Requests one banner express ad sized width by height, with the PRELOAD load type. The load
     * callback only binds and renders. The outcome comes from render success in
     * bindBannerListener, or from the 2000 ms timeout when rendering fails or never ends.
     */
    public void loadBanner(Activity activity, String cjPosId, String requestId, String posId, int width, int height, CJBannerListener bannerListener, NewLoadItemListener newLoadItemListener) {
        updateConfig(activity);
        this.posId = posId;
        this.newLoadItemListener = newLoadItemListener;
        this.cjPosId = cjPosId;
        this.requestId = requestId;
        this.context = activity;
        this.adType = AdType.Banner;
        this.adTypeStr = "banner";
        LogUtils.logV(adTypeStr + "-" + "load", plat + "-" + posId);
        HttpUtils.httpTaskRequest(plat, posId, requestId);
        if (context == null) {
            HttpUtils.httpTaskError(plat, posId, requestId, "context=null");
            LogUtils.logV(adTypeStr, plat + "-" + posId + "-context=null");
            if (newLoadItemListener != null) {
                newLoadItemListener.onError(plat, posId);
            }
            return;
        }
        isCallBack.put(posId, false);
        Message msg = new Message();
        msg.obj = posId;
        handler.sendMessageDelayed(msg, 2000L);
        // The pixel sizes are converted with Utils.px2dip, because setExpressViewAcceptedSize
        // takes dp values.
        final int widthDp = Utils.px2dip(activity, width);
        final int heightDp = Utils.px2dip(activity, height);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity); // 采用显示调用
        if (mTTAdNative == null) {
            HttpUtils.httpTaskError(plat, posId, requestId, "ttAdNative=null");
            LogUtils.logV(adTypeStr, plat + "-" + posId + "-ttAdNative=null");
            if (newLoadItemListener != null) {
                newLoadItemListener.onError(plat, posId);
            }
            return;
        }
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A banner load error ends the request at once, under the same once-only flag as
                // render success.
                Boolean isCallBackB = isCallBack.get(posId);
                if (isCallBackB) {
                    return; // 回调成功一次即可
                }
                isCallBack.put(posId, true);
                HttpUtils.httpTaskError(plat, posId, requestId, code);
                LogUtils.logV("banner", plat + code + "---" + message);
                newLoadItemListener.onError(plat, posId);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Boolean isCallBackB = isCallBack.get(posId);
                if (isCallBackB) {
                    return; // 回调成功一次即可
                }
                // The once-only flag, the deduction and the success report are left to render
                // success in bindBannerListener, so a render that never succeeds ends by timeout.
                // Only the first ad of the list is used. onLoad is sent from render success, not
                // from here.
                bindBannerListener(activity, ads.get(0), requestId, cjPosId, bannerListener, newLoadItemListener);
                ads.get(0).render();  //调用render方法进行渲染
            }
        });
    }

    /**
     * Shows the stored full-screen ad on the given activity. Nothing happens if no load has
     * succeeded or destroyFullScreen has cleared the field.
     */
    public void showFullScreen(Activity activity) {
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    /**
     * Logs the call either way, which helps trace a show request made when interstitialAd is null.
     */
    public void showInterstitial(Activity activity) {
        LogUtils.logV(adTypeStr, plat + "-" + posId + "-" + "showInterstitial");
        if (interstitialAd != null) {
            interstitialAd.showFullScreenVideoAd(activity);
        } else {
            LogUtils.logV(adTypeStr, plat + "-" + posId + "-" + "interstitialAd=null");
        }
    }

    /**
     * Replaces everything in the container with the banner view. bannerView is set only after
     * render success, so before that the container is left untouched.
     */
    public void showBanner(ViewGroup adContainer) {
        if (bannerView != null) {
            adContainer.removeAllViews();
            adContainer.addView(bannerView);
        }
    }

    /**
     * Releases the SDK banner but keeps bannerAd and bannerView, so showBanner can still add the
     * old view afterwards.
     */
    public void destroyBanner() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    /**
     * Clears the container and adds the splash view from the ad stored by render success. Nothing
     * happens when no splash is held.
     */
    public void showSplash(ViewGroup adContainer) {
        if (ttSplashAd != null) {
            adContainer.removeAllViews();
            adContainer.addView(ttSplashAd.getSplashView());
        }
    }

    /**
     * Only drops the reference; no SDK destroy is called on the splash ad.
     */
    public void destroySplash() {
        if (ttSplashAd != null) {
            ttSplashAd = null;
        }
    }

    public void showRewardAd(Activity activity) {
        if (ttRewardVideoAd != null) {
            ttRewardVideoAd.showRewardVideoAd(activity);
        }
    }

    /**
     * Like destroyFullScreen and destroyInterstitial, this only clears the field, so the matching
     * show method becomes a no-op.
     */
    public void destroyReward() {
        if (ttRewardVideoAd != null) {
            ttRewardVideoAd = null;
        }
    }

    public void destroyFullScreen() {
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
    }

    public void destroyInterstitial() {
        LogUtils.logV(adTypeStr, plat + "-" + posId + "-" + "destroy");
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    /**
     * Must be set before the reward ad shows, because bindRewardVideo reads the field at show time
     * and again at reward time.
     */
    public TTSDK setIsServiceShow(boolean isServiceShow) {
        this.isServiceShow = isServiceShow;
        return this;
    }

    /**
     * Reports interstitial shows and clicks to HttpUtils and forwards them to the
     * CJInterstitialListener. Close is only forwarded, and video completion and skips are ignored.
     * The NewLoadItemListener parameter is not used by these callbacks.
     */
    private void bindInsertListener(Context activity, String cjPosId, String requestId, TTFullScreenVideoAd ad, CJInterstitialListener listener, NewLoadItemListener newLoadItemListener) {
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                HttpUtils.httpTaskShow(activity, cjPosId, plat, posId, priceCpm, deduct, userId, requestId, "", "", "");
                listener.onShow();
            }

            @Override
            public void onAdVideoBarClick() {
                HttpUtils.httpTaskClick(activity, cjPosId, plat, posId, priceCpm, deduct, userId, requestId);
                listener.onClick();
            }

            @Override
            public void onAdClose() {
                listener.onClose();
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkippedVideo() {

            }
        });
    }

    /**
     * Splash shows and clicks are reported and forwarded, and close is forwarded whatever close
     * type the SDK passes. Every forward checks the CJSplashListener for null.
     */
    private void bindSplashListener(Context activity, CSJSplashAd csjSplashAd, String requestId, String cjPosId, CJSplashListener listener) {
        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                HttpUtils.httpTaskShow(activity, cjPosId, plat, posId, priceCpm, deduct, userId, requestId, "", "", "");
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                HttpUtils.httpTaskClick(activity, cjPosId, plat, posId, priceCpm, deduct, userId, requestId);
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    /**
     * Wires the rewarded ad. A show reports and fires onShow and onVideoStart, a click reports and
     * forwards, and close and completion are forwarded. A valid reward goes to the caller as a
     * signed token. The server reward call is made on the show path or the reward path, depending
     * on isServiceShow.
     */
    private void bindRewardVideo(Context activity, String cjPosId, String requestId, TTRewardVideoAd mttRewardVideoAd, CJRewardListener rewardListener) {
        mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                HttpUtils.httpTaskShow(activity, cjPosId, plat, posId, priceCpm, deduct, userId, requestId, "", "", "");
                if (rewardListener != null) {
                    rewardListener.onShow();
                    rewardListener.onVideoStart();
                }
                // Server reward at show time: a new thread waits 1000 ms and then signs and sends
                // the call. This path does not depend on the SDK's reward verdict; the wait and
                // the network work stay off the callback's thread.
                if (isServiceShow && userId != null && !userId.equals("")) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                            }
                            long time = System.currentTimeMillis() / 1000;
                            // The signature is the MD5 of cjPosId, requestId, the current time in
                            // whole seconds, userId and Common.getSecret(), joined in that order.
                            // The same seconds value is also passed to httpRewardService.
                            String ss = Utils.getMD5(cjPosId + requestId + time + userId + Common.getSecret());
                            HttpUtils httpUtils = new HttpUtils();
                            httpUtils.httpRewardService(activity, time, cjPosId, userId, extend, requestId, ss);
                        }
                    }).start();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                HttpUtils.httpTaskClick(activity, cjPosId, plat, posId, priceCpm, deduct, userId, requestId);
                if (rewardListener != null) {
                    rewardListener.onClick();
                }
            }

            @Override
            public void onAdClose() {
                if (rewardListener != null) {
                    rewardListener.onClose();
                }
            }

            @Override
            public void onVideoComplete() {
                if (rewardListener != null) {
                    rewardListener.onVideoEnd();
                }
            }

            @Override
            public void onVideoError() {

            }

            // Left empty: rewards are handled only in onRewardArrived.
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                if (isRewardValid) {
                    // When isServiceShow is false, the server call is made here instead, with no
                    // delay, and only for a reward the SDK marks valid. The two conditions on
                    // isServiceShow are opposite, so one shown ad uses at most one of the two
                    // paths.
                    if (!isServiceShow && userId != null && !userId.equals("")) {
                        long time = System.currentTimeMillis() / 1000;
                        String ss = Utils.getMD5(cjPosId + requestId + time + userId + Common.getSecret());
                        HttpUtils httpUtils = new HttpUtils();
                        httpUtils.httpRewardService(activity, time, cjPosId, userId, extend, requestId, ss);
                    }
                    if (rewardListener != null) {
                        // The token is the MD5 of requestId followed by Common.getSecret(), so
                        // every reward from the same request gets the same token.
                        rewardListener.onReward(Utils.getMD5(requestId + Common.getSecret()));
                    }
                }
            }

            @Override
            public void onSkippedVideo() {

            }
        });
    }

    /**
     * Full-screen shows and clicks are reported and forwarded; close and video completion are only
     * forwarded. The CJFullListener is called without a null check, so loadFull needs a non-null
     * listener.
     */
    private void bindFullListener(Activity activity, String requestId, String cjPosId, TTFullScreenVideoAd mttFullVideoAd, CJFullListener listener) {
        mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                HttpUtils.httpTaskShow(activity, cjPosId, plat, posId, priceCpm, deduct, userId, requestId, "", "", "");
                listener.onShow();
            }

            @Override
            public void onAdVideoBarClick() {
                HttpUtils.httpTaskClick(activity, cjPosId, plat, posId, priceCpm, deduct, userId, requestId);
                listener.onClick();
            }

            @Override
            public void onAdClose() {
                listener.onClose();
            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
                listener.onVideoEnd();
            }

            @Override
            public void onSkippedVideo() {

            }
        });
    }

    /**
     * Must be set before the load, because the success callbacks read isBidding when they run.
     */
    public TTSDK setIsBidding(boolean isBidding) {
        this.isBidding = isBidding;
        return this;
    }

    /**
     * The first argument is stored as userId. An empty or null value turns off both server reward
     * paths in bindRewardVideo.
     */
    public TTSDK setInfo(String info, String extend) {
        this.userId = info;
        this.extend = extend;
        return this;
    }

    /**
     * Requests one native express ad with a 3000 ms timeout. Success is reported only from render
     * success in bindInformationListener. onNativeExpressAdLoad just binds, renders and keeps the
     * first ad, so the flag stays false until rendering answers or the deadline passes.
     */
    public void loadNativeExpress(final Context context, final String requestId, final String cjPosId, int width, int height, int count, final String posId, CJNativeExpressListener listener, NewLoadItemListener newLoadItemListener) {
        updateConfig(context);
        this.posId = posId;
        this.newLoadItemListener = newLoadItemListener;
        this.cjPosId = cjPosId;
        this.requestId = requestId;
        this.context = context;
        this.adType = AdType.NativeExpress;
        this.adTypeStr = "nativeExpress";
        LogUtils.logV(adTypeStr + "-" + "load", plat + "-" + posId);
        HttpUtils.httpTaskRequest(plat, posId, requestId);
        if (context == null) {
            HttpUtils.httpTaskError(plat, posId, requestId, "context=null");
            LogUtils.logV(adTypeStr, plat + "-" + posId + "-context=null");
            if (newLoadItemListener != null) {
                newLoadItemListener.onError(plat, posId);
            }
            return;
        }
        isCallBack.put(posId, false);
        Message msg = new Message();
        msg.obj = posId;
        // The deadline covers rendering as well as loading, because onLoad waits for the render
        // success callback.
        handler.sendMessageDelayed(msg, 3000L);
        this.posId = posId;
        // The express size is converted from pixels to dp, while the image size of 640 by 320 is
        // passed unchanged.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(Utils.px2dip(context, width), Utils.px2dip(context, height)).setImageAcceptedSize(640, 320)
                .setAdCount(1)
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context); // 采用显示调用
        if (mTTAdNative == null) {
            HttpUtils.httpTaskError(plat, posId, requestId, "ttAdNative=null");
            LogUtils.logV(adTypeStr, plat + "-" + posId + "-ttAdNative=null");
            if (newLoadItemListener != null) {
                newLoadItemListener.onError(plat, posId);
            }
            return;
        }
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            //加载失败回调
            @Override
            public void onError(int code, String message) {
                Boolean isCallBackB = isCallBack.get(posId);
                if (isCallBackB) {
                    return; // 回调成功一次即可
                }
                isCallBack.put(posId, true);
                HttpUtils.httpTaskError(plat, posId, requestId, code);
                LogUtils.logV(adTypeStr, plat + code + "---" + message);
                newLoadItemListener.onError(plat, posId);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Boolean isCallBackB = isCallBack.get(posId);
                if (isCallBackB) {
                    return; // 回调成功一次即可
                }

                // An empty or null list ends the request with onError right away and sets the
                // flag, so the timeout stays quiet.
                if (ads == null || ads.size() == 0) {
                    isCallBack.put(posId, true);
                    LogUtils.logV(adTypeStr, plat + "---list.size()=0");
                    newLoadItemListener.onError(plat, posId);
                } else {
                    // The listener is bound before render() so it is attached when the render
                    // result arrives. The first ad's view is tagged "0" and kept, together with
                    // the ad, for getNativeExpressView and destroyInformation.
                    bindInformationListener(context, requestId, cjPosId, ads.get(0), newLoadItemListener, listener);
                    ads.get(0).render();  //调用render方法进行渲染
                    ads.get(0).getExpressAdView().setTag("0");
                    nativeExpressView = ads.get(0).getExpressAdView();
                    information = ads.get(0);
                }
            }
        });
    }

    /**
     * Requests one draw-feed express video ad. Unlike banner and native express, onLoad is sent
     * right after render() is requested, without waiting for a render result. The render callbacks
     * below are empty.
     */
    public void loadVideoFlow(final Activity activity, String posId, String requestId, String cjPosId, int width, int height, CJVideoFlowListener videoFlowListener, NewLoadItemListener newLoadItemListener) {
        updateConfig(activity);
        this.posId = posId;
        this.newLoadItemListener = newLoadItemListener;
        this.cjPosId = cjPosId;
        this.requestId = requestId;
        this.context = activity;
        this.adType = AdType.VideoFlow;
        this.adTypeStr = "videoFlow";
        HttpUtils.httpTaskRequest(plat, posId, requestId);
        if (context == null) {
            HttpUtils.httpTaskError(plat, posId, requestId, "context=null");
            LogUtils.logV(adTypeStr, plat + "-" + posId + "-context=null");
            if (newLoadItemListener != null) {
                newLoadItemListener.onError(plat, posId);
            }
            return;
        }
        isCallBack.put(posId, false);
        Message msg = new Message();
        msg.obj = posId;
        handler.sendMessageDelayed(msg, 2000L);
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity); // 采用显示调用
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setExpressViewAcceptedSize(Utils.px2dip(activity, width), Utils.px2dip(activity, height))
                .setAdCount(1).build();
        if (mTTAdNative == null) {
            HttpUtils.httpTaskError(plat, posId, requestId, "ttAdNative=null");
            LogUtils.logV(adTypeStr, plat + "-" + posId + "-ttAdNative=null");
            if (newLoadItemListener != null) {
                newLoadItemListener.onError(plat, posId);
            }
            return;
        }
        mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            //加载失败回调
            @Override
            public void onError(int code, String message) {
                Boolean isCallBackB = isCallBack.get(posId);
                if (isCallBackB) {
                    return; // 回调成功一次即可
                }
                isCallBack.put(posId, true);
                HttpUtils.httpTaskError(plat, posId, requestId, code);
                LogUtils.logV("VideoFlow", plat + "-" + posId + "-" + code + "---" + message);
                newLoadItemListener.onError(plat, posId);
            }

            //加载成功回调
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Boolean isCallBackB = isCallBack.get(posId);
                if (isCallBackB) {
                    return; // 回调成功一次即可
                }
                // The flag is set up front, so either branch below settles the request, including
                // the bidding rejection.
                isCallBack.put(posId, true);
                if (ads == null || ads.size() == 0) {
                    HttpUtils.httpTaskError(plat, posId, requestId, "size=0");
                    LogUtils.logV("VideoFlow", plat + "---size=0");
                    newLoadItemListener.onError(plat, posId);
                } else {
                    videoFlowAd = ads.get(0);
                    if (isBidding) {
                        int price = 0;
                        try {
                            Map<String, Object> maps = videoFlowAd.getMediaExtraInfo();
                            if (maps != null) {
                                Object priceObj = maps.get("price");
                                if (priceObj != null && priceObj instanceof Integer) {
                                    price = Integer.valueOf(priceObj.toString());
                                }
                            }
                        } catch (Exception e) {

                        }
                        if (price < priceCpm) {
                            HttpUtils.httpTaskError(plat, posId, requestId, "bidding-eCpm<后台设定");
                            LogUtils.logV(adTypeStr, plat + "-" + posId + "-" + price + "-bidding-eCpm<后台设定");
                            if (newLoadItemListener != null) {
                                newLoadItemListener.onError(plat, posId);
                            }
                            return;
                        }
                        priceCpm = price;
                    }
                    priceCpm = (int) (priceCpm * ((10000 - deduct) / 10000.0));
                    HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, posId, requestId, "", "");
                    // The view is taken before render() and shared by every video and interaction
                    // callback below, so the caller always gets the same view object.
                    videoFlowView = videoFlowAd.getExpressAdView();
                    videoFlowAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                        @Override
                        public void onVideoLoad() {
                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            LogUtils.logV("VideoFlow", plat + errorCode + "--" + extraCode);
                        }

                        @Override
                        public void onVideoAdStartPlay() {
                            videoFlowListener.onVideoStart(videoFlowView);
                        }

                        @Override
                        public void onVideoAdPaused() {
                            videoFlowListener.onVideoPaused(videoFlowView);
                        }

                        @Override
                        public void onVideoAdContinuePlay() {
                            videoFlowListener.onVideoResume(videoFlowView);
                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {

                        }

                        @Override
                        public void onClickRetry() {

                        }

                        @Override
                        public void onVideoAdComplete() {
                            videoFlowListener.onVideoCompleted(videoFlowView);
                        }
                    });
                    videoFlowAd.setCanInterruptVideoPlay(true); // allow interrupt video play
                    // Shows and clicks are reported with the posId, priceCpm and deduct values
                    // held when the event fires, then forwarded with the stored view.
                    videoFlowAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            HttpUtils.httpTaskClick(activity, cjPosId, plat, posId, priceCpm, deduct, userId, requestId);
                            videoFlowListener.onClick(videoFlowView);
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            HttpUtils.httpTaskShow(activity, cjPosId, plat, posId, priceCpm, deduct, userId, requestId, "", "", "");
                            videoFlowListener.onShow(videoFlowView);
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                        }

                        @Override
                        public void onAdDismiss() {
                        }
                    });

                    videoFlowAd.render();  //调用render方法进行渲染
                    newLoadItemListener.onLoad(plat, posId, priceCpm);
                }
            }
        });
    }

    /**
     * Wires the native express ad. Clicks and shows are reported and forwarded with the ad's view.
     * A render failure is only logged, so the 3000 ms timeout ends that request. The first render
     * success runs the bidding check, applies the deduction and reports success before onLoad.
     */
    private void bindInformationListener(final Context activity, final String requestId, final String cjPosId, final TTNativeExpressAd ad, NewLoadItemListener itemListener, final CJNativeExpressListener listener) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            //广告点击回调
            @Override
            public void onAdClicked(View view, final int type) {
                HttpUtils.httpTaskClick(activity, cjPosId, plat, posId, priceCpm, deduct, userId, requestId);
                listener.onClick(ad.getExpressAdView());
            }

            //广告展示回调
            @Override
            public void onAdShow(View view, int type) {
                HttpUtils.httpTaskShow(activity, cjPosId, plat, posId, priceCpm, deduct, userId, requestId, "", "", "");
                listener.onShow(ad.getExpressAdView());
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.logV("NativeExpress", plat + code + "---" + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Boolean isCallBackB = isCallBack.get(posId);
                if (isCallBackB) {
                    return; // 回调成功一次即可
                }
                isCallBack.put(posId, true);
                // Same bidding rule as the other types. For example, a floor of 500 and a price of
                // 700 becomes priceCpm 700; with deduct 1000 it is then reported as 630.
                if (isBidding) {
                    int price = 0;
                    try {
                        Map<String, Object> maps = ad.getMediaExtraInfo();
                        if (maps != null) {
                            Object priceObj = maps.get("price");
                            if (priceObj != null && priceObj instanceof Integer) {
                                price = Integer.valueOf(priceObj.toString());
                            }
                        }
                    } catch (Exception e) {

                    }
                    if (price < priceCpm) {
                        HttpUtils.httpTaskError(plat, posId, requestId, "bidding-eCpm<后台设定");
                        LogUtils.logV(adTypeStr, plat + "-" + posId + "-" + price + "-bidding-eCpm<后台设定");
                        if (itemListener != null) {
                            itemListener.onError(plat, posId);
                        }
                        return;
                    }
                    priceCpm = price;
                }
                priceCpm = (int) (priceCpm * ((10000 - deduct) / 10000.0));
                HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, posId, requestId, "", "");
                itemListener.onLoad(plat, posId, priceCpm);
            }
        });
        // The dislike callback is attached after the interaction listener, and only when the
        // context is an Activity.
        bindInformationDislike(activity, requestId, cjPosId, ad, listener);
    }

    private void bindInformationDislike(final Context activity, final String requestId, final String cjPosId, final TTNativeExpressAd ad, final CJNativeExpressListener listener) {
        // The SDK's dislike dialog takes an Activity. With any other Context no dislike callback
        // is set, and onClose is not reached from this code.
        if (activity instanceof Activity) {
            ad.setDislikeCallback((Activity) activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                // Any chosen dislike reason closes the ad. Removing the view from its container is
                // left to the listener, unlike the banner handler.
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    listener.onClose(ad.getExpressAdView());
                }

                @Override
                public void onCancel() {
                }
            });

        }
    }

    /**
     * destroyInformation and destroyVideoFlow call the SDK's destroy but keep the ad and view
     * fields.
     */
    public void destroyInformation() {
        if (information != null) {
            information.destroy();
        }
    }

    public void destroyVideoFlow() {
        if (videoFlowAd != null) {
            videoFlowAd.destroy();
        }
    }

    /**
     * Wires the banner. Clicks and shows are reported and forwarded. The first render success
     * stores the ad and its view, checks the bid, applies the deduction, reports success and sends
     * onLoad. A dislike handler is attached afterwards.
     */
    private void bindBannerListener(final Activity activity, final TTNativeExpressAd ad, final String requestId, final String cjPosId, CJBannerListener bannerListener, final NewLoadItemListener newLoadItemListener) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, final int type) {
                HttpUtils.httpTaskClick(activity, cjPosId, plat, posId, priceCpm, deduct, userId, requestId);
                bannerListener.onClick();
            }

            //广告展示回调
            @Override
            public void onAdShow(View view, int type) {
                HttpUtils.httpTaskShow(activity, cjPosId, plat, posId, priceCpm, deduct, userId, requestId, "", "", "");
                bannerListener.onShow();
            }

            // Render failure is ignored here, so a banner that fails to render is ended by the
            // 2000 ms timeout.
            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Boolean isCallBackB = isCallBack.get(posId);
                if (isCallBackB) {
                    return; // 回调成功一次即可
                }
                isCallBack.put(posId, true);
                bannerAd = ad;
                bannerView = bannerAd.getExpressAdView();
                if (isBidding) {
                    int price = 0;
                    try {
                        Map<String, Object> maps = bannerAd.getMediaExtraInfo();
                        if (maps != null) {
                            Object priceObj = maps.get("price");
                            if (priceObj != null && priceObj instanceof Integer) {
                                price = Integer.valueOf(priceObj.toString());
                            }
                        }
                    } catch (Exception e) {

                    }
                    if (price < priceCpm) {
                        HttpUtils.httpTaskError(plat, posId, requestId, "bidding-eCpm<后台设定");
                        LogUtils.logV(adTypeStr, plat + "-" + posId + "-" + price + "-bidding-eCpm<后台设定");
                        if (newLoadItemListener != null) {
                            newLoadItemListener.onError(plat, posId);
                        }
                        return;
                    }
                    priceCpm = price;
                }
                // Banner applies the same 1/10000 deduction as the other ad types.
                priceCpm = (int) (priceCpm * ((10000 - deduct) / 10000.0));
                HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, posId, requestId, "", "");
                newLoadItemListener.onLoad(plat, posId, priceCpm);
            }
        });
        bindBannerDislike(activity, ad, bannerListener);
    }

    /**
     * When a dislike reason is chosen, it runs on the UI thread: it detaches bannerView from its
     * parent, tells the listener and then destroys the ad. It reads the bannerView field, which
     * render success sets.
     */
    private void bindBannerDislike(Activity activity, final TTNativeExpressAd ad, final CJBannerListener osetListener) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bannerView.getParent() != null) {
                            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                        }
                        // The listener hears onClose only after the view has left its container
                        // and before the ad is destroyed.
                        osetListener.onClose();
                        ad.destroy();
                    }
                });
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
    }
}
