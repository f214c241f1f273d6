/*
 * Wraps the wm ad SDK (WMAdSdk and its WMAd* classes) so the surrounding ad layer can initialise
 * it and load, bid on, show and destroy reward, interstitial, splash and native express ads
 * through one object. Each load method stores the request's ids and listener in shared fields,
 * reports the request through HttpUtils, arms a 2-second timeout on a main-looper Handler and then
 * starts the SDK load. The SDK callbacks and the timeout race on the shared isCallBack flag, so
 * whichever fires first decides whether the NewLoadItemListener hears onLoad or onError. Show,
 * win-notification and destroy calls act on the ad object kept from the last load of each type. A
 * splash load first waits for init to set Common.isInitSuccessWM.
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

import java.util.HashMap;

import cj.mobile.ad.codeUtil.WangMCode;
import cj.mobile.listener.CJInterstitialListener;
import cj.mobile.listener.CJNativeExpressListener;
import cj.mobile.listener.CJRewardListener;
import cj.mobile.listener.CJSplashListener;
import cj.mobile.utils.AdType;
import cj.mobile.utils.Common;
import cj.mobile.utils.HttpUtils;
import cj.mobile.utils.LogUtils;
import cj.mobile.utils.NewLoadItemListener;
import cj.mobile.utils.Utils;
import cj.mobile.wm.appsdkdex.WMAdSdk;
import cj.mobile.wm.appsdkdex.WMCustomPrivateController;
import cj.mobile.wm.appsdkdex.ads.WMAdInterstitial;
import cj.mobile.wm.appsdkdex.ads.WMAdNativeExpress;
import cj.mobile.wm.appsdkdex.ads.WMAdRewardVideo;
import cj.mobile.wm.appsdkdex.ads.WMAdSplashad;
import cj.mobile.wm.common.Ilistener.XAdInterstitialListener;
import cj.mobile.wm.common.Ilistener.XAdNativeExpressListener;
import cj.mobile.wm.common.Ilistener.XAdRewardVideoListener;
import cj.mobile.wm.common.Ilistener.XAdSplashListener;
import cj.mobile.wm.common.bean.WMAdSlot;

/**
 * One instance holds the state of its most recent load; starting another load on the same instance
 * overwrites shared fields such as isCallBack, priceCpm, resId and imageUrl that the earlier
 * load's callbacks still read.
 */
public class WangMSDK {

    /**
     * Receives the single onLoad or onError for the current load from the timeout handler; the SDK
     * callbacks instead use the listener parameter of the load method that created them.
     */
    public NewLoadItemListener listener;
    public WMAdInterstitial interstitialAd;
    public WMAdNativeExpress nativeExpressAd;
    public WMAdRewardVideo rewardVideoAd;
    public WMAdSplashad splashAd;

    /**
     * Platform tag put into the log lines and passed to every HttpUtils report and listener call
     * in the load paths.
     */
    public String plat = "wm";
    /**
     * Compared directly with the SDK's getECPM. When bidding it enters as a floor and is replaced
     * by the won eCPM; in all modes it is then reduced by deduct before being reported and handed
     * to onLoad.
     */
    public int priceCpm;
    public boolean isBidding;
    /**
     * Deduction in parts per 10000 applied to priceCpm on success: 0 keeps the price, 10000
     * reduces it to 0.
     */
    public int deduct;
    /**
     * Set to true only when the 2-second timeout wins the race against the SDK callbacks.
     */
    public boolean isError;
    /**
     * Passed inverted to setMuted on interstitial and native express slots; the reward and splash
     * slots don't use it.
     */
    public boolean isVideoSound = true;
    /**
     * userId and extend go into show and click reports and the reward service call; requestId ties
     * every report of one load together.
     */
    public String userId, extend, requestId;
    /**
     * Chooses when the server-side reward is sent. True sends it one second after exposure, and
     * false sends it from onRewarded. Either way it is only sent when userId is non-empty.
     */
    public boolean isServiceShow;
    public String posId, cjPosId;
    public String adTypeStr;
    /**
     * Records which ad type was loaded last, so that biddingSuccess notifies the right ad object.
     */
    public int adType;
    public View nativeExpressView, bannerView;

