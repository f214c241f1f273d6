/*
 * Adapts the AdSdk library to the mediation layer for banner, interstitial, reward video, native
 * express and splash ads. Each load method saves its arguments in shared fields, reports the
 * request through HttpUtils, arms a 2-second timeout on a main-looper Handler and asks a new
 * JyAdNative for the ad. The first of timeout, SDK error or SDK success to run sets isCallBack and
 * gives the NewLoadItemListener its result; on success the price is floor-checked when bidding,
 * cut by deduct and passed to onLoad. Later show, destroy and bidding-report calls act on the ad
 * object the last load stored, so one instance serves one load at a time.
 */
package cj.mobile.ad;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ad.mobile.CJMobileAd;
import cj.mobile.listener.CJBannerListener;
import cj.mobile.listener.CJInterstitialListener;
import cj.mobile.listener.CJNativeExpressListener;
import cj.mobile.listener.CJRewardListener;
import cj.mobile.listener.CJSplashListener;
import cj.mobile.utils.AdType;
import cj.mobile.utils.Common;
import cj.mobile.utils.HttpUtils;
import cj.mobile.utils.LogUtils;
import cj.mobile.utils.NewLoadItemListener;
import cj.mobile.utils.PhoneUtils;
import cj.mobile.utils.Utils;

