/*
 * Drives the KsAdSDK loader for splash, rewarded, full-screen, interstitial, feed, draw-video,
 * content-page and self-rendered native ads through one stateful object. Each load method starts
 * SDK setup, stores its ids, listener and adType in fields, reports the request, arms a 2-second
 * main-thread timeout and asks the load manager for one ad. The first of the SDK callback or the
 * timeout marks the id in isCallBack, and later arrivals for that id return early. A successful
 * load sets priceCpm from the floor, the eCPM and deduct, reports it and wires event callbacks.
 * Show methods then display the stored ad, and biddingSuccess or biddingFail report auction
 * results on it.
 */
package cj.mobile.ad;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.mobile.CJMobileAd;
import cj.mobile.listener.CJBannerListener;
import cj.mobile.listener.CJFullListener;
import cj.mobile.listener.CJInterstitialListener;
import cj.mobile.listener.CJNativeExpressListener;
import cj.mobile.listener.CJRenderListener;
import cj.mobile.listener.CJRewardListener;
import cj.mobile.listener.CJSplashListener;
import cj.mobile.listener.CJVideoContentListener;
import cj.mobile.listener.CJVideoFlowListener;
import cj.mobile.utils.AdType;
import cj.mobile.utils.Common;
import cj.mobile.utils.HttpUtils;
import cj.mobile.utils.LogUtils;
import cj.mobile.utils.NewLoadItemListener;
import cj.mobile.utils.Utils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.kwad.sdk.api.model.SplashAdExtraData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KSSDK {

    /**
     * Ad kept by the last successful loadInterstitial; showInterstitial and both bidding reports
     * read it.
     */
    public KsInterstitialAd interstitialAd;
    /**
     * userId and extend come from setInfo: userId goes into click and show stats and, together
     * with extend, into the server reward call. posId is the ad id of the latest load and is what
     * the shared feed listeners report.
     */
    public String userId, extend, adTypeStr, posId, requestId;
    public KsSplashScreenAd mSplashAd;
    public View splashView;
    /**
     * Platform code prefixed to log lines and sent with every stats and item-listener call.
     */
    public final String plat = "ks";
    public Context context;
    /**
     * isBidding turns priceCpm from a fixed price into a floor that is checked against the ad's
     * eCPM. isVideoSound defaults to on and is read when showing rewarded and interstitial ads.
     */
    public boolean isBidding, isVideoSound = true;
    /**
     * priceCpm holds the fixed price or floor before a load and the reported price after it.
     * deduct is in parts per 10000, so 500 takes 5% off. adType selects which stored ad the
     * bidding reports touch.
     */
    public int priceCpm, adType, deduct;
    /**
     * Main-thread timeout handler; each load posts a message carrying its ad id, delayed by 2000
     * ms.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String adId = (String) msg.obj;
            // If a load callback already answered for this id, the timeout does nothing. Otherwise
            // it claims the id so that a late SDK callback is ignored, and then reports the
            // failure.
            if (isCallBack.get(adId))
                return;
            // A timed-out load resets the code that is later passed to reportAdExposureFailed.
            biddingErrorCode = 0;
            isCallBack.put(adId, true);
            LogUtils.logV(adTypeStr, plat + "-" + adId + "----timeOut");
            HttpUtils.httpTaskError(plat, adId, requestId, "timeOut");
            // The timeout always goes to the item listener of the most recent load, because
            // listener is a single field.
            listener.onError(plat, adId);
        }
    };
    public KsRewardVideoAd mRewardVideoAd;
    /**
     * appKeyTemp, set through settAppKeyTemp, takes precedence over the key passed to init when it
     * is non-empty.
     */
    public String cjPosId, appKeyTemp;
    /**
     * isServiceShow decides whether onRewardVerify makes the server reward call (it does so only
     * when this is false). isLandscape is recomputed from the activity's requested orientation in
     * loadFull and showRewardAd.
     */
    public boolean isServiceShow, isLandscape;
    public NewLoadItemListener listener;
    public KsFullScreenVideoAd mFullScreenVideoAd;
    /**
     * Views taken from the feed and draw ads at load time and handed out by the getters for the
     * caller to place.
     */
    public View nativeExpressView, videoFlowView;
    public KsFeedAd nativeExpressAd;
    /**
     * Code passed to reportAdExposureFailed. A rewarded load that returns an ad sets it to 2;
     * timeouts, empty rewarded lists and the rewarded, draw and render error callbacks reset it to
     * 0.
     */
    public int biddingErrorCode;
    public KsNativeAd nativeAd;
    public KsDrawAd drawAd;
    /**
     * Container given to showBanner; it is emptied when the banner's dislike button is pressed.
     */
    public ViewGroup viewGroup;
    /**
     * Per ad id flag: false while a load is pending, true once a result or timeout has been
     * delivered. Each load puts false before requesting, because the callbacks and the timeout
     * unbox this value and a missing key would not unbox.
     */
    public Map<String, Boolean> isCallBack = new HashMap<>();

    /**
     * Initializes the SDK on a background thread and returns at once, so the load call that
     * follows does not wait for it. The key is appKeyTemp when non-empty, otherwise key. Nothing
     * is initialized when neither is set, or when the SDK already reports that app id. For
     * example, a second call with the same key finds getAppId() equal to it and skips init and
     * start.
     */
    public void init(Context context, String key) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Personal recommendation is applied from the global switch before the context
                // check, so it takes effect even when init stops early.
                offPersonal(Common.offPersonal);
                if (context == null) {
                    LogUtils.logV("init-ks", "context==null");
                    return;
                }
                String keyCJ;
                // getAppId may throw before the SDK is set up; the empty fallback then makes the
                // comparison below differ, which forces initialization.
                try {
                    keyCJ = KsAdSDK.getAppId();
                } catch (Exception e) {
                    keyCJ = "";
                }
                if (appKeyTemp != null && !appKeyTemp.equals("")) {
                    // Re-initializes only when the running app id differs from the wanted key.
                    if (keyCJ == null || !keyCJ.equals(appKeyTemp)) {
                        long time = System.currentTimeMillis();
                        // The custom controller gates device data on Common.privacyCompliance.
                        // While it is true, location, phone state, storage, network state and MAC
                        // access are refused. getMacAddress returns an empty string in every case.
                        KsAdSDK.init(context.getApplicationContext(),
                                new SdkConfig.Builder().appId(appKeyTemp).showNotification(true)  // 是否显示通知栏
                                        .customController(new KsCustomController() {
                                            @Override
                                            public boolean canReadLocation() {
                                                return !Common.privacyCompliance;
                                            }

                                            @Override
                                            public boolean canUsePhoneState() {
                                                return !Common.privacyCompliance;
                                            }

                                            @Override
                                            public String getMacAddress() {
                                                return "";
                                            }

                                            @Override
                                            public boolean canReadInstalledPackages() {
                                                // Reading installed packages follows its own switch,
                                                // isCanUseAppList, independent of privacyCompliance.
                                                return Common.isCanUseAppList;
                                            }

                                            @Override
                                            public List<String> getInstalledPackages() {
                                                // Under privacy compliance the list is built from
                                                // the host app list rather than read by the SDK.
                                                // Each entry is cast to PackageInfo and only its
                                                // package name is kept; a null host list yields an
                                                // empty list. Outside compliance the method returns
                                                // null.
                                                if (Common.privacyCompliance) {
                                                    List<String> packages = new ArrayList<>();
                                                    if (CJMobileAd.getAppList() != null) {
                                                        for (int i = 0; i < CJMobileAd.getAppList().size(); i++) {
                                                            packages.add(((PackageInfo) CJMobileAd.getAppList().get(i)).packageName);
                                                        }
                                                    }
                                                    return packages;
                                                }
                                                return null;
                                            }

                                            @Override
                                            public boolean canUseStoragePermission() {
                                                return !Common.privacyCompliance;
                                            }

                                            @Override
                                            public boolean canUseNetworkState() {
                                                return !Common.privacyCompliance;
                                            }

                                            @Override
                                            public boolean canUseMacAddress() {
                                                return !Common.privacyCompliance;
                                            }
                                        })
                                        .build());
                        // start() follows init, and only then is the success flag set for other
                        // code to check.
                        KsAdSDK.start();
                        // This branch leaves Common.KsAppKey unchanged, unlike the key branch
                        // below.
                        Common.isInitSuccessKS = 1;
                        long time2 = System.currentTimeMillis();
                        // Logs the SDK version and the milliseconds spent in init plus start.
                        LogUtils.logV("init-ks", "version-" + KsAdSDK.getSDKVersion() + ":" + (time2 - time));
                    }
                } else if (key != null && !key.equals("")) {
                    if (keyCJ == null || !keyCJ.equals(key)) {
                        long time = System.currentTimeMillis();
                        // Same controller settings as in the appKeyTemp branch above.
                        KsAdSDK.init(context.getApplicationContext(),
                                new SdkConfig.Builder().appId(key).showNotification(true)  // 是否显示通知栏
                                        .customController(new KsCustomController() {
                                            @Override
                                            public boolean canReadLocation() {
                                                return !Common.privacyCompliance;
                                            }

                                            @Override
                                            public boolean canUsePhoneState() {
                                                return !Common.privacyCompliance;
                                            }

                                            @Override
                                            public String getMacAddress() {
                                                return "";
                                            }

                                            @Override
                                            public boolean canReadInstalledPackages() {
                                                return Common.isCanUseAppList;
                                            }

                                            @Override
                                            public List<String> getInstalledPackages() {
                                                if (Common.privacyCompliance) {
                                                    List<String> packages = new ArrayList<>();
                                                    if (CJMobileAd.getAppList() != null) {
                                                        for (int i = 0; i < CJMobileAd.getAppList().size(); i++) {
                                                            packages.add(((PackageInfo) CJMobileAd.getAppList().get(i)).packageName);
                                                        }
                                                    }
                                                    return packages;
                                                }
                                                return null;
                                            }

                                            @Override
                                            public boolean canUseStoragePermission() {
                                                return !Common.privacyCompliance;
                                            }

                                            @Override
                                            public boolean canUseNetworkState() {
                                                return !Common.privacyCompliance;
                                            }

                                            @Override
                                            public boolean canUseMacAddress() {
                                                return !Common.privacyCompliance;
                                            }
                                        })
                                        .build());
                        KsAdSDK.start();
                        // Records the key so that later loads, which pass Common.KsAppKey, find it
                        // already running and skip re-initialization.
                        Common.KsAppKey = key;
                        Common.isInitSuccessKS = 1;
                        long time2 = System.currentTimeMillis();
                        LogUtils.logV("init-ks", "version-" + KsAdSDK.getSDKVersion() + ":" + (time2 - time));
                    }
                }
            }
        }).start();
    }

    /**
     * Loads one splash ad and builds its view right away, so showSplash only has to place it. The
     * load result reaches itemListener once. splashListener receives show, click, skip, close and
     * show-error events. adId must parse as a long for the scene.
     */
    public void loadSplash(Context context, String cjPosId, String requestId, String adId, CJSplashListener splashListener, NewLoadItemListener itemListener) {
        // Init runs asynchronously, so the load continues at once with whatever SDK state exists.
        init(context, Common.KsAppKey);
        listener = itemListener;
        this.cjPosId = cjPosId;
        this.requestId = requestId;
        this.context = context;
        adType = AdType.Splash;
        posId = adId;
        adTypeStr = "splash";
        // In bidding mode the log tag gets a -bidding suffix.
        LogUtils.logV(isBidding ? (adTypeStr + "-load" + "-bidding") : (adTypeStr + "-load"), plat + "-" + adId);
        // The request is reported before the context check, so a null context still counts as a
        // request followed by an error.
        HttpUtils.httpTaskRequest(plat, adId, requestId);
        if (this.context == null) {
            HttpUtils.httpTaskError(plat, adId, requestId, "context=null");
            LogUtils.logV(adTypeStr, plat + "-" + adId + "-context=null");
            if (itemListener != null) listener.onError(plat, adId);
            return;
        } else {
            // The pending flag must exist before the timeout and the SDK callbacks read it.
            isCallBack.put(adId, false);
            Message message = new Message();
            message.obj = adId;
            // If no SDK callback arrives within 2000 ms, the handler reports this id as failed.
            handler.sendMessageDelayed(message, 2000);
        }
        SplashAdExtraData splashAdExtraData = new SplashAdExtraData();
        // The shake and rotate disable flags both take the same global value.
        splashAdExtraData.setDisableShakeStatus(Common.isOpenShake);
        splashAdExtraData.setDisableRotateStatus(Common.isOpenShake);
        KsScene scene = new KsScene.Builder(Long.parseLong(adId))
                .setSplashExtraData(splashAdExtraData)
                .build();
        KsLoadManager manager = KsAdSDK.getLoadManager();
        manager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                // Ignores a result that arrives after the timeout or after an earlier callback.
                if (isCallBack.get(adId))
                    return;
                isCallBack.put(adId, true);
                // In bidding mode priceCpm is a floor. An eCPM of 1200 against a floor of 800
                // raises priceCpm to 1200; an eCPM of 700 is reported as an error and the ad is
                // not kept.
                if (isBidding) {
                    if (ksSplashScreenAd.getECPM() >= priceCpm) {
                        priceCpm = ksSplashScreenAd.getECPM();
                    } else {
                        HttpUtils.httpTaskError(plat, adId, requestId, "bidding-eCpm<后台设定");
                        LogUtils.logV(adTypeStr, plat + "-" + adId + "-bidding-eCpm<后台设定");
                        if (itemListener != null)
                            itemListener.onError(plat, adId);
                        return;
                    }
                }
                mSplashAd = ksSplashScreenAd;
                // deduct is in parts per 10000 and the result is truncated: 1200 with deduct 500
                // gives 1200 × 0.95 = 1140. This reduced price is what gets reported and later
                // passed to the click, show and bidding calls.
                priceCpm = (int) (priceCpm * ((10000 - deduct) / 10000.0));
                // Success stats go out with the deducted price before the view is built.
                HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, adId, requestId, "", "");
                // The view is created with the load context. The click and show stats inside it
                // read priceCpm at event time.
                splashView = mSplashAd.getView(context, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdShowError(int errorCode, String extra) {
                        LogUtils.logV("splash", plat + "-" + adId + "-" + errorCode + "---" + extra);
                        if (splashListener != null) {
                            splashListener.onError(plat + errorCode, extra);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        // Click stats carry the ids of this load together with the current
                        // priceCpm and deduct.
                        HttpUtils.httpTaskClick(context, cjPosId, plat, adId, priceCpm, deduct, userId, requestId);
                        if (splashListener != null) {
                            splashListener.onClick();
                        }
                    }

                    @Override
                    public void onAdShowStart() {
                        // A show is counted when the SDK starts displaying the splash, before the
                        // caller's onShow.
                        HttpUtils.httpTaskShow(context, cjPosId, plat, adId, priceCpm, deduct, userId, requestId, "", "", "");
                        if (splashListener != null) {
                            splashListener.onShow();
                        }
                    }

                    @Override
                    public void onAdShowEnd() {
                        splashListener.onClose();
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }

                    // A skip is reported to the caller as a close.
                    @Override
                    public void onSkippedAd() {
                        if (splashListener != null) {
                            splashListener.onClose();
                        }
                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {

                    }
                });
                // The item listener hears the success only after the view and its interaction
                // listener exist.
                itemListener.onLoad(plat, adId, priceCpm);
            }

            @Override
            public void onError(int code, String message) {
                if (isCallBack.get(adId))
                    return;
                isCallBack.put(adId, true);
                // The SDK's numeric code is forwarded to stats, and its message is logged.
                HttpUtils.httpTaskError(plat, adId, requestId, code);
                LogUtils.logV(adTypeStr, plat + "-" + adId + "-" + code + "---" + message);
                if (itemListener != null)
                    itemListener.onError(plat, adId);
            }

            @Override
            public void onRequestResult(int i) {
            }
        });

    }

    /**
     * Places the loaded splash view, full size, inside a fresh FrameLayout in the container. Does
     * nothing if no splash view was built.
     */
    public void showSplash(ViewGroup ksContainer) {
        if (splashView != null) {
            FrameLayout frameLayout = new FrameLayout(ksContainer.getContext());
            // An Android view can have only one parent, so it is detached from any earlier
            // container before being added again.
            if (splashView.getParent() != null) {
                ((ViewGroup) splashView.getParent()).removeView(splashView);
            }
            // Clears the container so that the new frame is its only child.
            ksContainer.removeAllViews();
            ksContainer.addView(frameLayout);
            // The frame's layout params exist only after addView, so they are adjusted here to
            // fill the container.
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            frameLayout.addView(splashView);

        }
    }

    /**
     * Drops the references only; the view is not removed from any container it was added to.
     */
    public void destroySplash() {
        if (splashView != null) {
            mSplashAd = null;
            splashView = null;
        }
    }

    /**
     * Loads a rewarded video. Only the first ad in the returned list is used. A null or empty list
     * is reported to the item listener as an error.
     */
    public void loadReward(Context context, String requestId, String adId, String cjPosId, CJRewardListener listener, NewLoadItemListener itemListener) {
        init(context, Common.KsAppKey);
        this.listener = itemListener;
        this.cjPosId = cjPosId;
        posId = adId;
        this.requestId = requestId;
        this.context = context;
        // adType makes biddingSuccess and biddingFail act on mRewardVideoAd.
        adType = AdType.Reward;
        adTypeStr = "reward";
        LogUtils.logV(isBidding ? (adTypeStr + "-load" + "-bidding") : (adTypeStr + "-load"), plat + "-" + adId);
        HttpUtils.httpTaskRequest(plat, adId, requestId);
        if (context == null) {
            HttpUtils.httpTaskError(plat, adId, requestId, "context=null");
            LogUtils.logV(adTypeStr, plat + "-" + adId + "-context=null");
            if (itemListener != null) this.listener.onError(plat, adId);
            return;
        }
        // The pending flag is set before the 2000 ms timeout is posted below.
        isCallBack.put(adId, false);
        KsScene scene = new KsScene.Builder(Long.parseLong(adId))
                .build();
        Message message = new Message();
        message.obj = adId;
        handler.sendMessageDelayed(message, 2000);

        KsLoadManager manager = KsAdSDK.getLoadManager();
        manager.loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (isCallBack.get(adId))
                    return;
                isCallBack.put(adId, true);
                // An SDK error resets the exposure-failure code to 0.
                biddingErrorCode = 0;
                HttpUtils.httpTaskError(plat, adId, requestId, code);
                LogUtils.logV("reward", plat + "-" + adId + "-" + code + "---" + message);
                if (itemListener != null) itemListener.onError(plat, adId);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                if (isCallBack.get(adId))
                    return;
                isCallBack.put(adId, true);
                if (list != null && list.size() > 0) {
                    mRewardVideoAd = list.get(0);
                    // A returned ad sets the exposure-failure code to 2. The ad and this code are
                    // kept even when the floor check below rejects the ad.
                    biddingErrorCode = 2;
                    // Same floor rule as the splash load. A rejected ad stays in mRewardVideoAd,
                    // so a later show or bidding report still reaches it.
                    if (isBidding) {
                        if (mRewardVideoAd.getECPM() >= priceCpm) {
                            priceCpm = mRewardVideoAd.getECPM();
                        } else {
                            HttpUtils.httpTaskError(plat, adId, requestId, "bidding-eCpm<后台设定");
                            LogUtils.logV("reward", plat + "-" + adId + "-bidding-eCpm<后台设定");
                            if (itemListener != null) itemListener.onError(plat, adId);
                            return;
                        }
                    }
                    // Same deduct formula: a price of 1000 with deduct 2000 reports (int)(1000 ×
                    // 0.8) = 800.
                    priceCpm = (int) (priceCpm * ((10000 - deduct) / 10000.0));
                    HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, adId, requestId, "", "");
                    mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            // Click stats use the deducted priceCpm.
                            HttpUtils.httpTaskClick(context, cjPosId, plat, adId, priceCpm, deduct, userId, requestId);
                            if (listener != null) {
                                listener.onClick();
                            }
                        }

                        @Override
                        public void onPageDismiss() {
                            if (listener != null) {
                                listener.onClose();
                            }
                        }

                        @Override
                        public void onVideoPlayError(int errCode, int extra) {
                            LogUtils.logV("reward", plat + errCode + "---" + extra);
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            if (listener != null)
                                listener.onVideoEnd();
                        }

                        @Override
                        public void onVideoPlayStart() {
                            // A show is counted when playback starts, and the caller then gets
                            // onShow and onVideoStart together.
                            HttpUtils.httpTaskShow(context, cjPosId, plat, adId, priceCpm, deduct, userId, requestId, "", "", "");
                            if (listener != null) {
                                listener.onShow();
                                listener.onVideoStart();
                            }
                            if (isServiceShow) {
                                if (userId != null && !userId.equals("")) {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    }).start();
                                }
                            }
                        }

                        @Override
                        public void onRewardVerify() {
                            // When the server does not handle the show side and userId is
                            // non-empty, a verified reward triggers a server reward call. The call
                            // is signed with an MD5 of cjPosId, requestId, the Unix time in
                            // seconds, userId and the secret, concatenated in that order.
                            if (!isServiceShow) {
                                if (userId != null && !userId.equals("")) {
                                    long timeStamp = System.currentTimeMillis() / 1000;
                                    String md5Str = cjPosId + requestId + timeStamp + userId + Common.getSecret();
                                    String jiaMi = Utils.getMD5(md5Str);
                                    HttpUtils httpUtils = new HttpUtils();
                                    httpUtils.httpRewardService(context, timeStamp, cjPosId, userId, extend, requestId, jiaMi);
                                }
                            }
                            // The caller's listener gets a token, the MD5 of requestId followed by
                            // the secret, whether or not the server call was made.
                            if (listener != null)
                                listener.onReward(Utils.getMD5(requestId + Common.getSecret()));
                        }

                        @Override
                        public void onRewardVerify(Map<String, Object> map) {

                        }

                        @Override
                        public void onVideoSkipToEnd(long l) {

                        }

                        @Override
                        public void onExtraRewardVerify(int i) {

                        }

                        @Override
                        public void onRewardStepVerify(int i, int i1) {

                        }
                    });
                    // Success is signalled after the interaction listener has been attached.
                    if (itemListener != null)
                        itemListener.onLoad(plat, adId, priceCpm);
                } else {
                    // A null or empty list counts as a failure and resets the exposure-failure
                    // code.
                    biddingErrorCode = 0;
                    HttpUtils.httpTaskError(plat, adId, requestId, "size=0");
                    LogUtils.logV("reward", plat + "-" + adId + "---list.size()=0");
                    if (itemListener != null) itemListener.onError(plat, adId);
                }
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
            }
        });
    }

    /**
     * Shows the loaded rewarded ad with sound set by isVideoSound. Landscape is requested only
     * when the activity asked for exactly SCREEN_ORIENTATION_LANDSCAPE; other landscape variants
     * pass false. Does nothing if no ad is held.
     */
    public void showRewardAd(Activity activity) {
        isLandscape = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if (mRewardVideoAd != null) {
            mRewardVideoAd.showRewardVideoAd(activity,
                    new KsVideoPlayConfig.Builder().videoSoundEnable(isVideoSound).showLandscape(isLandscape).build());
        }
    }

    /**
     * Only clears the reference, after which showRewardAd does nothing.
     */
    public void destroyReward() {
        if (mRewardVideoAd != null) {
            mRewardVideoAd = null;
        }
    }

    /**
     * Loads one full-screen video ad for the activity. The interaction listener is attached before
     * the floor check, and fullListener and itemListener are called without null checks, so both
     * must be non-null.
     */
    public void loadFull(Activity activity, String requestId, String adId, String cjPosId, CJFullListener fullListener, NewLoadItemListener itemListener) {
        init(activity, Common.KsAppKey);
        isLandscape = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        listener = itemListener;
        this.cjPosId = cjPosId;
        this.requestId = requestId;
        this.context = activity;
        adType = AdType.FullScreen;
        posId = adId;
        adTypeStr = "fullScreen";
        LogUtils.logV(isBidding ? (adTypeStr + "-load" + "-bidding") : (adTypeStr + "-load"), plat + "-" + adId);
        HttpUtils.httpTaskRequest(plat, adId, requestId);
        if (context == null) {
            HttpUtils.httpTaskError(plat, adId, requestId, "context=null");
            LogUtils.logV(adTypeStr, plat + "-" + adId + "-context=null");
            if (itemListener != null) listener.onError(plat, adId);
            return;
        } else {
            isCallBack.put(adId, false);
            Message message = new Message();
            message.obj = adId;
            handler.sendMessageDelayed(message, 2000);
        }
        KsScene scene = new KsScene.Builder(Long.parseLong(adId))
                .build();
        KsLoadManager manager = KsAdSDK.getLoadManager();
        manager.loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (isCallBack.get(adId))
                    return;
                isCallBack.put(adId, true);
                HttpUtils.httpTaskError(plat, adId, requestId, code);
                LogUtils.logV(adTypeStr, plat + "-" + adId + "-" + code + "---" + msg);
                itemListener.onError(plat, adId);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                if (isCallBack.get(adId))
                    return;
                isCallBack.put(adId, true);
                if (list != null && list.size() != 0) {
                    mFullScreenVideoAd = list.get(0);
                    mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            HttpUtils.httpTaskClick(activity, cjPosId, plat, adId, priceCpm, deduct, userId, requestId);
                            fullListener.onClick();
                        }

                        @Override
                        public void onPageDismiss() {
                            fullListener.onClose();
                        }

                        // Playback errors are forwarded to the item listener as an error for this
                        // id.
                        @Override
                        public void onVideoPlayError(int errCode, int extra) {
                            LogUtils.logV(adTypeStr, plat + errCode + "---" + extra);
                            itemListener.onError(plat, adId);
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            fullListener.onVideoEnd();
                        }

                        @Override
                        public void onVideoPlayStart() {
                            HttpUtils.httpTaskShow(activity, cjPosId, plat, adId, priceCpm, deduct, userId, requestId, "", "", "");
                            fullListener.onShow();
                            fullListener.onVideoStart();
                        }

                        @Override
                        public void onSkippedVideo() {

                        }
                    });
                    // Floor check as in the other loads. On rejection the ad remains stored in
                    // mFullScreenVideoAd with its listener attached.
                    if (isBidding) {
                        if (mFullScreenVideoAd.getECPM() >= priceCpm) {
                            priceCpm = mFullScreenVideoAd.getECPM();
                        } else {
                            HttpUtils.httpTaskError(plat, adId, requestId, "bidding-eCpm<后台设定");
                            LogUtils.logV(adTypeStr, plat + "-" + adId + "-bidding-eCpm<后台设定");
                            itemListener.onError(plat, adId);
                            return;
                        }
                    }
                    priceCpm = (int) (priceCpm * ((10000 - deduct) / 10000.0));
                    HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, adId, requestId, "", "");
                    itemListener.onLoad(plat, adId, priceCpm);
                } else {
                    // An empty list is logged and passed to the listener but not sent to stats.
                    LogUtils.logV(adTypeStr, plat + "-" + adId + "---list.size()=0");
                    itemListener.onError(plat, adId);
                }
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
            }
        });
    }

    /**
     * Shows with a default play config, so neither isVideoSound nor isLandscape is passed.
     */
    public void showFullAd(Activity activity) {
        if (mFullScreenVideoAd != null) {
            mFullScreenVideoAd.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder()
                    .build());
        }


    }

    public void destroyFullScreen() {
        if (mFullScreenVideoAd != null) {
            mFullScreenVideoAd = null;
        }
    }

    /**
     * Loads one template feed ad, builds its view and routes its events to nativeExpressListener
     * through setInformationListener. A width or height of 0 leaves that dimension unset on the
     * scene.
     */
    public void loadNativeExpress(Context context, String cjPosId, String requestId, String adId, int width, int height, int imageSize, CJNativeExpressListener nativeExpressListener, NewLoadItemListener itemListener) {
        init(context, Common.KsAppKey);
        listener = itemListener;
        this.cjPosId = cjPosId;
        posId = adId;
        this.requestId = requestId;
        this.context = context;
        adType = AdType.NativeExpress;
        adTypeStr = "nativeExpress";
        LogUtils.logV(isBidding ? (adTypeStr + "-load" + "-bidding") : (adTypeStr + "-load"), plat + "-" + adId);
        HttpUtils.httpTaskRequest(plat, adId, requestId);
        if (this.context == null) {
            HttpUtils.httpTaskError(plat, adId, requestId, "context=null");
            LogUtils.logV(adTypeStr, plat + "-" + adId + "-context=null");
            if (itemListener != null) this.listener.onError(plat, adId);
            return;
        } else {
            isCallBack.put(adId, false);
            Message message = new Message();
            message.obj = adId;
            handler.sendMessageDelayed(message, 2000);
        }
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(adId));
        if (width != 0)
            builder.width(width);
        if (height != 0)
            builder.height(height);
        // Exactly one ad is requested, and the first in the returned list is used.
        KsScene scene = builder.adNum(1).build();
        KsLoadManager manager = KsAdSDK.getLoadManager();
        manager.loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                if (isCallBack.get(adId))
                    return;
                isCallBack.put(adId, true);
                HttpUtils.httpTaskError(plat, adId, requestId, code);
                LogUtils.logV(adTypeStr, plat + code + "---" + message);
                itemListener.onError(plat, adId);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                if (isCallBack.get(adId))
                    return;
                isCallBack.put(adId, true);
                if (list != null && list.size() != 0) {
                    nativeExpressAd = list.get(0);
                    if (isBidding) {
                        if (nativeExpressAd.getECPM() >= priceCpm) {
                            priceCpm = nativeExpressAd.getECPM();
                        } else {
                            HttpUtils.httpTaskError(plat, adId, requestId, "bidding-eCpm<后台设定");
                            LogUtils.logV(adTypeStr, plat + "-" + adId + "-bidding-eCpm<后台设定");
                            if (itemListener != null)
                                itemListener.onError(plat, adId);
                            return;
                        }
                    }
                    // Same deduct formula as the other loads, applied after the floor check.
                    priceCpm = (int) (priceCpm * ((10000 - deduct) / 10000.0));
                    HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, adId, requestId, "", "");
                    // The view is built once the price is settled; getNativeExpressView returns
                    // it.
                    nativeExpressView = nativeExpressAd.getFeedView(context);
                    nativeExpressView.setTag("0");
                    // Feed events report the posId field, which the next load on this object
                    // overwrites.
                    setInformationListener(context, requestId, cjPosId, nativeExpressView, nativeExpressAd, nativeExpressListener);
                    itemListener.onLoad(plat, adId, priceCpm);
                } else {
                    LogUtils.logV(adTypeStr, plat + "---list.size()=0");
                    itemListener.onError(plat, adId);
                }
            }
        });
    }

    public View getNativeExpressView() {
        return nativeExpressView;
    }

    /**
     * Clears the ad but keeps nativeExpressView, so getNativeExpressView still returns the old
     * view.
     */
    public void destroyNativeExpress() {
        if (nativeExpressAd != null) {
            nativeExpressAd = null;
        }
    }

    /**
     * Makes the same feed request as loadNativeExpress, but events go to bannerListener and a
     * dislike empties the container given to showBanner. Both loads share nativeExpressAd and
     * nativeExpressView, so a banner load replaces a native express one on the same object.
     */
    public void loadBanner(Context context, String cjPosId, String requestId, String adId, int width, int height, CJBannerListener bannerListener, NewLoadItemListener itemListener) {
        init(context, Common.KsAppKey);
        listener = itemListener;
        this.cjPosId = cjPosId;
        posId = adId;
        this.requestId = requestId;
        this.context = context;
        adType = AdType.Banner;
        adTypeStr = "banner";
        LogUtils.logV(isBidding ? (adTypeStr + "-load" + "-bidding") : (adTypeStr + "-load"), plat + "-" + adId);
        HttpUtils.httpTaskRequest(plat, adId, requestId);
        if (this.context == null) {
            HttpUtils.httpTaskError(plat, adId, requestId, "context=null");
            LogUtils.logV(adTypeStr, plat + "-" + adId + "-context=null");
            if (itemListener != null) this.listener.onError(plat, adId);
            return;
        } else {
            isCallBack.put(adId, false);
            Message message = new Message();
            message.obj = adId;
            handler.sendMessageDelayed(message, 2000);
        }
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(adId));
        if (width != 0)
            builder.width(width);
        if (height != 0)
            builder.height(height);
        KsScene scene = builder.adNum(1).build();
        KsLoadManager manager = KsAdSDK.getLoadManager();
        manager.loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                if (isCallBack.get(adId))
                    return;
                isCallBack.put(adId, true);
                HttpUtils.httpTaskError(plat, adId, requestId, code);
                LogUtils.logV(adTypeStr, plat + code + "---" + message);
                itemListener.onError(plat, adId);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                if (isCallBack.get(adId))
                    return;
                isCallBack.put(adId, true);
                if (list != null && list.size() != 0) {
                    nativeExpressAd = list.get(0);
                    if (isBidding) {
                        if (nativeExpressAd.getECPM() >= priceCpm) {
                            priceCpm = nativeExpressAd.getECPM();
                        } else {
                            HttpUtils.httpTaskError(plat, adId, requestId, "bidding-eCpm<后台设定");
                            LogUtils.logV(adTypeStr, plat + "-" + adId + "-bidding-eCpm<后台设定");
                            if (itemListener != null)
                                itemListener.onError(plat, adId);
                            return;
                        }
                    }
                    priceCpm = (int) (priceCpm * ((10000 - deduct) / 10000.0));
                    HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, adId, requestId, "", "");
                    nativeExpressView = nativeExpressAd.getFeedView(context);
                    nativeExpressView.setTag("0");
                    // The banner listener reads viewGroup when dislike fires, so showBanner must
                    // have run first for the container to be cleared.
                    setBannerListener(context, requestId, cjPosId, nativeExpressView, nativeExpressAd, bannerListener);
                    itemListener.onLoad(plat, adId, priceCpm);
                } else {
                    LogUtils.logV(adTypeStr, plat + "---list.size()=0");
                    itemListener.onError(plat, adId);
                }
            }
        });
    }

    /**
     * Remembers the container so a dislike can empty it, then adds the loaded view. Nothing is
     * added if no view was built.
     */
    public void showBanner(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
        if (nativeExpressView != null) {
            viewGroup.addView(nativeExpressView);
        }
    }

    /**
     * Loads one interstitial ad. The interaction listener is attached only after the ad passes the
     * floor check, and interstitialListener receives click, show and close.
     */
    public void loadInterstitial(Context context, String cjPosId, String requestId, String adId, CJInterstitialListener interstitialListener, NewLoadItemListener itemListener) {
        init(context, Common.KsAppKey);
        listener = itemListener;
        this.cjPosId = cjPosId;
        this.requestId = requestId;
        this.context = context;
        adType = AdType.Interstitial;
        posId = adId;
        adTypeStr = "interstitial";
        LogUtils.logV(isBidding ? (adTypeStr + "-load" + "-bidding") : (adTypeStr + "-load"), plat + "-" + adId);
        HttpUtils.httpTaskRequest(plat, adId, requestId);
        if (this.context == null) {
            HttpUtils.httpTaskError(plat, adId, requestId, "context=null");
            LogUtils.logV(adTypeStr, plat + "-" + adId + "-context=null");
            if (itemListener != null) listener.onError(plat, adId);
            return;
        } else {
            isCallBack.put(adId, false);
            Message message = new Message();
            message.obj = adId;
            handler.sendMessageDelayed(message, 2000);
        }
        KsScene scene = new KsScene.Builder(Long.parseLong(adId))
                .adNum(1)
                .build();
        KsLoadManager manager = KsAdSDK.getLoadManager();
        manager.loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (isCallBack.get(adId))
                    return;
                isCallBack.put(adId, true);
                HttpUtils.httpTaskError(plat, adId, requestId, code);
                LogUtils.logV("Interstitial", plat + "-" + adId + "-" + code + "---" + msg);
                itemListener.onError(plat, adId);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                if (isCallBack.get(adId))
                    return;
                isCallBack.put(adId, true);
                if (list != null && list.size() != 0) {
                    // The first ad is stored before the floor check, so a rejected ad still sits
                    // in interstitialAd.
                    interstitialAd = list.get(0);
                    if (isBidding) {
                        if (interstitialAd.getECPM() >= priceCpm) {
                            priceCpm = interstitialAd.getECPM();
                        } else {
                            HttpUtils.httpTaskError(plat, adId, requestId, "bidding-eCpm<后台设定");
                            LogUtils.logV(adTypeStr, plat + "-" + adId + "-bidding-eCpm<后台设定");
                            itemListener.onError(plat, adId);
                            return;
                        }
                    }
                    interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            HttpUtils.httpTaskClick(context, cjPosId, plat, adId, priceCpm, deduct, userId, requestId);
                            interstitialListener.onClick();
                        }

                        @Override
                        public void onAdShow() {
                            HttpUtils.httpTaskShow(context, cjPosId, plat, adId, priceCpm, deduct, userId, requestId, "", "", "");
                            interstitialListener.onShow();
                        }

                        @Override
                        public void onAdClosed() {
                            interstitialListener.onClose();
                        }

                        @Override
                        public void onPageDismiss() {

                        }

                        @Override
                        public void onVideoPlayError(int i, int i1) {

                        }

                        @Override
                        public void onVideoPlayEnd() {

                        }

                        @Override
                        public void onVideoPlayStart() {

                        }

                        @Override
                        public void onSkippedAd() {

                        }
                    });
                    // The deduct is applied after the listener is attached; the listener reads
                    // priceCpm at event time, so it sees the deducted value.
                    priceCpm = (int) (priceCpm * ((10000 - deduct) / 10000.0));
                    HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, adId, requestId, "", "");
                    itemListener.onLoad(plat, adId, priceCpm);
                } else {
                    LogUtils.logV(adTypeStr, plat + "-" + adId + "---list.size()=0");
                    itemListener.onError(plat, adId);
                }
            }

            @Override
            public void onRequestResult(int i) {

            }
        });
    }

    /**
     * Shows with sound set by isVideoSound; the config carries no orientation. Does nothing if no
     * ad is held.
     */
    public void showInterstitial(Activity activity) {
        if (interstitialAd != null) {
            KsVideoPlayConfig config = (new KsVideoPlayConfig.Builder())
                    .videoSoundEnable(isVideoSound).build();
            interstitialAd.showInterstitialAd(activity, config);
        }
    }

    public void destroyInterstitial() {
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    /**
     * Loads one draw ad for a video feed. Each event passes the ad's draw view to
     * videoFlowListener, and the view is also kept in videoFlowView for getVideoFlowView. Both
     * listeners are called without null checks on most paths.
     */
    public void loadVideoFlow(Activity activity, String adId, String requestId, String cjPosId, CJVideoFlowListener videoFlowListener, NewLoadItemListener loadItemListener) {
        init(activity, Common.KsAppKey);
        listener = loadItemListener;
        this.cjPosId = cjPosId;
        posId = adId;
        this.requestId = requestId;
        context = activity;
        adType = AdType.VideoFlow;
        adTypeStr = "videoFlow";
        LogUtils.logV(isBidding ? ("videoFlow" + "-load" + "-bidding") : ("videoFlow" + "-load"), plat + "-" + adId);
        HttpUtils.httpTaskRequest(plat, adId, requestId);
        if (context == null) {
            HttpUtils.httpTaskError(plat, adId, requestId, "context=null");
            LogUtils.logV(adTypeStr, plat + "-" + adId + "-context=null");
            if (loadItemListener != null) listener.onError(plat, adId);
            return;
        } else {
            isCallBack.put(adId, false);
            Message message = new Message();
            message.obj = adId;
            handler.sendMessageDelayed(message, 2000);
        }
        KsScene scene = new KsScene.Builder(Long.parseLong(adId))
                .adNum(1)
                .build();
        KsLoadManager manager = KsAdSDK.getLoadManager();
        HttpUtils.httpTaskRequest(plat, adId, requestId);
        manager.loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String message) {
                if (isCallBack.get(adId))
                    return;
                isCallBack.put(adId, true);
                biddingErrorCode = 0;
                HttpUtils.httpTaskError(plat, adId, requestId, code);
                LogUtils.logV("VideoFlow", plat + "-" + adId + "-" + code + "---" + message);
                loadItemListener.onError(plat, adId);
            }

            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                if (isCallBack.get(adId))
                    return;
                isCallBack.put(adId, true);
                if (list != null && list.size() != 0) {
                    drawAd = list.get(0);
                    if (isBidding) {
                        if (drawAd.getECPM() >= priceCpm) {
                            priceCpm = drawAd.getECPM();
                        } else {
                            HttpUtils.httpTaskError(plat, adId, requestId, "bidding-eCpm<后台设定");
                            LogUtils.logV("reward", plat + "-" + adId + "-bidding-eCpm<后台设定");
                            if (loadItemListener != null) loadItemListener.onError(plat, adId);
                            return;
                        }
                    }
                    // Same deduct formula as the other loads.
                    priceCpm = (int) (priceCpm * ((10000 - deduct) / 10000.0));
                    HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, adId, requestId, "", "");
                    drawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            HttpUtils.httpTaskClick(activity, cjPosId, plat, adId, priceCpm, deduct, userId, requestId);
                            videoFlowListener.onClick(drawAd.getDrawView(activity));
                        }

                        @Override
                        public void onAdShow() {
                            HttpUtils.httpTaskShow(activity, cjPosId, plat, adId, priceCpm, deduct, userId, requestId, "", "", "");
                            videoFlowListener.onShow(drawAd.getDrawView(activity));
                        }

                        @Override
                        public void onVideoPlayStart() {
                            videoFlowListener.onVideoStart(drawAd.getDrawView(activity));
                        }

                        @Override
                        public void onVideoPlayPause() {
                            videoFlowListener.onVideoPaused(drawAd.getDrawView(activity));
                        }

                        @Override
                        public void onVideoPlayResume() {
                            videoFlowListener.onVideoResume(drawAd.getDrawView(activity));
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            videoFlowListener.onVideoCompleted(drawAd.getDrawView(activity));
                        }

                        @Override
                        public void onVideoPlayError() {
                            // Playback errors are only logged; neither listener is told.
                            LogUtils.logV("VideoFlow", plat + "视频播放错误");
                        }
                    });
                    // The view is fetched after the interaction listener has been attached.
                    videoFlowView = drawAd.getDrawView(activity);
                    loadItemListener.onLoad(plat, adId, priceCpm);
                } else {
                    HttpUtils.httpTaskError(plat, adId, requestId, "size=0");
                    LogUtils.logV("VideoFlow", plat + "---size=0");
                    loadItemListener.onError(plat, adId);
                }
            }
        });
    }

    public View getVideoFlowView() {
        return videoFlowView;
    }

    /**
     * Clears drawAd but keeps videoFlowView, so getVideoFlowView still returns the old view.
     */
    public void destroyVideoFlow() {
        if (drawAd != null) {
            drawAd = null;
        }
    }


    /**
     * Deduct in parts per 10000, applied to priceCpm on each successful load. Returns this for
     * chaining.
     */
    public KSSDK setDeduct(int deduct) {
        this.deduct = deduct;
        return this;
    }


    /**
     * userId feeds the stats and the reward signature; extra is sent as extend in the server
     * reward call.
     */
    public KSSDK setInfo(String userId, String extra) {
        this.userId = userId;
        extend = extra;
        return this;
    }

    /**
     * Switches loads to floor mode and enables biddingSuccess and biddingFail, which otherwise do
     * nothing.
     */
    public KSSDK setIsBidding(boolean isBidding) {
        this.isBidding = isBidding;
        return this;
    }

    /**
     * When true, onRewardVerify skips the server reward call.
     */
    public KSSDK setIsServiceShow(boolean isServiceShow) {
        this.isServiceShow = isServiceShow;
        return this;
    }

    /**
     * Read only by showRewardAd and showInterstitial.
     */
    public KSSDK setIsVideoSound(boolean isVideoSound) {
        this.isVideoSound = isVideoSound;
        return this;
    }


    /**
     * Sets the fixed price or the bidding floor. It must be set before a load, which overwrites it
     * with the result.
     */
    public KSSDK setPriceCpm(int priceCpm) {
        this.priceCpm = priceCpm;
        return this;
    }

    /**
     * Key that init prefers over Common.KsAppKey when it is non-empty.
     */
    public KSSDK settAppKeyTemp(String appKeyTemp) {
        this.appKeyTemp = appKeyTemp;
        return this;
    }

    /**
     * Builds a content page for the id and passes its fragment to the listener at once. This path
     * has no timeout, pending flag or stats reporting. Play start, pause, resume and completion
     * are forwarded together with the content item.
     */
    public void loadVideoContent(Activity activity, String adId, CJVideoContentListener videoContentListener) {
        init(activity, Common.KsAppKey);
        posId = adId;
        KsScene scene = new KsScene.Builder(Long.parseLong(adId))
                .build();
        KsContentPage contentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
        contentPage.setAddSubEnable(true);
        contentPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {
                // Init is requested again when the page resumes and when a video starts. It does
                // nothing if the SDK already runs with the same key.
                init(activity, Common.KsAppKey);
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {

            }
        });
        contentPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                init(activity, Common.KsAppKey);
                videoContentListener.startVideo(contentItem);
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {

            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                videoContentListener.pauseVideo(contentItem);
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                videoContentListener.resumeVideo(contentItem);
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                videoContentListener.endVideo(contentItem);
            }
        });
        videoContentListener.onLoad(contentPage.getFragment());
    }

    /**
     * Loads one self-rendered native ad and only stores it. The caller reads it through
     * getRenderNativeData and draws it itself, so no interaction listener is set here.
     */
    public void loadRenderNative(Context context, String requestId, String adId, String cjPosId, CJRenderListener renderListener, NewLoadItemListener itemListener) {
        init(context, Common.KsAppKey);
        listener = itemListener;
        this.cjPosId = cjPosId;
        posId = adId;
        this.requestId = requestId;
        this.context = context;
        adType = AdType.RenderNative;
        adTypeStr = "renderNative";
        LogUtils.logV(isBidding ? (adTypeStr + "-load" + "-bidding") : (adTypeStr + "-load"), plat + "-" + adId);
        HttpUtils.httpTaskRequest(plat, adId, requestId);
        if (context == null) {
            HttpUtils.httpTaskError(plat, adId, requestId, "context=null");
            LogUtils.logV(adTypeStr, plat + "-" + adId + "-context=null");
            if (itemListener != null) itemListener.onError(plat, adId);
            return;
        }
        isCallBack.put(adId, false);
        KsScene scene = new KsScene.Builder(Long.parseLong(adId))
                .build();
        Message message = new Message();
        message.obj = adId;
        handler.sendMessageDelayed(message, 2000);
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                if (isCallBack.get(adId))
                    return;
                isCallBack.put(adId, true);
                biddingErrorCode = 0;
                HttpUtils.httpTaskError(plat, adId, requestId, code);
                LogUtils.logV(adTypeStr, plat + "-" + adId + "-" + code + "---" + message);
                itemListener.onError(plat, adId);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                if (isCallBack.get(adId))
                    return;
                isCallBack.put(adId, true);
                if (list != null && list.size() != 0) {
                    nativeAd = list.get(0);
                    // Only material types 1, 2, 3 and 5 are accepted. Any other value fails the
                    // load before the floor check, although the ad stays in nativeAd.
                    if (nativeAd.getMaterialType() != 2
                            && nativeAd.getMaterialType() != 3
                            && nativeAd.getMaterialType() != 1
                            && nativeAd.getMaterialType() != 5) {
                        HttpUtils.httpTaskError(plat, adId, requestId, "unknown-type");
                        LogUtils.logV(adTypeStr, plat + "---unknown-type");
                        itemListener.onError(plat, adId);
                        return;
                    }
                    if (isBidding) {
                        if (nativeAd.getECPM() >= priceCpm) {
                            priceCpm = nativeAd.getECPM();
                        } else {
                            HttpUtils.httpTaskError(plat, adId, requestId, "bidding-eCpm<后台设定");
                            LogUtils.logV(adTypeStr, plat + "-" + adId + "-bidding-eCpm<后台设定");
                            if (itemListener != null)
                                itemListener.onError(plat, adId);
                            return;
                        }
                    }
                    // Same deduct formula; the deducted price is what biddingSuccess later passes
                    // to setBidEcpm.
                    priceCpm = (int) (priceCpm * ((10000 - deduct) / 10000.0));
                    HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, adId, requestId, "", "");
                    if (itemListener != null)
                        itemListener.onLoad(plat, adId, priceCpm);
                } else {
                    HttpUtils.httpTaskError(plat, adId, requestId, "size=0");
                    LogUtils.logV(adTypeStr, plat + "---size=0");
                    itemListener.onError(plat, adId);
                }
            }
        });
    }

    /**
     * Routes feed ad events to the native express listener together with the view. Click and show
     * stats read the posId and priceCpm fields when the event fires, so a later load on the same
     * object changes what they report. A dislike is passed on as onClose.
     */
    private void setInformationListener(Context activity, String requestId, String cjPosId, View view, KsFeedAd nativeExpressAd, CJNativeExpressListener nativeExpressListener) {
        nativeExpressAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                HttpUtils.httpTaskClick(activity, cjPosId, plat, posId, priceCpm, deduct, userId, requestId);
                nativeExpressListener.onClick(view);
            }

            @Override
            public void onAdShow() {
                HttpUtils.httpTaskShow(activity, cjPosId, plat, posId, priceCpm, deduct, userId, requestId, "", "", "");
                nativeExpressListener.onShow(view);
            }

            @Override
            public void onDislikeClicked() {
                nativeExpressListener.onClose(view);
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });

    }

    /**
     * Passing true turns personal recommendation off in the SDK.
     */
    public void offPersonal(boolean offPersonal) {
        KsAdSDK.setPersonalRecommend(!offPersonal);
    }

    /**
     * Banner counterpart of setInformationListener. The listener gets no view, and a dislike
     * empties the container stored by showBanner before onClose is called.
     */
    private void setBannerListener(Context activity, String requestId, String cjPosId, View nativeExpressView, KsFeedAd nativeExpressAd, CJBannerListener bannerListener) {
        nativeExpressAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                HttpUtils.httpTaskClick(activity, cjPosId, plat, posId, priceCpm, deduct, userId, requestId);
                bannerListener.onClick();
            }

            @Override
            public void onAdShow() {
                HttpUtils.httpTaskShow(activity, cjPosId, plat, posId, priceCpm, deduct, userId, requestId, "", "", "");
                bannerListener.onShow();
            }

            @Override
            public void onDislikeClicked() {
                if (viewGroup != null)
                    viewGroup.removeAllViews();
                bannerListener.onClose();
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });
    }

    public void destroyRenderNative() {
    }


    /**
     * Returns the ad from the last render load that reached the list, or null if none did.
     */
    public KsNativeAd getRenderNativeData() {
        return nativeAd;
    }

    /**
     * After a successful load this is the deducted price.
     */
    public int getPriceCpm() {
        return priceCpm;
    }

    /**
     * Tells the winning ad its price: setBidEcpm receives the deducted priceCpm and the caller's
     * ecpm. The target follows adType, so it is the ad of the latest load. Nothing happens outside
     * bidding mode or when that ad is null.
     */
    public void biddingSuccess(int ecpm) {

        if (isBidding) {

            if (adType == AdType.Reward) {
                if (mRewardVideoAd != null) {
                    mRewardVideoAd.setBidEcpm(priceCpm, ecpm);
                }
            } else if (adType == AdType.Splash) {
                if (mSplashAd != null) {
                    mSplashAd.setBidEcpm(priceCpm,
                            ecpm);
                }

            } else if (adType == AdType.Interstitial) {
                if (interstitialAd != null) {
                    interstitialAd.setBidEcpm(priceCpm,
                            ecpm);
                }
            } else if (adType == AdType.VideoFlow) {
                if (drawAd != null) {
                    drawAd.setBidEcpm(priceCpm,
                            ecpm);
                }
            } else if (adType == AdType.NativeExpress || adType == AdType.Banner) {
                if (nativeExpressAd != null) {
                    nativeExpressAd.setBidEcpm(priceCpm,
                            ecpm);
                }
            } else if (adType == AdType.RenderNative) {
                if (nativeAd != null) {
                    nativeAd.setBidEcpm(priceCpm,
                            ecpm);
                }
            } else if (adType == AdType.FullScreen) {
                if (mFullScreenVideoAd != null) {
                    mFullScreenVideoAd.setBidEcpm(priceCpm,
                            ecpm);
                }
            }
        }
    }

    /**
     * Reports a lost auction to the stored ad of the latest load type. reason is the winner's
     * platform code and must be non-null, because a switch on a null String throws.
     */
    public void biddingFail(int ecpm, String reason) {
        if (isBidding) {
            AdExposureFailedReason failedReason = new AdExposureFailedReason();

            failedReason.winEcpm = ecpm;   // 竞胜方的ecpm
            // The code "ks" marks the winner as adnType 1. Every other code, listed or not, gives
            // adnType 2 with a name chosen below.
            switch (reason) {
                case "ks":
                    failedReason.adnType = 1;  // 竞胜方的 adn id
                    break;

                case "gdt":
                case "wm":
                case "bd":
                case "csj":
                case "jhs":
                case "sigmob":
                default:
                    failedReason.adnType = 2;  // 竞胜方的 adn id

                    // Only gdt, bd and csj map to their own names; wm, jhs, sigmob and unknown
                    // codes are all sent as other.
                    switch (reason) {

                        case "gdt":
                            failedReason.adnName = "guangdiantong";  // 竞胜方的 adn name
                            break;

                        case "bd":
                            failedReason.adnName = "baidu";  // 竞胜方的 adn name
                            break;

                        case "csj":
                            failedReason.adnName = "chuanshanjia";  // 竞胜方的 adn name
                            break;

                        default:
                            failedReason.adnName = "other";  // 竞胜方的 adn name
                            break;
                    }
                    break;
            }
            // The failure code is biddingErrorCode as left by the last load or timeout, so only a
            // rewarded load that returned an ad sends 2.
            if (adType == AdType.Reward) {
                if (mRewardVideoAd != null) {
                    mRewardVideoAd.reportAdExposureFailed(biddingErrorCode,
                            failedReason);
                }
            } else if (adType == AdType.Splash) {
                if (mSplashAd != null) {
                    mSplashAd.reportAdExposureFailed(biddingErrorCode,
                            failedReason);
                }
            } else if (adType == AdType.VideoFlow) {
                if (drawAd != null) {
                    drawAd.reportAdExposureFailed(biddingErrorCode,
                            failedReason);
                }
            } else if (adType == AdType.NativeExpress || adType == AdType.Banner) {
                if (nativeExpressAd != null) {
                    nativeExpressAd.reportAdExposureFailed(biddingErrorCode,
                            failedReason);
                }
            } else if (adType == AdType.Interstitial) {
                if (interstitialAd != null) {
                    interstitialAd.reportAdExposureFailed(biddingErrorCode,
                            failedReason);
                }
            } else if (adType == AdType.RenderNative) {
                if (nativeAd != null) {
                    nativeAd.reportAdExposureFailed(biddingErrorCode,
                            failedReason);
                }
            } else if (adType == AdType.FullScreen) {
                if (mFullScreenVideoAd != null) {
                    mFullScreenVideoAd.reportAdExposureFailed(biddingErrorCode,
                            failedReason);
                }
            }
        }
    }
}