    public Context context;
    /**
     * Splash countdown handed to WMAdSlot.setCountDownDuration; it stays 0 unless setCountDownTime
     * is called.
     */
    public int countDownTime = 0;
    /**
     * Boxed and null until a load sets it to false. It becomes true once the first callback or the
     * timeout for the current load has reported, and after that the others return early.
     */
    public Boolean isCallBack;

    public String getResId() {
        return resId;
    }

    /**
     * Creative id, title, description and material URL, read from getAdInfo on success. Keys
     * missing from that map leave the previous load's values in place. resId and imageUrl also go
     * into the success and show reports.
     */
    public String resId = "", title = "", desc = "", imageUrl = "";

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Bound to the main looper, so the timeout and the splash load posted from a worker thread
     * both run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == 111) {
                // message 111 is not a load timeout
            } else {
                // The load methods post a plain Message (what 0) carrying the ad position id, so
                // this branch is the 2-second load timeout.
                String adPosId = (String) msg.obj;
                // If an SDK callback already reported, the timeout is stale and stops here. The
                // load methods never remove the timer after success, so this check is what keeps
                // onError from following onLoad.
                if (isCallBack) return;
                isError = true;
                isCallBack = true;
                LogUtils.logV(adTypeStr, plat + "-" + adPosId + "----timeOut");
                HttpUtils.httpTaskError(plat, adPosId, requestId, "timeOut");
                if (listener != null) listener.onError(plat, adPosId);
            }

        }
    };


    /**
     * The setters return this so they can be chained. Their values are read by the loads and
     * callbacks that run afterwards.
     */
    public WangMSDK setIsVideoSound(boolean videoSound) {
        this.isVideoSound = videoSound;
        return this;
    }

    public WangMSDK setIsServiceShow(boolean isServiceShow) {
        this.isServiceShow = isServiceShow;
        return this;
    }

    /**
     * Reward reporting on both the exposure and the onRewarded path is skipped when userId is null
     * or empty.
     */
    public WangMSDK setInfo(String userId, String extend) {
        this.userId = userId;
        this.extend = extend;
        return this;
    }

    /**
     * Builds and starts the SDK and records the outcome in Common.isInitSuccessWM (1 success, 2
     * failure), logging the elapsed milliseconds; loadSplash polls that value while it is 0.
     */
    public void init(Context mContext, String keyId, String secret) {
        final long start = System.currentTimeMillis();

        WMAdSdk.Builder builder = new WMAdSdk.Builder();
        builder.setToken(secret);
        builder.setkey(keyId);
        builder.enablePersonalized(!Common.offPersonal);  //设置是否选择个性化广告，可选
        builder.enableSensor(Common.isOpenShake); //设置是否开启传感器，可选
        // When Common.privacyCompliance is true, the four device-data checks below all return
        // false; app-list access follows its own flag instead.
        builder.setPrivateController(new WMCustomPrivateController() {
            @Override
            public boolean isCanUsePhoneState() {
                return !Common.privacyCompliance;
            }

            @Override
            public boolean isCanUseWifiState() {
                return !Common.privacyCompliance;
            }

            @Override
            public boolean isCanUseLocation() {
                return !Common.privacyCompliance;
            }

            @Override
            public boolean isCanUseBootId() {
                return !Common.privacyCompliance;
            }

            @Override
            public boolean isCanUseAppList() {
                return Common.isCanUseAppList;
            }
        });
        // The init result arrives through this callback, possibly after init returns, so only the
        // splash path waits for it.
        builder.build(mContext).init(new WMAdSdk.IInitCallback() {
            @Override
            public void onSuccess() {
                long end = System.currentTimeMillis();
                // 1 releases a splash load waiting in loadSplash and lets loadSplashTemp go on to
                // load.
                Common.isInitSuccessWM = 1;
                LogUtils.logV("init-wm", "success-version-" + new WangMCode().getVersion() + ":" + (end - start));
            }

            @Override
            public void onFail(String s) {
                // 2 also ends the splash wait, but loadSplashTemp then fails that load at once.
                Common.isInitSuccessWM = 2;
                long end = System.currentTimeMillis();
                LogUtils.logV("init-wm", "error-" + s + "-version-" + new WangMCode().getVersion() + ":" + (end - start));
            }
        });
    }

    /**
     * Reward load: reports the request, checks the context, arms the timeout and starts the SDK
     * load. Success arrives through onAdLoad, and exposure also drives the server-side reward
     * report.
     */
    public void loadReward(Context mContext, String cjPosId, String adPosId, String requestId, CJRewardListener rewardListener, NewLoadItemListener listener) {
        // The request is reported before the context check, so a null context yields a request
        // report followed by an error report.
        HttpUtils.httpTaskRequest(plat, adPosId, requestId);
        this.listener = listener;
        this.cjPosId = cjPosId;
        this.requestId = requestId;
        this.posId = adPosId;
        this.context = mContext;
        adType = AdType.Reward;
        adTypeStr = "reward";
        String debug = "reward-load";
        if (isBidding) debug += "-bidding";
        LogUtils.logV(debug, plat + "-" + adPosId);
        // This return comes before the timer is armed and before isCallBack is reset, so onError
        // is called directly and no timeout follows.
        if (context == null) {
            HttpUtils.httpTaskError(plat, adPosId, requestId, "context=null");
            LogUtils.logV(adTypeStr, plat + "-" + adPosId + "-context=null");
            if (listener != null) {
                listener.onError(plat, adPosId);
            }
            return;
        }

        // Removing what-0 messages cancels a timeout still pending from an earlier load on this
        // instance, so that timeout can't fail the new load.
        handler.removeMessages(0);
        isCallBack = false;
        Message message = new Message();
        message.obj = adPosId;
        // 2000 ms. If neither onAdLoad nor onNoAd has fired by then, the handler reports a
        // timeout, and later SDK callbacks return early.
        handler.sendMessageDelayed(message, 2000);

        WMAdSlot slot = new WMAdSlot.Builder()
                .setSlotId(adPosId)  //广告请求ID
                .setOrientation(2)
                .builder();

        // In this listener success is handled in onAdLoad; onAdRequest is left empty.
        rewardVideoAd = new WMAdRewardVideo(slot, new XAdRewardVideoListener() {
            @Override
            public void onAdRequest() {

            }

            @Override
            public void onAdLoad() {
                // The first of load, no-ad or timeout to set isCallBack wins, so a late load can't
                // report success after a timeout already reported failure.
                if (isCallBack) return;
                isCallBack = true;
                if (rewardVideoAd == null) {
                    HttpUtils.httpTaskError(plat, adPosId, requestId, "AD=null");
                    LogUtils.logV(adTypeStr, plat + "-" + adPosId + "-AD=null");
                    if (listener != null) listener.onError(plat, adPosId);
                    return;
                }
                // In bidding mode priceCpm is the floor. With a floor of 300, an eCPM of 250 fails
                // the load, while 420 becomes the new priceCpm.
                if (isBidding) {
                    int eCPM = rewardVideoAd.getECPM();
                    if (eCPM < priceCpm) {
                        HttpUtils.httpTaskError(plat, adPosId, requestId, "bidding-eCpm<后台设定");
                        LogUtils.logV(adTypeStr, plat + "-" + adPosId + "-" + eCPM + "-bidding-eCpm<后台设定");
                        listener.onError(plat, adPosId);
                        return;
                    }
                    priceCpm = rewardVideoAd.getECPM();
                }
                // The compound assignment truncates back to int. For example, 420 with deduct 1500
                // gives 420 × 0.85 = 357.0, stored as 357, and 333 gives 283.05, stored as 283.
                priceCpm *= (10000 - deduct) / 10000.0;
                // Keys are looked up with exact case, including "AdDescription", and each value
                // found is stored through toString.
                if (rewardVideoAd.getAdInfo() != null) {
                    HashMap<String, Object> aadInfo = rewardVideoAd.getAdInfo();
                    Object crid = aadInfo.get("crid");
                    Object adTitle = aadInfo.get("adTitle");
                    Object adDescription = aadInfo.get("AdDescription");
                    Object materialUrls = aadInfo.get("materialUrls");
                    if (crid != null) resId = crid.toString();
                    if (adTitle != null) title = adTitle.toString();
                    if (adDescription != null) desc = adDescription.toString();
                    if (materialUrls != null) {
                        imageUrl = materialUrls.toString();
                    }
                }
                HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, adPosId, requestId, imageUrl, resId);
                if (listener != null) listener.onLoad(plat, adPosId, priceCpm);
            }

            @Override
            public void onExposure() {
                // getRequestId is wrapped so that an exception from it still lets the show report
                // and listener calls go ahead, with "unknown" as the nonce.
                String nonce = "unknown";
                try {
                    nonce = rewardVideoAd.getRequestId();
                } catch (Exception e) {
                }
                HttpUtils.httpTaskShow(mContext, cjPosId, plat, adPosId, priceCpm, deduct, userId, requestId, nonce, imageUrl, resId);
                if (rewardListener != null) {
                    rewardListener.onShow();
                    rewardListener.onVideoStart();
                }
                // Server-side reward on exposure runs on a new thread that first sleeps one
                // second, keeping the sleep and the network call off the callback thread.
                if (isServiceShow && userId != null && !userId.equals("")) {
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e1) {
                            }
                            long reward_timestamp = System.currentTimeMillis() / 1000;
                            // The token is the MD5 of cjPosId, requestId, the Unix time in
                            // seconds, userId and Common.getSecret, concatenated in that order;
                            // the same timestamp is passed to httpRewardService.
                            String reward_token = Utils.getMD5(cjPosId + requestId + reward_timestamp + userId + Common.getSecret());
                            new HttpUtils().httpRewardService(mContext, reward_timestamp, cjPosId, userId, extend, requestId, reward_token);
                        }
                    }).start();
                }
            }

            @Override
            public void onVideoComplete() {
                if (rewardListener != null) rewardListener.onVideoEnd();
            }

            @Override
            public void onVideoError(String error) {

            }

            @Override
            public void onRewarded(boolean isReward, Bundle bundle) {
                // Mirrors the exposure branch: with isServiceShow false the reward service call is
                // made here, so each setting sends it from exactly one place.
                if (!isServiceShow && userId != null && !userId.equals("")) {
                    long reward_timestamp = System.currentTimeMillis() / 1000;
                    String reward_token = Utils.getMD5(cjPosId + requestId + reward_timestamp + userId + Common.getSecret());
                    new HttpUtils().httpRewardService(mContext, reward_timestamp, cjPosId, userId, extend, requestId, reward_token);
                }
                // onReward receives MD5(requestId + secret), which depends only on the request and
                // not on the reward timestamp.
                if (rewardListener != null) rewardListener.onReward(Utils.getMD5(requestId + Common.getSecret()));
            }

            @Override
            public void onAdClose() {
                if (rewardListener != null) rewardListener.onClose();
            }

            @Override
            public void onClick() {
                HttpUtils.httpTaskClick(mContext, cjPosId, plat, adPosId, priceCpm, deduct, userId, requestId);
                if (rewardListener != null) rewardListener.onClick();
            }

            // Logs before the isCallBack check, so a no-ad arriving after a timeout still shows in
            // the log but is not reported again.
            @Override
            public void onNoAd(String error) {
                LogUtils.logV(adTypeStr, plat + "-" + adPosId + "-" + error);
                if (isCallBack) return;
                isCallBack = true;
                HttpUtils.httpTaskError(plat, adPosId, requestId, error);
                if (listener != null) listener.onError(plat, adPosId);
            }
        });
        // load is called only after rewardVideoAd is assigned, so the callbacks can read that
        // field.
        rewardVideoAd.load();
    }

    /**
     * Same flow as loadReward, except that slot muting follows isVideoSound and success is handled
     * in the listener's onAdRequest.
     */
    public void loadInterstitial(Context mContext, String cjPosId, String adPosId, String requestId, CJInterstitialListener interListener, NewLoadItemListener listener) {
        this.listener = listener;
        this.cjPosId = cjPosId;
        this.requestId = requestId;
        this.posId = adPosId;
        this.context = mContext;
        adType = AdType.Interstitial;
        adTypeStr = "interstitial";

        HttpUtils.httpTaskRequest(plat, adPosId, requestId);
        String debug = adTypeStr + "-load";
        if (isBidding) debug += "-bidding";
        LogUtils.logV(debug, plat + "-" + adPosId);
        if (mContext == null) {
            HttpUtils.httpTaskError(plat, adPosId, requestId, "context=null");
            LogUtils.logV(adTypeStr, plat + "-" + adPosId + "-context=null");
            if (listener != null) listener.onError(plat, adPosId);
            return;
        }


        handler.removeMessages(0);
        isCallBack = false;
        Message message = new Message();
        message.obj = adPosId;
        handler.sendMessageDelayed(message, 2000);

        WMAdSlot slot = new WMAdSlot.Builder()
                .setSlotId(adPosId)  // 广告请求ID
                .setMuted(!isVideoSound)  // 设置广告是否静音
                .builder();
        interstitialAd = new WMAdInterstitial(slot, new XAdInterstitialListener() {
            // In this listener onAdRequest holds the success path: bidding check, deduction, ad
            // info and onLoad.
            @Override
            public void onAdRequest() {
                if (isCallBack) return;
                isCallBack = true;
                if (interstitialAd == null) {
                    HttpUtils.httpTaskError(plat, adPosId, requestId, "ad=null");
                    LogUtils.logV(adTypeStr, plat + "-" + adPosId + "-ad=null");
                    if (listener != null) listener.onError(plat, adPosId);
                    return;
                }
                if (isBidding) {
                    int eCPM = interstitialAd.getECPM();
                    if (eCPM < priceCpm) {
                        HttpUtils.httpTaskError(plat, adPosId, requestId, "bidding-eCpm<后台设定");
                        LogUtils.logV(adTypeStr, plat + "-" + adPosId + "-" + eCPM + "-bidding-eCpm<后台设定");
                        listener.onError(plat, adPosId);
                        return;
                    }
                    priceCpm = interstitialAd.getECPM();
                }
                priceCpm *= (10000 - deduct) / 10000.0;
                if (interstitialAd.getAdInfo() != null) {
                    HashMap<String, Object> aadInfo = interstitialAd.getAdInfo();
                    Object crid = aadInfo.get("crid");
                    Object adTitle = aadInfo.get("adTitle");
                    Object adDescription = aadInfo.get("AdDescription");
                    Object materialUrls = aadInfo.get("materialUrls");
                    if (crid != null) resId = crid.toString();
                    if (adTitle != null) title = adTitle.toString();
                    if (adDescription != null) desc = adDescription.toString();
                    if (materialUrls != null) {
                        imageUrl = materialUrls.toString();
                    }
                }
                HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, adPosId, requestId, imageUrl, resId);
                if (listener != null) listener.onLoad(plat, adPosId, priceCpm);
            }

            @Override
            public void onExposure() {
                String nonce = "unknown";
                try {
                    nonce = interstitialAd.getRequestId();
                } catch (Exception e) {
                }
                HttpUtils.httpTaskShow(mContext, cjPosId, plat, adPosId, priceCpm, deduct, userId, requestId, nonce, imageUrl, resId);
                if (interListener != null) interListener.onShow();
            }

            @Override
            public void onAdClose() {
                if (interListener != null) interListener.onClose();
            }

            @Override
            public void onClick() {
                HttpUtils.httpTaskClick(mContext, cjPosId, plat, adPosId, priceCpm, deduct, userId, requestId);
                if (interListener != null) interListener.onClick();
            }

            @Override
            public void onNoAd(String error) {
                if (isCallBack) return;
                isCallBack = true;
                HttpUtils.httpTaskError(plat, adPosId, requestId, error);
                if (listener != null) listener.onError(plat, adPosId);
                LogUtils.logV("interstitial", plat + "-" + adPosId + "-" + error);
            }
        });
        interstitialAd.load();
    }

    /**
     * Splash load: reports the request, then on a worker thread arms the timeout and waits for SDK
     * init before posting loadSplashTemp to the main thread. The context is only checked after
     * that wait.
     */
    public void loadSplash(Context mContext, String cjPosId, String adPosId, String requestId, int width, int height, CJSplashListener baslistener, NewLoadItemListener listener) {
        HttpUtils.httpTaskRequest(plat, adPosId, requestId);
        this.listener = listener;
        this.cjPosId = cjPosId;
        this.requestId = requestId;
        this.posId = adPosId;
        this.context = mContext;
        adType = AdType.Splash;
        adTypeStr = "splash";

        handler.removeMessages(0);
        // isCallBack is reset on the calling thread before the worker starts, so the timeout and
        // loadSplashTemp both see the new load as unreported.
        isCallBack = false;
        new Thread(new Runnable() {
            @Override
            public void run() {

                Message message = new Message();
                message.obj = adPosId;
                // Posted before the wait, so the 2-second budget includes time spent waiting for
                // init. If init takes longer, the timeout reports onError and the later load's
                // callbacks return early.
                handler.sendMessageDelayed(message, 2000);

                // wait until the SDK init has finished, successfully or not
                while (Common.isInitSuccessWM == 0) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {

                    }
                }
                // Hands control back to the main looper, so loadSplashTemp and the SDK load start
                // on the UI thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadSplashTemp(mContext, cjPosId, adPosId, requestId, width, height, baslistener, listener);
                    }
                });
            }
        }).start();
    }

    /**
     * Runs on the main thread once init is no longer pending. Both the init-failure and
     * null-context exits check isCallBack, since the timeout may already have reported.
     */
    public void loadSplashTemp(Context mContext, String cjPosId, String adPosId, String requestId, int width, int height, CJSplashListener baslistener, NewLoadItemListener listener) {
        String debug = adTypeStr + "-load";
        if (isBidding) debug += "-bidding";
        LogUtils.logV(debug, plat + "-" + adPosId);
        // The value 2 is set by init's onFail, so no splash is requested from an SDK that failed
        // to initialise.
        if (Common.isInitSuccessWM == 2) {
            if (isCallBack) return;
            isCallBack = true;
            HttpUtils.httpTaskError(plat, adPosId, requestId, "初始化失败");
            LogUtils.logV(adTypeStr, plat + "-" + adPosId + "-初始化失败");
            if (listener != null) listener.onError(plat, adPosId);
            return;
        }
        if (mContext == null) {
            if (isCallBack) return;
            isCallBack = true;
            HttpUtils.httpTaskError(plat, adPosId, requestId, "context=null");
            LogUtils.logV(adTypeStr, plat + "-" + adPosId + "-context=null");
            if (listener != null) listener.onError(plat, adPosId);
            return;
        }


        // The splash slot takes the caller's width and height plus countDownTime, with no muting
        // setting.
        WMAdSlot slot = new WMAdSlot.Builder()
                .setSlotId(adPosId)  //广告请求ID
                .setAdSize(width, height)
                .setCountDownDuration(countDownTime)
                .builder();

        splashAd = new WMAdSplashad(slot, new XAdSplashListener() {

            @Override
            public void onAdRequest() {
                if (isCallBack) return;
                isCallBack = true;
                if (splashAd == null) {
                    HttpUtils.httpTaskError(plat, adPosId, requestId, "ad=null");
                    LogUtils.logV(adTypeStr, plat + "-" + adPosId + "-ad=null");
                    if (listener != null) listener.onError(plat, adPosId);
                    return;
                }
                if (isBidding) {
                    int eCPM = splashAd.getECPM();
                    if (eCPM < priceCpm) {
                        HttpUtils.httpTaskError(plat, adPosId, requestId, "bidding-eCpm<后台设定");
                        LogUtils.logV(adTypeStr, plat + "-" + adPosId + "-" + eCPM + "-bidding-eCpm<后台设定");
                        if (listener != null) listener.onError(plat, adPosId);
                        return;
                    }
                    priceCpm = splashAd.getECPM();
                }
                if (splashAd.getAdInfo() != null) {
                    HashMap<String, Object> aadInfo = splashAd.getAdInfo();
                    Object crid = aadInfo.get("crid");
                    Object adTitle = aadInfo.get("adTitle");
                    Object adDescription = aadInfo.get("AdDescription");
                    Object materialUrls = aadInfo.get("materialUrls");
                    if (crid != null) resId = crid.toString();
                    if (adTitle != null) title = adTitle.toString();
                    if (adDescription != null) desc = adDescription.toString();
                    if (materialUrls != null) {
                        imageUrl = materialUrls.toString();
                    }
                }
                // Here the deduction comes after the ad info is read. The price is the same as in
                // the other paths, because nothing in between reads priceCpm.
                priceCpm *= (10000 - deduct) / 10000.0;
                HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, adPosId, requestId, imageUrl, resId);
                if (listener != null) listener.onLoad(plat, adPosId, priceCpm);
            }

            @Override
            public void onAdZoomOut() {

            }

            @Override
            public void onAdZoomOutClick() {


            }

            @Override
            public void onAdZoomOutDismissed() {


            }

            @Override
            public void onExposure() {
                String nonce = "unknown";
                try {
                    nonce = splashAd.getRequestId();
                } catch (Exception e) {
                }
                HttpUtils.httpTaskShow(mContext, cjPosId, plat, adPosId, priceCpm, deduct, userId, requestId, nonce, imageUrl, resId);
                if (baslistener != null) baslistener.onShow();
            }


            @Override
            public void onAdDismissed() {
                baslistener.onClose();
            }

            @Override
            public void onClick() {
                HttpUtils.httpTaskClick(mContext, cjPosId, plat, adPosId, priceCpm, deduct, userId, requestId);
                if (baslistener != null) baslistener.onClick();
            }

            @Override
            public void onNoAd(String error) {
                if (isCallBack) return;
                isCallBack = true;
                HttpUtils.httpTaskError(plat, adPosId, requestId, error);
                LogUtils.logV(adTypeStr, plat + "-" + adPosId + "-" + error);
                if (listener != null) listener.onError(plat, adPosId);
            }


        });
        splashAd.load();
    }

    /**
     * Native express load: the CJNativeExpressListener gets view events, while itemListener gets
     * the single onLoad or onError. Success is decided only when a view renders.
     */
    public void loadNativeExpress(Context mContext, String cjPosId, String adPosId, String requestId, int imageWidth, int imageHight, CJNativeExpressListener listener, NewLoadItemListener itemListener) {
        HttpUtils.httpTaskRequest(plat, adPosId, requestId);
        this.listener = itemListener;
        this.cjPosId = cjPosId;
        this.posId = adPosId;
        this.requestId = requestId;
        this.context = mContext;
        adType = AdType.NativeExpress;
        adTypeStr = "nativeExpress";

        String debug = adTypeStr + "-load";
        if (isBidding) debug += "-bidding";
        LogUtils.logV(debug, plat + "-" + adPosId);
        if (mContext == null) {
            HttpUtils.httpTaskError(plat, adPosId, requestId, "context=null");
            LogUtils.logV(adTypeStr, plat + "-" + adPosId + "-context=null");
            if (itemListener != null) itemListener.onError(plat, adPosId);
            return;
        }

        handler.removeMessages(0);
        isCallBack = false;
        Message message = new Message();
        message.obj = adPosId;
        handler.sendMessageDelayed(message, 2000);

        WMAdSlot slot = new WMAdSlot.Builder()
                .setSlotId(adPosId)  // 广告请求ID
                .setMuted(!isVideoSound)  // 设置广告是否静音
                .setAdSize(imageWidth, imageHight)
                .builder();
        // onAdRequest is empty in this listener; onRenderSuccess with a rendered view is the
        // success signal.
        nativeExpressAd = new WMAdNativeExpress(slot, new XAdNativeExpressListener() {
            @Override
            public void onAdRequest() {

            }

            @Override
            public void onAdClose() {
                // Close, show and click on the CJNativeExpressListener all pass nativeExpressView,
                // the view kept from the last render that passed the null check.
                listener.onClose(nativeExpressView);
            }

            // The rendered width and height are not used. The view is stored before the bidding
            // check, so it is kept even if bidding then fails the load.
            @Override
            public void onRenderSuccess(View view, int viewWidth, int viewHeight) {

                if (isCallBack) return;
                isCallBack = true;
                // A null view ends the load with onError and a log line, but with no HttpUtils
                // error report.
                if (view == null) {
                    LogUtils.logV(adTypeStr, plat + "---list.size()=0");
                    itemListener.onError(plat, adPosId);
                    return;
                }
                nativeExpressView = view;
                if (isBidding) {
                    int eCPM = nativeExpressAd.getECPM();
                    if (eCPM < priceCpm) {
                        HttpUtils.httpTaskError(plat, adPosId, requestId, "bidding-eCpm<后台设定");
                        LogUtils.logV(adTypeStr, plat + "-" + adPosId + "-bidding-eCpm<后台设定");
                        if (itemListener != null) itemListener.onError(plat, adPosId);
                        return;
                    }
                    priceCpm = nativeExpressAd.getECPM();
                }
                priceCpm *= (10000 - deduct) / 10000.0;
                if (nativeExpressAd.getAdInfo() != null) {
                    HashMap<String, Object> aadInfo = nativeExpressAd.getAdInfo();
                    Object crid = aadInfo.get("crid");
                    Object adTitle = aadInfo.get("adTitle");
                    Object adDescription = aadInfo.get("AdDescription");
                    Object materialUrls = aadInfo.get("materialUrls");
                    if (crid != null) resId = crid.toString();
                    if (adTitle != null) title = adTitle.toString();
                    if (adDescription != null) desc = adDescription.toString();
                    if (materialUrls != null) {
                        imageUrl = materialUrls.toString();
                    }
                }
                HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, adPosId, requestId, imageUrl, resId);
                itemListener.onLoad(plat, adPosId, priceCpm);
            }

            @Override
            public void onADIsVideo(boolean b) {

            }

            @Override
            public void onExposure() {
                String nonce = "unknown";
                try {
                    nonce = nativeExpressAd.getRequestId();
                } catch (Exception e) {
                }
                HttpUtils.httpTaskShow(mContext, cjPosId, plat, adPosId, priceCpm, deduct, userId, requestId, nonce, imageUrl, resId);
                listener.onShow(nativeExpressView);
            }

            @Override
            public void onClick() {
                HttpUtils.httpTaskClick(mContext, cjPosId, plat, adPosId, priceCpm, deduct, userId, requestId);
                listener.onClick(nativeExpressView);
            }

            @Override
            public void onNoAd(String error) {
                if (isCallBack) return;
                isCallBack = true;
                HttpUtils.httpTaskError(plat, adPosId, requestId, error);
                LogUtils.logV(adTypeStr, plat + "---" + error);
                itemListener.onError(plat, adPosId);
            }

        });
        nativeExpressAd.load();
    }

    /**
     * isBidding is read when a success callback fires, and biddingSuccess also requires it, so set
     * it before loading.
     */
    public WangMSDK setIsBidding(boolean isBidding) {
        this.isBidding = isBidding;
        return this;
    }

    /**
     * deduct is read in the success callback, so set it before loading; see priceCpm for the
     * arithmetic.
     */
    public WangMSDK setDeduct(int deduct) {
        this.deduct = deduct;
        return this;
    }

    public WangMSDK setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
        return this;
    }

    /**
     * In bidding mode this is the floor a won eCPM must reach. Otherwise it is the fixed price,
     * which is reduced by deduct and then reported.
     */
    public WangMSDK setPriceCpm(int priceCpm) {
        this.priceCpm = priceCpm;
        return this;
    }

    /**
     * After a successful load this is the deducted price; before any success it is the value from
     * setPriceCpm.
     */
    public int getPriceCpm() {
        return priceCpm;
    }

    public View getNativeExpressView() {
        return nativeExpressView;
    }

    /**
     * Each show method does nothing when its ad type was never loaded; it does not check whether
     * that load succeeded.
     */
    public void showInterstitial(Activity mContext) {
        if (interstitialAd != null) interstitialAd.show(mContext);
    }

    public void showSplash(ViewGroup viewGroup) {
        if (splashAd != null) {
            splashAd.show(viewGroup);
        }
    }

    public void showReward(Activity mContext) {
        if (rewardVideoAd != null) rewardVideoAd.show(mContext);
    }

    /**
     * Only the ad matching adType, the type of this instance's most recent load, gets the win
     * notification, sent with null info. Nothing is sent when isBidding is false.
     */
    public void biddingSuccess() {
        if (isBidding) {
            if (adType == AdType.Reward) {
                if (rewardVideoAd != null) rewardVideoAd.sendWinNotificationWithInfo(null);
            } else if (adType == AdType.Splash) {
                if (splashAd != null) splashAd.sendWinNotificationWithInfo(null);
            } else if (adType == AdType.Interstitial) {
                if (interstitialAd != null) interstitialAd.sendWinNotificationWithInfo(null);
            } else if (adType == AdType.NativeExpress) {
                if (nativeExpressAd != null) nativeExpressAd.sendWinNotificationWithInfo(null);
            }
        }
    }

    /**
     * Each destroy method releases the last loaded ad of its type and does nothing if that type
     * was never loaded.
     */
    public void destroyInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }


    public void destroySplash() {
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    public void destroyReward() {
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
    }

    public void destroyNativeExpress() {
        if (nativeExpressAd != null) {
            nativeExpressAd.destroy();
        }
    }

}