import cn.jy.ad.sdk.controller.CustomController;
import cn.jy.ad.sdk.jyapi.AdSdk;
import cn.jy.ad.sdk.jyapi.JyAdNative;
import cn.jy.ad.sdk.jyapi.JyBanner;
import cn.jy.ad.sdk.jyapi.JyInterstitial;
import cn.jy.ad.sdk.jyapi.JyNativeExpress;
import cn.jy.ad.sdk.jyapi.JyRewardVideo;
import cn.jy.ad.sdk.jyapi.JySplash;
import cn.jy.ad.sdk.model.AdCode;
import cn.jy.ad.sdk.model.JyConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JYSDK {
    /**
     * Platform tag sent with every HttpUtils report and every listener callback, so the caller can
     * tell which network answered.
     */
    public final String plat = "jy";
    public JyBanner banner;
    public JyInterstitial interstitial;
    public JyRewardVideo rewardVideo;
    public JySplash splash;
    public JyNativeExpress nativeExpressAd;
    /**
     * Share taken off the price, in units of 1/10000: a successful load multiplies priceCpm by
     * (10000 - deduct) / 10000, so 1500 keeps 85 percent and 0 keeps the full price.
     */
    public int deduct;
    /**
     * Replaced by each load; receives that load's onLoad or onError, and is also read by the
     * timeout handler, which has no other way to reach the caller.
     */
    public NewLoadItemListener listener;
    /**
     * Inverted into the AdCode mute flag for interstitial and reward loads; native express
     * requests are muted whatever this holds.
     */
    public boolean isVideoSound = false;
    /**
     * When true, a loaded ad's own eCPM must reach priceCpm and then replaces it, and
     * biddingSuccess and biddingFail send reports; when false, priceCpm stays the configured value
     * and those reports are skipped.
     */
    public boolean isBidding;
    /**
     * Chooses when the server-side reward call is made for reward video: at show time when true,
     * in the reward callback when false.
     */
    public boolean isServiceShow;
    /**
     * Holds the floor or fixed price from setPriceCpm until a load succeeds, then holds the net
     * price after deduct; click and show reports send whatever value it has when they fire.
     */
    public int priceCpm;
    /**
     * Loss reason sent by biddingFail: starts at 1 and becomes 2 after a timeout or an SDK error
     * callback.
     */
    public int loss = 1;
    /**
     * Caller-side ad id of the last load; the SDK request itself is made with posId.
     */
    public String cjPosId;
    /**
     * Kept in a field because the timeout handler and some delayed callbacks read it after the
     * load method has returned.
     */
    public Context context;
    /**
     * Sent with click and show reports; the server-side reward call is skipped when this is null
     * or empty.
     */
    public String userId;
    public String extend;
    public String requestId;
    /**
     * Selects which stored ad object biddingSuccess and biddingFail address; set by each load
     * method.
     */
    public int adType;
    /**
     * Code id sent to the SDK in the AdCode and used in every report and listener call for this
     * load.
     */
    public String posId;

    /**
     * Log tag of the current load, also used by the timeout handler.
     */
    public String adTypeStr;
    /**
     * Created again from the current context on every load.
     */
    public JyAdNative jyAdNative;
    /**
     * Set to false right before a timeout is armed; whichever of timeout, error or load callback
     * sees it false first sets it true, and the others return early.
     */
    public Boolean isCallBack;  // 是否已经回调
    /**
     * Built on the main looper, so the timeout always runs on the UI thread no matter which thread
     * calls load.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message obj carries the posId that armed this timeout, so the log and reports name
            // that request.
            String posId = (String) msg.obj;
            // A load or error callback has already answered this request, so the timeout does
            // nothing.
            if (isCallBack) {
                return;
            }

            isCallBack = true;
            // Records the timeout as the loss reason for a later biddingFail.
            loss = 2;
            LogUtils.logV(adTypeStr, "jy-" + posId + "----timeOut");
            HttpUtils.httpTaskError(plat, posId, requestId, "timeOut");
            listener.onError(plat, posId);
        }
    };

    /**
     * Tells the SDK this ad lost an auction, only when isBidding is true. The map holds the
     * winning price eCpm, the loss reason and a numeric adnId for the winner; for example
     * biddingFail(800, "csj") after a timeout sends winPrice 800, lossReason 2 and adnId 3. The
     * report goes to the ad stored for the current adType and is skipped if that ad was never
     * loaded.
     */
    public void biddingFail(int eCpm, String adn) {
        if (isBidding) {
            Map<String, Object> map = new HashMap<>();
            map.put("winPrice", eCpm);
            map.put("lossReason", loss);
            int ks = 4;
            int gdt = 2;
            int csj = 3;
            int baidu = 5;
            int sigmob = 11;
            // Any adn string not matched below keeps 0; adn itself must not be null, since equals
            // is called on it.
            int adnId = 0;
            if (adn.equals("ks")) {
                adnId = ks;
            } else if (adn.equals("csj")) {
                adnId = csj;
            } else if (adn.equals("gdt")) {
                adnId = gdt;
            } else if (adn.equals("bd")) {
                adnId = baidu;
            } else if (adn.equals("sig")) {
                adnId = sigmob;
            }
            map.put("adnId", adnId);

            // Dispatch by the adType of the last load; an ad object from an earlier load of
            // another type is not reported.
            if (adType == AdType.Splash) {
                if (splash != null) {
                    splash.reportBiddingFail(map);
                }
            } else if (adType == AdType.Interstitial) {
                if (interstitial != null) {
                    interstitial.reportBiddingFail(map);
                }
            } else if (adType == AdType.Reward) {
                if (rewardVideo != null) {
                    rewardVideo.reportBiddingFail(map);
                }
            } else if (adType == AdType.NativeExpress) {
                if (nativeExpressAd != null) {
                    nativeExpressAd.reportBiddingFail(map);
                }
            } else if (adType == AdType.Banner) {
                if (banner != null) {
                    banner.reportBiddingFail(map);
                }
            }
        }
    }

    /**
     * Reports an auction win to the ad stored for the current adType, sending eCpm under the key
     * lossPrice; does nothing when isBidding is false or that ad is null.
     */
    public void biddingSuccess(int eCpm) {
        if (isBidding) {
            Map<String, Object> map = new HashMap<>();
            map.put("lossPrice", eCpm);
            if (adType == AdType.Splash) {
                if (splash != null) {
                    splash.reportBiddingSuccess(map);
                }
            } else if (adType == AdType.Interstitial) {
                if (interstitial != null) {
                    interstitial.reportBiddingSuccess(map);
                }
            } else if (adType == AdType.Reward) {
                if (rewardVideo != null) {
                    rewardVideo.reportBiddingSuccess(map);
                }
            } else if (adType == AdType.NativeExpress) {
                if (nativeExpressAd != null) {
                    nativeExpressAd.reportBiddingSuccess(map);
                }
            } else if (adType == AdType.Banner) {
                if (banner != null) {
                    banner.reportBiddingSuccess(map);
                }
            }
        }
    }

    /**
     * Destroy methods only touch the object stored by the matching load and are no-ops before it
     * loaded; the field keeps its reference afterwards.
     */
    public void destroyBanner() {
        if (banner != null) {
            banner.destroy();
        }
    }

    public void destroyInterstitial() {
        if (interstitial != null) {
            interstitial.destroy();
        }
    }

    public void destroyNativeExpress() {
        if (nativeExpressAd != null) {
            nativeExpressAd.destroy();
        }
    }

    public void destroySplash() {
        if (splash != null) {
            splash.destroy();
        }
    }

    /**
     * Returns the view of the stored native express ad, or null before any native express load
     * stored one; onLoad for this type comes only after render success.
     */
    public View getNativeExpressView() {
        if (nativeExpressAd != null) {
            return nativeExpressAd.getAdView();
        } else {
            return null;
        }
    }

    /**
     * Net price after a successful load, or the configured floor or fixed price before one.
     */
    public int getPriceCpm() {
        return priceCpm;
    }

    /**
     * Initializes the SDK on a new background thread and returns at once, so callers cannot assume
     * the SDK is ready. The config carries appKey, the personalized-ads flag and a controller
     * answering device-data queries; start then records the outcome in Common.isInitSuccessJY as 1
     * on success or 2 on failure, which is the only place the result is kept.
     */
    public void init(Context context, String appKey) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Start time for the duration logged after start.
                long s = System.currentTimeMillis();
                AdSdk.init(context, new JyConfig.Builder()
                        .appId(appKey)
                        .limitPersonalAds(Common.offPersonal)
                        .customController(new CustomController() {
                            @Override
                            public boolean isCanUseLocation() {
                                // Location use is allowed only when Common.privacyCompliance is
                                // false.
                                return !Common.privacyCompliance;
                            }

                            @Override
                            public String getImei() {
                                return PhoneUtils.getImei(context);
                            }

                            @Override
                            public String getOaid() {
                                return PhoneUtils.getOaid(context);
                            }

                            @Override
                            public List<String> getInstalledPackages() {
                                // With Common.privacyCompliance on, the package names come from
                                // CJMobileAd.getAppList, giving an empty list when that is null;
                                // with it off, null is returned.
                                if (Common.privacyCompliance) { // 隐私合规
                                    List<String> aList = new ArrayList<>();
                                    if (CJMobileAd.getAppList() != null) {
                                        for (int y = 0; y < CJMobileAd.getAppList().size(); y++) {
                                            // Each entry is cast to PackageInfo, so any other
                                            // element type would throw a ClassCastException here.
                                            aList.add(((PackageInfo) CJMobileAd.getAppList().get(y)).packageName);
                                        }
                                    }
                                    return aList;
                                } else {
                                    return null;
                                }

                            }

                            @Override
                            public boolean isCanReadInstalledPackages() {
                                return Common.isCanUseAppList;
                            }


                        })
                        .build());
                // start runs after init on the same background thread; its callbacks only set the
                // shared status flag.
                AdSdk.start(new AdSdk.Callback() {

                    @Override
                    public void onSuccess() {
                        Common.isInitSuccessJY = 1;
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Common.isInitSuccessJY = 2;
                    }
                });


                long e = System.currentTimeMillis();
                // Logs the SDK version and the milliseconds spent in init and the start call.
                LogUtils.logV("init" + "-qy", "version-" + AdSdk.getAdManager().getSdkVersion() + ":" + (e - s));

            }
        }).start();

    }

    public boolean isBidding() {
        return isBidding;
    }

    /**
     * 加载广告
     *
     * @param context
     */
    public void loadBanner(Context context, String adId, String requestId, String posId, int w, int h, CJBannerListener bannerListener, NewLoadItemListener listener) {
        // Arguments go into shared fields first, because the timeout handler reads listener,
        // requestId and adTypeStr, and the bidding and show methods read adType.
        this.listener = listener;
        this.cjPosId = adId;
        this.requestId = requestId;
        this.posId = posId;
        this.context = context;
        this.adType = AdType.Banner;
        adTypeStr = "banner";
        String tag = adTypeStr + "-load";
        if (isBidding) {
            tag += "-bidding";
        }
        LogUtils.logV(tag, "jy-" + posId);
        // The request is reported before the context check, so a null context produces a request
        // report followed by an error report.
        HttpUtils.httpTaskRequest(plat, posId, requestId);


        // Without a context no loader can be created, so the caller gets onError at once and no
        // timeout is armed.
        if (context == null) {
            HttpUtils.httpTaskError(plat, posId, requestId, "context=null");
            LogUtils.logV(adTypeStr, "jy-" + posId + "-context=null");
            if (listener != null) {
                listener.onError(plat, posId);
            }
            return;
        }
        // Cleared before arming the timer so the flag left by a previous load does not block this
        // one.
        isCallBack = false;
        Message message = new Message();
        message.obj = posId;
        // If no SDK callback has answered within 2000 ms, the handler reports timeOut, sets loss
        // to 2 and calls onError.
        handler.sendMessageDelayed(message, 2000L);
        jyAdNative = AdSdk.getAdManager().createAdNative(this.context);
        AdCode adCode = new AdCode.Builder()
                .setCodeId(posId)
                .build();
        jyAdNative.loadBannerAd(adCode, new JyAdNative.BannerAdLoadListener() {
            @Override
            public void onBannerAdLoad(JyBanner banner) {
                // The timeout or an error already answered, so a late ad is dropped without
                // reaching the caller.
                if (isCallBack) {
                    return;
                }

                isCallBack = true;
                // A null ad counts as a failure and does not change loss.
                if (banner == null) {
                    LogUtils.logV(adTypeStr, "jy-" + posId + "---ad=null");
                    HttpUtils.httpTaskError(plat, posId, requestId, "ad=null");
                    listener.onError(plat, posId);
                    return;
                }
                JYSDK.this.banner = banner;
                // In bidding mode the ad's eCPM must reach the floor held in priceCpm: with a
                // floor of 500, an eCPM of 420 fails with onError and 650 makes priceCpm 650. A
                // failed floor check leaves loss unchanged.
                if (isBidding) {
                    int eCPM = JYSDK.this.banner.getEcpm();
                    if (eCPM < priceCpm) {
                        HttpUtils.httpTaskError(plat, posId, requestId, "bidding-eCpm<后台设定");
                        LogUtils.logV(adTypeStr, "jy" + "-" + posId + "-bidding-eCpm<后台设定");
                        if (listener != null) {
                            listener.onError(plat, posId);
                        }
                        return;
                    } else {
                        priceCpm = eCPM;
                    }
                }

                // Interaction listeners are attached after the price is settled, so click and show
                // reports send the final net priceCpm.
                JYSDK.this.banner.setAdInteractionListener(new JyBanner.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (bannerListener != null) {
                            bannerListener.onClick();
                        }
                        HttpUtils.httpTaskClick(context, adId, plat, posId, priceCpm, deduct, userId, requestId);
                    }

                    @Override
                    public void onAdShow() {
                        if (bannerListener != null) {
                            bannerListener.onShow();
                        }

                        String bd = "unknown";
                        try {
                            // The SDK's own request id is read from the extra info for the show
                            // report; an exception leaves "unknown", while a map without the key
                            // gives null.
                            Map<String, Object> adInfo = JYSDK.this.banner.getExtraInfo();
                            if (adInfo != null) {
                                bd = (String) adInfo.get("request_id");
                            }
                        } catch (Exception ignored) {
                        }
                        HttpUtils.httpTaskShow(context, adId, plat, posId, priceCpm, deduct, userId, requestId, bd, "", "");
                    }

                    @Override
                    public void onAdClose() {
                        if (bannerListener != null) {
                            bannerListener.onClose();
                        }
                    }
                });

                // Net price after deduct, truncated by the int cast: priceCpm 333 with deduct 1500
                // gives f = 0.85 and 283.05, stored as 283.
                double f = (10000 - deduct) / 10000.0;
                priceCpm = (int) (priceCpm * f);

                // The success report and onLoad both carry the net price.
                HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, posId, requestId, "", "");
                if (listener != null) {
                    listener.onLoad(plat, posId, priceCpm);
                }
            }


            @Override
            public void onError(int code, String message) {
                // A timeout or earlier callback already answered, so this error is ignored and
                // loss keeps its value.
                if (isCallBack) {
                    return;
                }
                loss = 2;
                LogUtils.logV(adTypeStr, "jy-" + posId + "-" + code + "-" + message);

                isCallBack = true;
                HttpUtils.httpTaskError(plat, posId, requestId, code);
                if (listener != null) {
                    listener.onError(plat, posId);
                }

            }
        });

    }

    /**
     * Same flow as loadBanner with the sound setting mapped to the mute flag. Note the argument
     * order: posId comes before requestId here and in loadReward, but after it in the banner,
     * native express and splash loaders.
     */
    public void loadInterstitial(Context context, String adId, String posId, String requestId, final CJInterstitialListener interstitialListener, NewLoadItemListener listener) {
        this.listener = listener;
        this.cjPosId = adId;
        this.requestId = requestId;
        this.context = context;
        this.adType = AdType.Interstitial;
        this.posId = posId;
        adTypeStr = "interstitial";
        String tag = adTypeStr + "-load";
        if (isBidding) {
            tag += "-bidding";
        }
        LogUtils.logV(tag, "jy-" + posId);

        HttpUtils.httpTaskRequest(plat, posId, requestId);
        // this.context was just set from the parameter, so this checks the same value.
        if (this.context == null) {
            HttpUtils.httpTaskError(plat, posId, requestId, "context=null");
            LogUtils.logV(adTypeStr, "jy-" + posId + "-context=null");
            if (listener != null) {
                listener.onError(plat, posId);
            }
            return;
        }
        isCallBack = false;
        Message message = new Message();
        message.obj = posId;
        // Same 2000 ms timeout as the other loaders, answered by the shared handler.
        handler.sendMessageDelayed(message, 2000L);
        jyAdNative = AdSdk.getAdManager().createAdNative(this.context);
        AdCode adCode = new AdCode.Builder()
                .setCodeId(posId)
                .setMute(!isVideoSound)
                .build();
        // Both callbacks check isCallBack first, so only the first answer after the timeout was
        // armed reaches the listener.
        jyAdNative.loadInterstitialAd(adCode, new JyAdNative.InterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                if (isCallBack) {
                    return;
                }
                loss = 2;
                isCallBack = true;
                HttpUtils.httpTaskError(plat, posId, requestId, code);
                LogUtils.logV(adTypeStr, "jy-" + posId + "-" + code + "---" + message);
                listener.onError(plat, posId);
            }

            @Override
            public void onInterstitialAdLoad(JyInterstitial ad) {
                if (isCallBack) {
                    return;
                }
                // Set before the null and floor checks, so the timeout cannot also answer once
                // this callback has started.
                isCallBack = true;
                if (ad == null) {
                    LogUtils.logV(adTypeStr, "jy-" + posId + "---ad=null");
                    HttpUtils.httpTaskError(plat, posId, requestId, "ad=null");
                    listener.onError(plat, posId);
                    return;
                }
                // Stored before the floor check, so the field stays set even when that check
                // fails.
                interstitial = ad;

                if (isBidding) {
                    int eCPM = interstitial.getEcpm();
                    if (eCPM < priceCpm) {
                        HttpUtils.httpTaskError(plat, posId, requestId, "bidding-eCpm<后台设定");
                        LogUtils.logV("interstitial", "jy" + "-" + posId + "-bidding-eCpm<后台设定");
                        if (listener != null) {
                            listener.onError(plat, posId);
                        }
                        return;
                    } else {
                        priceCpm = eCPM;
                    }
                }
                // Listeners read priceCpm when they fire, so they pick up the net value computed
                // below.
                interstitial.setAdInteractionListener(new JyInterstitial.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (interstitialListener != null) {
                            interstitialListener.onClick();
                        }
                        HttpUtils.httpTaskClick(JYSDK.this.context, adId, plat, posId, priceCpm, deduct, userId, requestId);
                    }

                    @Override
                    public void onAdShow() {
                        if (interstitialListener != null) {
                            interstitialListener.onShow();
                        }
                        String bd = "unknown";
                        try {
                            Map<String, Object> adInfo = interstitial.getExtraInfo();
                            if (adInfo != null) {
                                bd = (String) adInfo.get("request_id");
                            }
                        } catch (Exception ignored) {
                        }
                        HttpUtils.httpTaskShow(JYSDK.this.context, adId, plat, posId, priceCpm, deduct, userId, requestId, bd, "", "");
                    }

                    @Override
                    public void onAdClose() {
                        if (interstitialListener != null) {
                            interstitialListener.onClose();
                        }
                    }
                });

                // Same deduct step as the banner: priceCpm 1000 with deduct 250 becomes 975.
                double f = (10000 - deduct) / 10000.0;
                priceCpm = (int) (priceCpm * f);

                // Reported as success only after the interaction listener is attached, so a show
                // right after onLoad is counted.
                HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, posId, requestId, "", "");
                if (listener != null) {
                    listener.onLoad(plat, posId, priceCpm);
                }
            }
        });

    }

    /**
     * Loads one native express ad and reports the result only after it renders, since the load
     * callback gives an unrendered list; the 2-second timeout therefore covers both loading and
     * rendering. nativeExpressListener must not be null, as its callbacks are called without a
     * check.
     */
    public void loadNativeExpress(Context context, String adId, String requestId, String posId, int w, int h, CJNativeExpressListener nativeExpressListener, NewLoadItemListener listener) {
        this.listener = listener;
        this.cjPosId = adId;
        this.requestId = requestId;
        this.posId = posId;
        this.context = context;
        this.adType = AdType.NativeExpress;
        adTypeStr = "nativeExpress";
        String tag = adTypeStr + "-load";
        if (isBidding) {
            tag += "-bidding";
        }
        LogUtils.logV(tag, "jy-" + posId);
        HttpUtils.httpTaskRequest(plat, posId, requestId);

        if (context == null) {
            HttpUtils.httpTaskError(plat, posId, requestId, "context=null");
            LogUtils.logV(adTypeStr, "jy-" + posId + "-context=null");
            if (listener != null) {
                listener.onError(plat, posId);
            }
            return;
        }
        isCallBack = false;
        Message message = new Message();
        message.obj = posId;
        handler.sendMessageDelayed(message, 2000L);

        // Uses the context parameter, which was just stored in the field as well.
        jyAdNative = AdSdk.getAdManager().createAdNative(context);
        AdCode adCode = new AdCode.Builder()
                .setCodeId(posId)
                .setMute(true)
                .build();
        // The load callback only starts rendering; success and failure of the request are decided
        // in the render listener.
        jyAdNative.loadNativeExpressAd(adCode, new JyAdNative.NativeExpressAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // Skipped when a timeout or render result already answered.
                if (isCallBack) {
                    return;
                }
                LogUtils.logV("splash", "jy-" + posId + "-" + code + "-" + message);
                isCallBack = true;
                loss = 2;
                HttpUtils.httpTaskError(plat, posId, requestId, code);
                if (listener != null) {
                    listener.onError(plat, posId);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<JyNativeExpress> list) {
                // A null or empty list is a failure; otherwise only the first entry is used and
                // any others are dropped.
                if (list == null || list.size() == 0) {
                    if (isCallBack) {
                        return;
                    }
                    isCallBack = true;
                    LogUtils.logV(adTypeStr, "jy-" + posId + "---list.size()=0");
                    HttpUtils.httpTaskError(plat, posId, requestId, "list=null");
                    listener.onError(plat, posId);
                    return;
                }

                // Stored before rendering, so getNativeExpressView can return its view once onLoad
                // has been called.
                nativeExpressAd = list.get(0);
                // isCallBack is still false at this point; the render listener sets it when
                // rendering succeeds or fails.
                nativeExpressAd.setRenderListener(new JyNativeExpress.RenderListener() {
                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        if (isCallBack) {
                            return;
                        }
                        isCallBack = true;
                        // Floor check happens after render, with the same rule as the other
                        // loaders: an eCPM below priceCpm fails the load.
                        if (isBidding) {
                            int eCPM = nativeExpressAd.getEcpm();
                            if (eCPM < priceCpm) {
                                HttpUtils.httpTaskError(plat, posId, requestId, "bidding-eCpm<后台设定");
                                LogUtils.logV(adTypeStr, "jy" + "-" + posId + "-bidding-eCpm<后台设定");
                                if (listener != null) {
                                    listener.onError(plat, posId);
                                }
                                return;
                            } else {
                                priceCpm = eCPM;
                            }
                        }
                        // Net price after deduct, for example 800 with deduct 1000 gives 720.
                        double f = (10000 - deduct) / 10000.0;
                        priceCpm = (int) (priceCpm * f);

                        HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, posId, requestId, "", "");
                        if (listener != null) {
                            listener.onLoad(plat, posId, priceCpm);
                        }
                    }

                    @Override
                    public void onRenderFail(View view, int i, String s) {
                        // A timeout already answered, so a late render failure is ignored.
                        if (isCallBack) {
                            return;
                        }
                        isCallBack = true;
                        LogUtils.logV("splash", "jy-" + posId + "-" + i + "-" + s);
                        isCallBack = true;

                        HttpUtils.httpTaskError(plat, posId, requestId, i);
                        if (listener != null) {
                            listener.onError(plat, posId);
                        }
                    }
                });
                // Click, show and close pass the ad's view to the caller, so a caller handling
                // several views can tell which one fired.
                nativeExpressAd.setAdInteractionListener(new JyNativeExpress.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        HttpUtils.httpTaskClick(context, adId, plat, posId, priceCpm, deduct, userId, requestId);

                        nativeExpressListener.onClick(nativeExpressAd.getAdView());
                    }

                    @Override
                    public void onAdShow() {
                        // The SDK's request id for the show report, "unknown" if reading the extra
                        // info throws.
                        String bd = "unknown";
                        try {
                            Map<String, Object> adInfo = nativeExpressAd.getExtraInfo();
                            if (adInfo != null) {
                                bd = (String) adInfo.get("request_id");
                            }
                        } catch (Exception ignored) {
                        }
                        HttpUtils.httpTaskShow(context, adId, plat, posId, priceCpm, deduct, userId, requestId, bd, "", "");
                        nativeExpressListener.onShow(nativeExpressAd.getAdView());
                    }

                    @Override
                    public void onAdClose() {
                        nativeExpressListener.onClose(nativeExpressAd.getAdView());

                    }
                });

                // Rendering starts only after both listeners are attached, so neither the render
                // result nor an early show is missed.
                nativeExpressAd.render();

            }
        });


    }

    /**
     * Loads a reward video with the common flow, and also makes a server-side reward call signed
     * with an MD5 key, timed by isServiceShow.
     */
    public void loadReward(Context context, String adId, String posId, String requestId, CJRewardListener rewardListener, NewLoadItemListener listener) {
        this.listener = listener;
        this.cjPosId = adId;
        this.requestId = requestId;
        this.posId = posId;
        this.context = context;
        this.adType = AdType.Reward;
        adTypeStr = "reward";
        String tag = adTypeStr + "-load";
        if (isBidding) {
            tag += "-bidding";
        }
        LogUtils.logV(tag, "jy-" + posId);

        HttpUtils.httpTaskRequest(plat, posId, requestId);

        if (context == null) {
            HttpUtils.httpTaskError(plat, posId, requestId, "context=null");
            LogUtils.logV(adTypeStr, "jy-" + posId + "-context=null");
            if (listener != null) {
                listener.onError(plat, posId);
            }
            return;
        }
        isCallBack = false;
        Message message = new Message();
        message.obj = posId;
        handler.sendMessageDelayed(message, 2000L);

        // Loader created from the stored context, which equals the parameter checked above.
        jyAdNative = AdSdk.getAdManager().createAdNative(this.context);
        AdCode adCode = new AdCode.Builder()
                .setCodeId(posId)
                .setMute(!isVideoSound)
                .build();
        // Error and load callbacks share isCallBack with the timeout, so only the first of them
        // answers.
        jyAdNative.loadRewardVideoAd(adCode, new JyAdNative.RewardVideoAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                if (isCallBack) {
                    return;
                }
                loss = 2;
                LogUtils.logV(adTypeStr, "jy-" + posId + "-" + code + "-" + message);
                isCallBack = true;

                HttpUtils.httpTaskError(plat, posId, requestId, code);
                if (listener != null) {
                    listener.onError(plat, posId);
                }

            }

            @Override
            public void onRewardVideoAdLoad(JyRewardVideo ad) {
                // A timeout already answered, so the late ad is dropped.
                if (isCallBack) {
                    return;
                }
                isCallBack = true;

                if (ad == null) {
                    LogUtils.logV(adTypeStr, "jy-" + posId + "---ad=null");
                    HttpUtils.httpTaskError(plat, posId, requestId, "ad=null");

                    listener.onError(plat, posId);
                    return;
                }
                // Stored before the floor check, so the field stays set even when that check
                // fails.
                rewardVideo = ad;
                if (isBidding) {
                    int eCPM = rewardVideo.getEcpm();
                    if (eCPM < priceCpm) {
                        HttpUtils.httpTaskError(plat, posId, requestId, "bidding-eCpm<后台设定");
                        LogUtils.logV(adTypeStr, "jy" + "-" + posId + "-bidding-eCpm<后台设定");
                        if (listener != null) {
                            listener.onError(plat, posId);
                        }
                        return;
                    } else {
                        priceCpm = eCPM;
                    }
                }

                // Reward, show and close events are forwarded to rewardListener, which may be
                // null.
                rewardVideo.setAdInteractionListener(new JyRewardVideo.AdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // The SDK's request id for the show report, "unknown" if reading the extra
                        // info throws.
                        String bd = "unknown";
                        try {
                            Map<String, Object> adInfo = rewardVideo.getExtraInfo();
                            if (adInfo != null) {
                                bd = (String) adInfo.get("request_id");
                            }
                        } catch (Exception ignored) {
                        }
                        HttpUtils.httpTaskShow(context, adId, plat, posId, priceCpm, deduct, userId, requestId, bd, "", "");
                        // onShow and onVideoStart are both sent on show; there is no separate
                        // video-start callback from the SDK here.
                        if (rewardListener != null) {
                            rewardListener.onShow();
                            rewardListener.onVideoStart();
                        }

                        // With isServiceShow the reward call is made at show time on a new thread,
                        // and only when userId is set; the reward callback below then skips it, so
                        // the call is made at most once.
                        if (isServiceShow) {
                            if (userId != null && !userId.equals("")) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Timestamp in seconds; the key is the MD5 of adId,
                                        // requestId, this timestamp, userId and the secret
                                        // concatenated in that order, so the receiving side must
                                        // use the same order.
                                        long timeMillis = System.currentTimeMillis() / 1000;
                                        String key = Utils.getMD5(adId + requestId + timeMillis + userId + Common.getSecret());
                                        new HttpUtils().httpRewardService(context, timeMillis, adId, userId, extend, requestId, key);
                                    }
                                }).start();

                            }

                        }
                    }

                    @Override
                    public void onAdClicked() {
                        HttpUtils.httpTaskClick(context, adId, plat, posId, priceCpm, deduct, userId, requestId);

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
                    public void onReward(String s) {
                        // Without isServiceShow the reward call is made here, on the callback
                        // thread, using the same key recipe as at show time.
                        if (!isServiceShow) {
                            if (userId != null && !userId.equals("")) {
                                long timeMillis = System.currentTimeMillis() / 1000;
                                String key = Utils.getMD5(adId + requestId + timeMillis + userId + Common.getSecret());
                                new HttpUtils().httpRewardService(context, timeMillis, adId, userId, extend, requestId, key);

                            }
                        }
                        if (rewardListener != null) {
                            // The caller receives the MD5 of requestId plus the secret as a reward
                            // token, whether or not the server call was made.
                            rewardListener.onReward(Utils.getMD5(requestId + Common.getSecret()));
                        }

                    }

                    @Override
                    public void onVideoComplete() {
                        if (rewardListener != null) {
                            rewardListener.onVideoEnd();
                        }
                    }
                });

                // Net price after deduct, for example 500 with deduct 2000 gives 400.
                double f = (10000 - deduct) / 10000.0;
                priceCpm = (int) (priceCpm * f);

                // Success is reported after the interaction listener is attached, so a show right
                // after onLoad is counted.
                HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, posId, requestId, "", "");
                if (listener != null) {
                    listener.onLoad(plat, posId, priceCpm);
                }
            }

        });


    }

    /**
     * Same flow as the other loaders; w and h are passed to the request as the accepted image
     * size.
     */
    public void loadSplash(Context context, String adId, String requestId, String posId, int w, int h, CJSplashListener splashListener, NewLoadItemListener listener) {
        this.listener = listener;
        this.cjPosId = adId;
        this.requestId = requestId;
        this.posId = posId;
        this.context = context;
        this.adType = AdType.Splash;

        adTypeStr = "splash";
        String tag = adTypeStr + "-load";
        if (isBidding) {
            tag += "-bidding";
        }
        LogUtils.logV(tag, "jy-" + posId);
        HttpUtils.httpTaskRequest(plat, posId, requestId);


        if (context == null) {
            HttpUtils.httpTaskError(plat, posId, requestId, "context=null");
            LogUtils.logV(adTypeStr, "jy-" + posId + "-context=null");
            if (listener != null) {
                listener.onError(plat, posId);
            }
            return;
        }
        isCallBack = false;
        Message message = new Message();
        message.obj = posId;
        handler.sendMessageDelayed(message, 2000L);

        jyAdNative = AdSdk.getAdManager().createAdNative(context);
        AdCode adCode = new AdCode.Builder()
                .setCodeId(posId)
                .setImgAcceptedSize(w, h)
                .build();

        // Error and load callbacks share isCallBack with the timeout, so only the first of them
        // answers.
        jyAdNative.loadSplashAd(adCode, new JyAdNative.SplashAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                if (isCallBack) {
                    return;
                }
                loss = 2;
                LogUtils.logV("splash", "jy-" + posId + "-" + code + "-" + message);
                isCallBack = true;

                HttpUtils.httpTaskError(plat, posId, requestId, code);
                if (listener != null) {
                    listener.onError(plat, posId);
                }
            }

            @Override
            public void onSplashAdLoad(JySplash ad) {
                // A timeout already answered, so the late ad is dropped.
                if (isCallBack) {
                    return;
                }
                isCallBack = true;
                if (ad == null) {
                    // A null ad fails the load and does not change loss.
                    HttpUtils.httpTaskError(plat, posId, requestId, "AD=null");
                    LogUtils.logV(adTypeStr, "jy-" + posId + "-AD=null");
                    if (listener != null) {
                        listener.onError(plat, posId);
                    }
                    return;
                }
                // Stored before the floor check, so the field stays set even when that check
                // fails.
                splash = ad;
                if (isBidding) {
                    int eCPM = splash.getEcpm();
                    if (eCPM < priceCpm) {
                        HttpUtils.httpTaskError(plat, posId, requestId, "bidding-eCpm<后台设定");
                        LogUtils.logV(adTypeStr, "jy" + "-" + posId + "-bidding-eCpm<后台设定");
                        if (listener != null) {
                            listener.onError(plat, posId);
                        }
                        return;
                    } else {
                        priceCpm = eCPM;
                    }
                }
                // Show reporting for splash is tied to onAdExposure rather than onAdShow.
                splash.setAdInteractionListener(new JySplash.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (splashListener != null) {
                            splashListener.onClick();
                        }
                        HttpUtils.httpTaskClick(context, adId, plat, posId, priceCpm, deduct, userId, requestId);
                    }

                    // Intentionally empty: onShow and the show report are sent from onAdExposure.
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdClose() {
                        if (splashListener != null) {
                            splashListener.onClose();
                        }
                    }

                    @Override
                    public void onAdExposure() {
                        if (splashListener != null) {
                            splashListener.onShow();
                        }
                        String bd = "unknown";
                        try {
                            Map<String, Object> adInfo = splash.getExtraInfo();
                            if (adInfo != null) {
                                bd = (String) adInfo.get("request_id");
                            }
                        } catch (Exception ignored) {
                        }
                        HttpUtils.httpTaskShow(context, adId, plat, posId, priceCpm, deduct, userId, requestId, bd, "", "");
                    }
                });

                // Net price after deduct, for example 1200 with deduct 500 gives 1140.
                double f = (10000 - deduct) / 10000.0;
                priceCpm = (int) (priceCpm * f);

                // Success is reported after the interaction listener is attached, so an exposure
                // right after onLoad is counted.
                HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, posId, requestId, "", "");
                if (listener != null) {
                    listener.onLoad(plat, posId, priceCpm);
                }
            }
        });
    }

    /**
     * Setters return this so configuration can be chained before a load; deduct is applied to the
     * price at the next successful load.
     */
    public JYSDK setDeduct(int deduct) {
        this.deduct = deduct;
        return this;
    }

    /**
     * userId and extend are read by click, show and reward reports; an empty or null userId
     * suppresses the reward server call.
     */
    public JYSDK setInfo(String userId, String extend) {
        this.userId = userId;
        this.extend = extend;
        return this;
    }

    /**
     * Must be set before loading: it decides the floor check during load and whether bidding
     * reports are sent afterwards.
     */
    public JYSDK setIsBidding(boolean isBidding) {
        this.isBidding = isBidding;
        return this;
    }

    /**
     * Decides whether the reward server call happens at show time or at the reward callback.
     */
    public JYSDK setIsServiceShow(boolean b) {
        this.isServiceShow = b;
        return this;
    }

    /**
     * @param isVideoSound 设置视频是否有声
     * @return this
     */
    public JYSDK setIsVideoSound(boolean isVideoSound) {
        this.isVideoSound = isVideoSound;
        return this;
    }

    /**
     * In bidding mode this is the floor; otherwise it is the fixed price before deduct. A
     * successful load overwrites it with the net value, so set it again before the next load.
     */
    public JYSDK setPriceCpm(int priceCpm) {
        this.priceCpm = priceCpm;
        return this;
    }

    /**
     * Replaces every child of adContainer with the banner view; does nothing before a banner has
     * loaded.
     */
    public void showBanner(ViewGroup adContainer) {
        if (banner != null) {
            adContainer.removeAllViews();
            adContainer.addView(banner.getAdView());
        }

    }

    /**
     * Shows the stored interstitial on the given activity; does nothing before one has loaded.
     */
    public void showInterstitial(Activity activity) {
        if (interstitial != null) {
            interstitial.showAd(activity);
        }
    }

    /**
     * Shows the stored reward video; reward, show and close events then reach the listener
     * attached during load.
     */
    public void showReward(Activity activity) {
        if (rewardVideo != null) {
            rewardVideo.showAd(activity);
        }

    }

    /**
     * Hands the container to the stored splash ad; does nothing before a splash has loaded.
     */
    public void showSplash(ViewGroup adContainer) {
        if (splash != null) {
            splash.showAd(adContainer);
        }

    }
}
