/*
 * Loads one interstitial ad for a position and shows it. It reads a placement config, cached
 * through SPUtils or fetched over HTTP, then starts channel SDK wrappers in two parallel lanes: a
 * waterfall list and a bidding list. Both lane walks run on the falls sort thread through
 * handlerSort, and every wrapper load and every callback to the caller is posted to
 * Common.handlerCommon. Per-item listeners count loads in flight and keep the best and second-best
 * price. tempListener, guarded by isOnLoad, reports one load, error or timeout; showAd then
 * reports win and loss, shows the winner and frees the other wrappers.
 */
package ad.mobile;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cj.mobile.ad.BDSDK;
import cj.mobile.ad.BeiZiSdk;
import cj.mobile.ad.FWSDK;
import cj.mobile.ad.HuiXSDK;
import cj.mobile.ad.JYSDK;
import cj.mobile.ad.KSSDK;
import cj.mobile.ad.OctopusSDK;
import cj.mobile.ad.QuMengSDK;
import cj.mobile.ad.SigMobSDK;
import cj.mobile.ad.SupplySDK;
import cj.mobile.ad.TTSDK;
import cj.mobile.ad.TaKuSDK;
import cj.mobile.ad.TencentSDK;
import cj.mobile.ad.WangMSDK;
import cj.mobile.listener.CJInterstitialListener;
import cj.mobile.utils.Common;
import cj.mobile.utils.HttpCallback;
import cj.mobile.utils.HttpCommon;
import cj.mobile.utils.HttpUtils;
import cj.mobile.utils.LogUtils;
import cj.mobile.utils.NewLoadItemListener;
import cj.mobile.utils.SPUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插屏广告
 */
public class CJInterstitial {
    /**
     * Context passed to every wrapper load and to the reporting calls; loadAd sets it and destroy
     * sets it to null.
     */
    public Context activity;
    public final String adTypeStr = "interstitial";
    /**
     * Waterfall entries come from the config's "data" array and bidding entries from "bid". Either
     * array is null when its key is absent, and the matching size field is then 0.
     */
    public JSONArray biddingData, fallsData;
    /**
     * Handler on the falls sort thread, created anew by each initData. sort, sortBidding and the
     * re-sort after a waterfall error all run through it, apart from Common.handlerCommon.
     */
    public Handler handlerSort;
    /**
     * Set when loadAd starts; biddingResult sends the elapsed milliseconds with its report.
     */
    public long startTime;
    public Runnable runFallsSort, runBiddingSort;
    /**
     * runTimeOut ends the load after timeOut ms. Each error runnable marks one lane as failed, and
     * an error is reported only once both lanes have failed.
     */
    public Runnable runTimeOut, runFallsError, runBiddingError;
    /**
     * code and errMsg hold the last error written by any path and are read later by the error
     * runnables. loadSuccessType is the channel tag of the best ad so far: "" when there is none
     * and "destroy" after destroy. The second* fields hold the runner-up for the bidding reports.
     */
    public String cjPosId, code, errMsg, loadSuccessType, requestId, secondType;
    /**
     * Index of the next unread entry in each lane; during a load they only grow, and initData
     * resets them to 0.
     */
    public int biddingIndex, fallsIndex;
    /**
     * isOnLoad turns true once a final load or error has been scheduled for the caller, and it
     * blocks any further result. isShowPadding lets the supply fallback start at most once per
     * load.
     */
    public boolean isShowPadding, isOnLoad;
    /**
     * In-flight load counters per lane, raised before a wrapper load is posted and lowered in each
     * item callback. loadPrice is the best price seen, -1 while there is none. mId is a deduction
     * in ten-thousandths that sort applies to waterfall prices and biddingResult reverses.
     */
    public int fallsLoadSize, biddingLoadSize, loadPrice = -1, mId, secondPrice;
    public int loadNoSim = 1;// 是否过滤无sim卡，0:过滤，1:不过滤
    /**
     * One wrapper per placement id for each channel. The load methods create them on first use and
     * reuse them across loads with the same id. showAd finds the winner here by loadKey, and
     * clearMemory and destroy remove entries.
     */
    public Map<String, TencentSDK> tencentSDKMap = new HashMap<>();
    public Map<String, TTSDK> ttSdkMap = new HashMap<>();
    public Map<String, KSSDK> ksSdkMap = new HashMap<>();
    public Map<String, BDSDK> bdSdkMap = new HashMap<>();
    public Map<String, QuMengSDK> quMengSDKMap = new HashMap<>();
    public Map<String, SigMobSDK> sigMobSDKMap = new HashMap<>();
    public Map<String, TaKuSDK> tkSdkMap = new HashMap<>();
    public Map<String, OctopusSDK> octopusSDKMap = new HashMap<>();
    public Map<String, JYSDK> jySDKMap = new HashMap<>();
    public Map<String, BeiZiSdk> bzSdkMap = new HashMap<>();
    public Map<String, WangMSDK> wmSDKMap = new HashMap<>();
    public Map<String, HuiXSDK> huiXSDKMap = new HashMap<>();
    public Map<String, FWSDK> fwSDKMap = new HashMap<>();
    /**
     * loadKey is the placement id of the current best ad and the key for the map lookups in showAd
     * and biddingResult. adType is filled only when a load is delivered or a show callback
     * arrives.
     */
    public String loadKey, adType = "", secondLoadKey = "";
    /**
     * listener is the caller's callback. tempListener is handed to every wrapper and forwards to
     * listener through Common.handlerCommon.
     */
    public CJInterstitialListener listener;
    public CJInterstitialListener tempListener;
    public SupplySDK supplySDK;
    /**
     * loadIsBidding tells whether the current best ad came from the bidding lane. isBiddingResult
     * makes biddingResult run once per load. isTimeOut freezes the best price once the timeout has
     * fired.
     */
    public boolean loadIsBidding, secondIsBidding, isBiddingError, isFallsError, isBiddingResult, isTimeOut;
    public boolean isVideoSound;// 用于控制是否静音播放
    /**
     * These defaults hold until toJson reads "con", "fp" and "load": at most six loads in flight
     * per lane, no supply fallback, and a 10000 ms timeout. full_padding is both the supply switch
     * and the price passed to showSupply.
     */
    public int parallelNum = 6, full_padding, timeOut = 10000;
    /**
     * Item listeners for the two lanes. They update the counters and the best price, then either
     * finish the load through tempListener or start more entries.
     */
    public final NewLoadItemListener ensureLoadItemListener;
    public final NewLoadItemListener biddingLoadItemListener;

    /**
     * Builds every callback and runnable once. They read the instance fields when they run, so
     * each later loadAd reuses them after initData has reset the state.
     */
    public CJInterstitial() {
        // 内部回调：统一切到主线程后再通知外部监听
        tempListener = new CJInterstitialListener() {
            @Override
            public void onClick() {
                // Click, close and show are forwarded without any state check. listener is read
                // when the posted runnable runs, so a listener set later with setListener still
                // receives them.
                Common.handlerCommon.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onClick();
                        }
                    }
                });
            }

            @Override
            public void onClose() {
                Common.handlerCommon.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onClose();
                        }
                    }
                });
            }

            @Override
            public void onError(String code, String msg) {
                // Only the first error or load result reaches the caller. isOnLoad is set here,
                // before posting, so a second error that arrives before the post runs is dropped
                // as well.
                if (!isOnLoad) {
                    isOnLoad = true;
                    Common.handlerCommon.post(new Runnable() {
                        @Override
                        public void run() {
                            // Win and loss are reported before the caller hears of the failure;
                            // biddingResult itself runs at most once per load.
                            biddingResult();
                            if (listener != null) {
                                listener.onError(code, msg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onLoad() {
                // A load is delivered only when no wrapper load is pending in either lane and both
                // lanes have passed their last entry, or when the timeout has fired. Example: with
                // fallsLoadSize 0 but biddingLoadSize 1 the call returns, and the last bidding
                // callback calls in again.
                if ((biddingLoadSize <= 0 && fallsLoadSize <= 0) || isTimeOut) {
                    if ((fallsIndex >= fallsDataSize && biddingIndex >= biddingDataSize) || isTimeOut) {
                        // A result has already gone out, so repeated calls from several callbacks
                        // end here.
                        if (isOnLoad) {
                            return;
                        }
                        // Both lanes are done but nothing loaded, so this path becomes a fill
                        // error; the error path sets isOnLoad itself.
                        if (loadPrice < 0) {
                            code = "CJ-10004";
                            errMsg = "广告填充失败，请稍后尝试~";
                            tempListener.onError(code, errMsg);
                            return;
                        }
                        isOnLoad = true;
                        Common.handlerCommon.post(new Runnable() {
                            @Override
                            public void run() {
                                biddingResult();
                                // adType takes the winning channel tag only at this point, when
                                // the load is delivered.
                                adType = loadSuccessType;
                                if (listener != null) {
                                    listener.onLoad();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onShow() {
                Common.handlerCommon.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onShow();
                        }
                    }
                });
            }
        };
        runTimeOut = new Runnable() {
            @Override
            public void run() {
                // Once a result has gone out, the timeout does nothing. Otherwise isTimeOut stops
                // the item callbacks from changing the best price, and whether any price has
                // loaded decides between a load and CJ-10008.
                if (!isOnLoad) {
                    isTimeOut = true;
                    if (loadPrice >= 0) {
                        tempListener.onLoad();
                    } else {
                        code = "CJ-10008";
                        errMsg = "加载超时";
                        tempListener.onError(code, errMsg);
                    }
                }
            }
        };
        runFallsError = new Runnable() {
            @Override
            public void run() {
                isFallsError = true;
                // An error needs both lanes to have failed. Whichever error runnable runs second
                // reports it, using the code and message last stored in the fields.
                if (isBiddingError && isFallsError && !isOnLoad) {
                    tempListener.onError(code, errMsg);
                }
            }
        };
        runBiddingError = new Runnable() {
            @Override
            public void run() {
                isBiddingError = true;
                // The bidding side tests loadPrice < 0 rather than isOnLoad. The call to
                // tempListener.onError still drops the error if a result has already been
                // delivered.
                if (isBiddingError && isFallsError && loadPrice < 0) {
                    tempListener.onError(code, errMsg);
                }
            }
        };
        runFallsSort = new Runnable() {
            @Override
            public void run() {
                // Starts up to parallelNum waterfall entries from the current fallsIndex.
                sort(fallsData, fallsIndex, parallelNum);
            }
        };
        runBiddingSort = new Runnable() {
            @Override
            public void run() {
                sortBidding(biddingData, biddingIndex);
            }
        };
        ensureLoadItemListener = new NewLoadItemListener() {
            @Override
            public void onError(String plat, String keyCjId) {
                // After destroy, loadSuccessType is "destroy" and waterfall callbacks are ignored
                // before the in-flight count changes.
                if (loadSuccessType.equals("destroy")) {
                    return;
                }
                fallsLoadSizeCut();
                if (isTimeOut) {
                    return;
                }
                // With no waterfall load pending, no entry left and some price loaded, the load
                // can finish. Otherwise sort, with a size of 1, starts one more entry in place of
                // the failed one.
                if (fallsLoadSize <= 0 && fallsIndex >= fallsDataSize && loadPrice >= 0) {
                    tempListener.onLoad();
                } else {
                    handlerSort.post(new Runnable() {
                        @Override
                        public void run() {
                            sort(fallsData, fallsIndex, 1);
                        }
                    });
                }
            }

            @Override
            public void onLoad(String plat, String keyCjId, int price) {
                LogUtils.logV("interstitial-loadSuccess", plat + "-" + keyCjId);
                if (loadSuccessType.equals("destroy")) {
                    return;
                }
                fallsLoadSizeCut();
                if (isTimeOut) {
                    return;
                }
                // A higher price becomes the best, and the old best moves to the second-place
                // fields that biddingResult uses. Example: best 300 from bidding, then a waterfall
                // price of 450 gives secondPrice 300, secondIsBidding true, loadPrice 450 and
                // loadIsBidding false. An equal price keeps the earlier ad.
                if (price > loadPrice) {
                    secondType = loadSuccessType;
                    secondPrice = loadPrice;
                    secondIsBidding = loadIsBidding;
                    loadIsBidding = false;
                    secondLoadKey = loadKey;
                    loadPrice = price;
                    loadSuccessType = plat;
                    loadKey = keyCjId;
                }
                // Once no waterfall load is pending, fallsDataSize is cut to fallsIndex - 1. sort
                // then starts no more entries, and tempListener sees the waterfall as finished.
                // Example: fallsIndex 4 gives fallsDataSize 3, and 4 >= 3 holds.
                if (fallsLoadSize <= 0) {
                    fallsDataSize = fallsIndex - 1;
                    tempListener.onLoad();
                }
            }

            // A show callback records its channel code as adType.
            @Override
            public void onShow(int platCode) {
                setAdTypeByCode(platCode);
            }
        };
        biddingLoadItemListener = new NewLoadItemListener() {
            @Override
            public void onError(String plat, String keyCjId) {
                // The in-flight count drops first, so it stays correct even when the callback is
                // then ignored.
                biddingLoadSizeCut();
                if (loadSuccessType.equals("destroy")) {
                    return;
                }
                if (isTimeOut) {
                    return;
                }
                // With no bidding load pending and a price in hand, the load can finish. Otherwise
                // sortBidding carries on from biddingIndex; it ends at once when the list is used
                // up and may then post runBiddingError.
                if (biddingLoadSize <= 0 && loadPrice >= 0) {
                    tempListener.onLoad();
                } else {
                    handlerSort.post(runBiddingSort);
                }
            }

            @Override
            public void onLoad(String plat, String keyCjId, int price) {
                LogUtils.logV("interstitial-loadSuccess", plat + "-" + keyCjId);
                biddingLoadSizeCut();
                if (loadSuccessType.equals("destroy")) {
                    return;
                }
                if (isTimeOut) {
                    return;
                }
                // The same best and second-place swap as in the waterfall, except that the winner
                // is marked as a bidding ad.
                if (price > loadPrice) {
                    secondType = loadSuccessType;
                    secondPrice = loadPrice;
                    secondIsBidding = loadIsBidding;
                    loadIsBidding = true;
                    secondLoadKey = loadKey;
                    loadPrice = price;
                    loadSuccessType = plat;
                    loadKey = keyCjId;
                }
                // Unlike the waterfall listener, a bidding success with loads still pending calls
                // sortBidding again. It starts entries until parallelNum are in flight or the list
                // ends.
                if (biddingLoadSize <= 0) {
                    tempListener.onLoad();
                } else {
                    handlerSort.post(runBiddingSort);
                }
            }

            @Override
            public void onShow(int platCode) {
                setAdTypeByCode(platCode);
            }
        };
    }

    // 根据展示回调的渠道编号设置广告类型
    private void setAdTypeByCode(int platCode) {
        // Maps the channel code from a show callback to the tag stored in adType: 9 sig, 13 csj,
        // 16 gdt, 19 ks, 21 bd, 27 as. Any other code leaves adType unchanged.
        if (platCode != 9) {
            if (platCode != 13) {
                if (platCode != 16) {
                    if (platCode != 19) {
                        if (platCode != 21) {
                            if (platCode == 27) {
                                adType = "as";
                            }
                        } else {
                            adType = "bd";
                        }
                    } else {
                        adType = "ks";
                    }
                } else {
                    adType = "gdt";
                }
            } else {
                adType = "csj";
            }
        } else {
            adType = "sig";
        }
    }

    /**
     * Counts a load as in flight on the calling thread, before the wrapper call is posted, so the
     * parallelNum checks in sort and sortBidding already see it.
     */
    private void addLoadSize(boolean isBidding) {
        if (isBidding) {
            biddingLoadSizeAdd();
        } else {
            fallsLoadSizeAdd();
        }
    }

    private void biddingLoadSizeAdd() {
        biddingLoadSize++;
    }

    private void biddingLoadSizeCut() {
        biddingLoadSize--;
    }

    /**
     * Frees the cached wrappers of every config entry in both lanes except the one whose id is
     * keepCjId.
     */
    private void clearMemory(String keepCjId) {
        clearMemory(fallsData, keepCjId);
        clearMemory(biddingData, keepCjId);
    }

    private void fallsLoadSizeAdd() {
        fallsLoadSize++;
    }

    private void fallsLoadSizeCut() {
        fallsLoadSize--;
    }

    /**
     * Resets the per-load state so one instance can load again. A loadPrice or secondPrice of -1
     * means no price, and isOnLoad false reopens result delivery. It also starts the falls sort
     * thread and binds a new handlerSort to its looper, so it must run before toJson posts any
     * walk.
     */
    private void initData() {
        mId = 0;
        loadPrice = -1;
        loadSuccessType = requestId = adType = secondType = secondLoadKey = "";
        secondPrice = -1;
        biddingDataSize = fallsDataSize = 0;
        loadIsBidding = secondIsBidding = isShowPadding = false;
        fallsLoadSize = biddingLoadSize = 0;
        isBiddingError = isTimeOut = isBiddingResult = false;
        fallsIndex = biddingIndex = 0;
        isOnLoad = false;
        loadKey = "";
        isFallsError = false;
        Common.ThreadFallsStart();
        handlerSort = new Handler(Common.threadFallsSort.getLooper());
    }

    /**
     * Entry counts of the two lanes, set in toJson from the array lengths. fallsDataSize is also
     * lowered during a load to stop the waterfall early.
     */
    public int biddingDataSize, fallsDataSize;

    /**
     * Creates the wrapper for this placement id on first use, with its bidding flag. It then sets
     * the deduction, app key and price and starts the load on Common.handlerCommon. The count goes
     * up before the post, so the walk that called this already sees it.
     */
    private void loadBD(String keyCjId, int price, String tAppKey, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                if (bdSdkMap.get(keyCjId) == null) {
                    bdSdkMap.put(keyCjId, new BDSDK().setIsBidding(isBidding));
                }
                bdSdkMap.get(keyCjId).setDeduct(mId).setIsContendAppKey(tAppKey).setPriceCpm(price).
                        loadInterstitial(activity, keyCjId, requestId, cjPosId, tempListener, loadItemListener);
            }
        });
    }

    /**
     * Same pattern without an app key. The bidding flag is applied only when the wrapper is first
     * created, so a reused wrapper keeps its first flag.
     */
    private void loadBeiZi(String keyCjId, int price, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                if (bzSdkMap.get(keyCjId) == null) {
                    bzSdkMap.put(keyCjId, new BeiZiSdk().setIsBidding(isBidding));
                }
                bzSdkMap.get(keyCjId).setDeduct(mId).setPriceCpm(price)
                        .loadInterstitial(activity, cjPosId, keyCjId, requestId, tempListener, loadItemListener);
            }
        });
    }

    private void loadFW(String keyCjId, int price, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                if (fwSDKMap.get(keyCjId) == null) {
                    fwSDKMap.put(keyCjId, new FWSDK().setIsBidding(isBidding));
                }
                fwSDKMap.get(keyCjId).setDeduct(mId).setPriceCpm(price).
                        loadInterstitial(activity, cjPosId, keyCjId, requestId, tempListener, loadItemListener);
            }
        });
    }

    private void loadHX(String keyCjId, int price, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                if (huiXSDKMap.get(keyCjId) == null) {
                    huiXSDKMap.put(keyCjId, new HuiXSDK().setIsBidding(isBidding));
                }
                huiXSDKMap.get(keyCjId).setDeduct(mId).setPriceCpm(price).
                        loadInterstitial(activity, cjPosId, keyCjId, requestId, tempListener, loadItemListener);
            }
        });
    }

    /**
     * Also passes isVideoSound to the wrapper before loading.
     */
    private void loadJY(String keyCjId, int price, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                if (jySDKMap.get(keyCjId) == null) {
                    jySDKMap.put(keyCjId, new JYSDK().setIsBidding(isBidding));
                }
                jySDKMap.get(keyCjId).setIsVideoSound(isVideoSound).setDeduct(mId).setPriceCpm(price)
                        .loadInterstitial(activity, cjPosId, keyCjId, requestId,
                                tempListener, loadItemListener);
            }
        });
    }

    /**
     * Passes the config token as the app key, and isVideoSound, before loading. The order of
     * cjPosId, requestId and keyCjId differs between wrappers and must match each wrapper's own
     * signature.
     */
    private void loadKS(String keyCjId, String tAppKey, int price, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                if (ksSdkMap.get(keyCjId) == null) {
                    ksSdkMap.put(keyCjId, new KSSDK().setIsBidding(isBidding));
                }
                ksSdkMap.get(keyCjId).setIsVideoSound(isVideoSound).setDeduct(mId).settAppKeyTemp(tAppKey).setPriceCpm(price).
                        loadInterstitial(activity, cjPosId, requestId, keyCjId, tempListener, loadItemListener);
            }
        });
    }

    private void loadQM(String keyCjId, int price, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                if (quMengSDKMap.get(keyCjId) == null) {
                    quMengSDKMap.put(keyCjId, new QuMengSDK().setIsBidding(isBidding));
                }
                quMengSDKMap.get(keyCjId).setDeduct(mId).setPriceCpm(price).
                        loadInterstitial(activity, cjPosId, keyCjId, requestId, tempListener, loadItemListener);
            }
        });
    }

    /**
     * Passes isVideoSound; this wrapper takes keyCjId before requestId and cjPosId.
     */
    private void loadQQ(String keyCjId, int price, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                if (tencentSDKMap.get(keyCjId) == null) {
                    tencentSDKMap.put(keyCjId, new TencentSDK().setIsBidding(isBidding));
                }
                tencentSDKMap.get(keyCjId).setIsVideoSound(isVideoSound).setDeduct(mId).setPriceCpm(price)
                        .loadInterstitial(activity, keyCjId, requestId, cjPosId, tempListener, loadItemListener);
            }
        });
    }

    /**
     * This wrapper takes requestId first in its argument list.
     */
    private void loadSig(String keyCjId, int price, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                if (sigMobSDKMap.get(keyCjId) == null) {
                    sigMobSDKMap.put(keyCjId, new SigMobSDK().setIsBidding(isBidding));
                }
                sigMobSDKMap.get(keyCjId).setDeduct(mId).setPriceCpm(price)
                        .loadInterstitial(activity, requestId, keyCjId, cjPosId, tempListener, loadItemListener);
            }
        });
    }

    private void loadTK(String keyCjId, int price, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                if (tkSdkMap.get(keyCjId) == null) {
                    tkSdkMap.put(keyCjId, new TaKuSDK().setIsBidding(isBidding));
                }
                tkSdkMap.get(keyCjId).setDeduct(mId).setPriceCpm(price)
                        .loadInterstitial(activity, cjPosId, requestId, keyCjId, tempListener, loadItemListener);
            }
        });
    }

    private void loadTT(String keyCjId, int price, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                if (ttSdkMap.get(keyCjId) == null) {
                    ttSdkMap.put(keyCjId, new TTSDK().setIsBidding(isBidding));
                }
                ttSdkMap.get(keyCjId).setDeduct(mId).setPriceCpm(price)
                        .loadInterstitial(activity, cjPosId, requestId, keyCjId, tempListener, loadItemListener);
            }
        });
    }

    private void loadWM(String keyCjId, int price, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                if (wmSDKMap.get(keyCjId) == null) {
                    wmSDKMap.put(keyCjId, new WangMSDK().setIsBidding(isBidding));
                }
                wmSDKMap.get(keyCjId).setDeduct(mId).setPriceCpm(price)
                        .loadInterstitial(activity, cjPosId, keyCjId, requestId, tempListener, loadItemListener);
            }
        });
    }

    private void loadZY(String keyCjId, int price, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                if (octopusSDKMap.get(keyCjId) == null) {
                    octopusSDKMap.put(keyCjId, new OctopusSDK().setIsBidding(isBidding));
                }
                octopusSDKMap.get(keyCjId).setDeduct(mId).setPriceCpm(price)
                        .loadInterstitial(activity, cjPosId, keyCjId, requestId, tempListener, loadItemListener);
            }
        });
    }

    /**
     * Fallback load with no placement id. It counts as a waterfall load and reports through the
     * listener it is given, and showAd shows it under the "sup" tag.
     */
    private void showSupply(int price, NewLoadItemListener loadItemListener) {
        addLoadSize(false);
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                if (supplySDK == null) {
                    supplySDK = new SupplySDK();
                }
                supplySDK.loadInterstitial(activity, requestId, cjPosId, tempListener, loadItemListener);
            }
        });
    }

    /**
     * Walks the waterfall from startIndex and starts up to mSize entries, plus one more for each
     * entry it skips, never going past fallsDataSize. fallsIndex moves to i + 1 before the entry
     * is handled, so a skipped or stopping entry is never read again. synchronized keeps two runs
     * on one instance from walking the list at the same time.
     */
    private synchronized void sort(JSONArray jsonArray, int startIndex, int mSize) {
        // Example: startIndex 0, mSize 6, and entry 2 has an unknown plat. mSize grows to 7, so
        // indices 0 to 6 are read and six loads can start.
        for (int i = startIndex; i < startIndex + mSize && fallsDataSize - 1 >= i; i++) {
            JSONObject jo = jsonArray.optJSONObject(i);
            fallsIndex = i + 1;
            String tPlat = jo.optString("plat");
            int tPrice = jo.optInt("sort");
            String tKeyCjId = jo.optString("id");
            // A tag such as "csj-2" is cut to "csj". A dash at position 0 is kept, because indexOf
            // must be above 0.
            if (tPlat.indexOf("-") > 0) {
                tPlat = tPlat.substring(0, tPlat.indexOf("-"));
            }
            int mrPrice;// 可出价
            // mId takes ten-thousandths off the config price before the comparison. Example: sort
            // 500 with mId 2000 gives 500 * 8000 / 10000 = 400. The loads below still receive the
            // undeducted tPrice.
            if (mId != 0) {
                mrPrice = (int) (tPrice * (10000.0 - mId) / 10000.0);
            } else {
                mrPrice = tPrice;
            }
            // An entry worth less than the best loaded price ends the waterfall: fallsDataSize
            // becomes this index, so no later entry starts. Example: best 400 and a price of 350
            // at index 5 give fallsDataSize 5. If this is the first entry of the run, this call
            // started nothing, so onLoad is posted to let tempListener finish.
            if (mrPrice < loadPrice) {
                LogUtils.logV(adTypeStr, "已有更高价格：" + tPlat + "-" + tKeyCjId);
                fallsDataSize = fallsIndex - 1;
                if (i == startIndex) {
                    Common.handlerCommon.post(new Runnable() {
                        @Override
                        public void run() {
                            tempListener.onLoad();
                        }
                    });
                }
                return;
            }
            // token is the app key handed to the bd and ks wrappers.
            String tAppKey = jo.optString("token");
            // A known tag starts a load when the entry has an id and Common marks that channel as
            // loaded. An empty id, an unloaded channel or an unknown tag only logs, and widens
            // mSize so another entry takes its slot.
            switch (tPlat) {
                case "bd":
                    if (!TextUtils.isEmpty(tKeyCjId) && Common.isLoadBD) {
                        loadBD(tKeyCjId.trim(), tPrice, tAppKey, false, ensureLoadItemListener);
                    } else {
                        mSize++;
                        LogUtils.logV(adTypeStr + "----" + tPlat, "未初始化，跳过");
                    }
                    break;
                case "csj":
                case "gm":
                    if (!TextUtils.isEmpty(tKeyCjId) && (Common.isLoadCSJ || Common.isLoadGM)) {
                        loadTT(tKeyCjId.trim(), tPrice, false, ensureLoadItemListener);
                    } else {
                        mSize++;
                        LogUtils.logV(adTypeStr + "----" + tPlat, "未初始化，跳过");
                    }
                    break;
                case "ks":
                    if (!TextUtils.isEmpty(tKeyCjId) && (Common.isLoadKS)) {
                        loadKS(tKeyCjId.trim(), tAppKey, tPrice, false, ensureLoadItemListener);
                    } else {
                        mSize++;
                        LogUtils.logV(adTypeStr + "----" + tPlat, "未初始化，跳过");
                    }
                    break;
                case "gdt":
                    // When lns is 0 and Common reports no SIM, gdt entries are skipped even if the
                    // channel is ready.
                    if (loadNoSim == 0 && Common.isHasSim == 0) {
                        mSize++;
                        LogUtils.logV(adTypeStr + "----" + tPlat, "无手机卡，跳过");
                    } else if (!TextUtils.isEmpty(tKeyCjId) && (Common.isLoadGDT)) {
                        loadQQ(tKeyCjId.trim(), tPrice, false, ensureLoadItemListener);
                    } else {
                        mSize++;
                        LogUtils.logV(adTypeStr + "----" + tPlat, "未初始化，跳过");
                    }
                    break;
                case "qm":
                    if (!TextUtils.isEmpty(tKeyCjId) && (Common.isLoadQM)) {
                        loadQM(tKeyCjId.trim(), tPrice, false, ensureLoadItemListener);
                    } else {
                        mSize++;
                        LogUtils.logV(adTypeStr + "----" + tPlat, "未初始化，跳过");
                    }
                    break;
                case "sig":
                    if (!TextUtils.isEmpty(tKeyCjId) && (Common.isLoadSIG)) {
                        loadSig(tKeyCjId.trim(), tPrice, false, ensureLoadItemListener);
                    } else {
                        mSize++;
                        LogUtils.logV(adTypeStr + "----" + tPlat, "未初始化，跳过");
                    }
                    break;
                case "tk":
                    if (!TextUtils.isEmpty(tKeyCjId) && (Common.isLoadTK)) {
                        loadTK(tKeyCjId.trim(), tPrice, false, ensureLoadItemListener);
                    } else {
                        mSize++;
                        LogUtils.logV(adTypeStr + "----" + tPlat, "未初始化，跳过");
                    }
                    break;
                case "zy":
                    if (!TextUtils.isEmpty(tKeyCjId) && (Common.isLoadZY)) {
                        loadZY(tKeyCjId.trim(), tPrice, false, ensureLoadItemListener);
                    } else {
                        mSize++;
                        LogUtils.logV(adTypeStr + "----" + tPlat, "未初始化，跳过");
                    }
                    break;
                case "jy":
                    if (!TextUtils.isEmpty(tKeyCjId) && (Common.isLoadJY)) {
                        loadJY(tKeyCjId.trim(), tPrice, false, ensureLoadItemListener);
                    } else {
                        mSize++;
                        LogUtils.logV(adTypeStr + "----" + tPlat, "未初始化，跳过");
                    }
                    break;
                case "as":
                    if (!TextUtils.isEmpty(tKeyCjId) && (Common.isLoadBZ)) {
                        loadBeiZi(tKeyCjId.trim(), tPrice, false, ensureLoadItemListener);
                    } else {
                        mSize++;
                        LogUtils.logV(adTypeStr + "----" + tPlat, "未初始化，跳过");
                    }
                    break;
                case "wm":
                    if (!TextUtils.isEmpty(tKeyCjId) && (Common.isLoadWM)) {
                        loadWM(tKeyCjId.trim(), tPrice, false, ensureLoadItemListener);
                    } else {
                        mSize++;
                        LogUtils.logV(adTypeStr + "----" + tPlat, "未初始化，跳过");
                    }
                    break;
                case "hx":
                    if (!TextUtils.isEmpty(tKeyCjId)
                            && (Common.isLoadHX)) {
                        loadHX(tKeyCjId.trim(), tPrice, false, ensureLoadItemListener);
                    } else {
                        mSize++;
                        LogUtils.logV(adTypeStr + "----" + tPlat, "未初始化，跳过");
                    }
                    break;
                case "fw":
                    if (!TextUtils.isEmpty(tKeyCjId) && (Common.isLoadFW)) {
                        loadFW(tKeyCjId.trim(), tPrice, false, ensureLoadItemListener);
                    } else {
                        mSize++;
                        LogUtils.logV(adTypeStr + "----" + tPlat, "未初始化，跳过");
                    }
                    break;
                default:
                    mSize++;
                    LogUtils.logV(adTypeStr + "----" + tPlat
                            , "不在正规渠道内，请联系广告商且提供log日志");
                    break;
            }
            // Stops as soon as parallelNum waterfall loads are in flight; the item listeners call
            // sort again as loads finish.
            if (fallsLoadSize >= parallelNum) {
                return;
            }
        }
        // Loads still pending will call back later, so nothing is decided here.
        if (fallsLoadSize > 0) {
            return;
        }
        // With nothing pending, the supply fallback runs once when fp is at least 1. Otherwise a
        // fill error is marked only if nothing has loaded, no fallback is set and no entry is
        // left.
        if (full_padding >= 1 && !isShowPadding) {
            isShowPadding = true;
            showSupply(full_padding, ensureLoadItemListener);
        } else {
            if (loadPrice >= 0 || full_padding >= 1 || fallsIndex < fallsDataSize) {
                return;
            }
            code = "CJ-10004";
            errMsg = "广告填充失败，请稍后尝试~";
            // runFallsError only marks the waterfall as failed; the error reaches the caller once
            // the bidding lane has failed too.
            Common.handlerCommon.post(runFallsError);
        }
    }

    /**
     * Walks the bidding list from index i, moving biddingIndex forward before each entry, and
     * starts loads until parallelNum bidding loads are in flight. Unlike sort, it applies no mId
     * deduction and no price cut-off, and a skipped entry just moves on to the next one.
     */
    private void sortBidding(JSONArray jsonArray, int i) {
        for (; i < biddingDataSize; ) {
            JSONObject jo = jsonArray.optJSONObject(i);
            i++;
            biddingIndex = i;
            String tPlat = jo.optString("plat");
            int tPrice = jo.optInt("sort");
            String tKeyCjId = jo.optString("id");
            if (tPlat.indexOf("-") > 0) {
                tPlat = tPlat.substring(0, tPlat.indexOf("-"));
            }
            String tAppKey = jo.optString("token");
            switch (tPlat) {
                case "bd":
                    if (!TextUtils.isEmpty(tKeyCjId) && Common.isLoadBD) {
                        loadBD(tKeyCjId.trim(), tPrice, tAppKey, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV(adTypeStr + "----" + tPlat, "未初始化，跳过");
                    }
                    break;
                case "csj":
                case "gm":
                    if (!TextUtils.isEmpty(tKeyCjId) && (Common.isLoadCSJ || Common.isLoadGM)) {
                        loadTT(tKeyCjId.trim(), tPrice, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV(adTypeStr + "----" + tPlat, "未初始化，跳过");
                    }
                    break;
                case "ks":
                    if (!TextUtils.isEmpty(tKeyCjId) && (Common.isLoadKS)) {
                        loadKS(tKeyCjId.trim(), tAppKey, tPrice, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV(adTypeStr + "----" + tPlat, "未初始化，跳过");
                    }
                    break;
                case "gdt":
                    if (loadNoSim == 0 && Common.isHasSim == 0) {
                        LogUtils.logV(adTypeStr + "----" + tPlat, "无手机卡，跳过");
                    } else if (!TextUtils.isEmpty(tKeyCjId) && (Common.isLoadGDT)) {
                        loadQQ(tKeyCjId.trim(), tPrice, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV(adTypeStr + "----" + tPlat, "未初始化，跳过");
                    }
                    break;
                case "qm":
                    if (!TextUtils.isEmpty(tKeyCjId) && (Common.isLoadQM)) {
                        loadQM(tKeyCjId.trim(), tPrice, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV(adTypeStr + "----" + tPlat, "未初始化，跳过");
                    }
                    break;
                case "sig":
                    if (!TextUtils.isEmpty(tKeyCjId) && (Common.isLoadSIG)) {
                        loadSig(tKeyCjId.trim(), tPrice, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV(adTypeStr + "----" + tPlat, "未初始化，跳过");
                    }
                    break;
                case "tk":
                    if (!TextUtils.isEmpty(tKeyCjId) && (Common.isLoadTK)) {
                        loadTK(tKeyCjId.trim(), tPrice, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV(adTypeStr + "----" + tPlat, "未初始化，跳过");
                    }
                    break;
                case "zy":
                    if (!TextUtils.isEmpty(tKeyCjId) && (Common.isLoadZY)) {
                        loadZY(tKeyCjId.trim(), tPrice, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV(adTypeStr + "----" + tPlat, "未初始化，跳过");
                    }
                    break;
                case "jy":
                    if (!TextUtils.isEmpty(tKeyCjId) && (Common.isLoadJY)) {
                        loadJY(tKeyCjId.trim(), tPrice, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV(adTypeStr + "----" + tPlat, "未初始化，跳过");
                    }
                    break;
                case "as":
                    if (!TextUtils.isEmpty(tKeyCjId) && (Common.isLoadBZ)) {
                        loadBeiZi(tKeyCjId.trim(), tPrice, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV(adTypeStr + "----" + tPlat, "未初始化，跳过");
                    }
                    break;
                case "wm":
                    if (!TextUtils.isEmpty(tKeyCjId) && (Common.isLoadWM)) {
                        loadWM(tKeyCjId.trim(), tPrice, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV(adTypeStr + "----" + tPlat, "未初始化，跳过");
                    }
                    break;
                case "hx":
                    if (!TextUtils.isEmpty(tKeyCjId)
                            && (Common.isLoadHX)) {
                        loadHX(tKeyCjId.trim(), tPrice, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV(adTypeStr + "----" + tPlat, "未初始化，跳过");
                    }
                    break;
                case "fw":
                    if (!TextUtils.isEmpty(tKeyCjId) && (Common.isLoadFW)) {
                        loadFW(tKeyCjId.trim(), tPrice, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV(adTypeStr + "----" + tPlat, "未初始化，跳过");
                    }
                    break;
                default:
                    LogUtils.logV(adTypeStr + "----" + tPlat
                            , "不在正规渠道内，请联系广告商且提供log日志");
                    break;
            }
            // Returns with the rest of the list unread; biddingLoadItemListener calls sortBidding
            // again from biddingIndex.
            if (biddingLoadSize >= parallelNum) {
                return;
            }
        }
        // With the list used up, an error is marked only when nothing is pending and nothing has
        // loaded from either lane.
        if (biddingLoadSize > 0) {
            return;
        }
        if (loadPrice >= 0) {
            return;
        }
        code = "CJ-10004";
        errMsg = "广告填充失败，请稍后尝试~";
        Common.handlerCommon.post(runBiddingError);
    }

    /**
     * Parses a config response and starts both lanes. A non-empty tRequestId wins over the
     * config's "rId". A "code" other than 1, or a parse failure, marks both lanes failed, so the
     * caller gets a single error.
     */
    private void toJson(String adJsonData, String tRequestId) {
        try {
            JSONObject jo = new JSONObject(adJsonData);
            // The local code shadows the error field, so the error branches write this.code.
            int code = jo.optInt("code");
            String message = jo.optString("message");
            if (code == 1) {
                fallsData = jo.optJSONArray("data");
                biddingData = jo.optJSONArray("bid");
                if (!tRequestId.equals("")) {
                    requestId = tRequestId;
                } else {
                    requestId = jo.optString("rId");
                }
                full_padding = jo.optInt("fp");
                // Example: a "con" of 0 or a missing "con" gives 6 parallel loads.
                parallelNum = jo.optInt("con");
                if (parallelNum < 1) {
                    parallelNum = 6;
                }
                loadNoSim = jo.optInt("lns");
                mId = jo.optInt("mId");
                // A "load" below 100 ms, including a missing one, gives a 5000 ms timeout. loadAd
                // posts runTimeOut right after the cached parse, so a config parsed later in the
                // same load does not change the pending timer.
                timeOut = jo.optInt("load");
                if (timeOut < 100) {
                    timeOut = 5000;
                }
                fallsDataSize = fallsData == null ? 0 : fallsData.length();
                biddingDataSize = biddingData == null ? 0 : biddingData.length();
                LogUtils.logI("interstitial-http", requestId + "-" + parallelNum);
                // While Common.initState is 1, both walks start 200 ms later; otherwise they are
                // posted at once. Both run on handlerSort, one after the other.
                if (Common.initState == 1) {
                    LogUtils.logV(adTypeStr, "waitInit");
                    handlerSort.postDelayed(runFallsSort, 200);
                    handlerSort.postDelayed(runBiddingSort, 200);
                } else {
                    handlerSort.post(runFallsSort);
                    handlerSort.post(runBiddingSort);
                }
            } else {
                this.code = "CJ-" + code;
                errMsg = message;
                Common.handlerCommon.post(runFallsError);
                Common.handlerCommon.post(runBiddingError);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.code = "CJ-10002";
            errMsg = "数据解析失败";
            Common.handlerCommon.post(runFallsError);
            Common.handlerCommon.post(runBiddingError);
        }
    }

    /**
     * 最终获奖广告 上报
     */
    public void biddingResult() {
        // Runs once per load; initData clears the flag.
        if (isBiddingResult) {
            return;
        }
        isBiddingResult = true;
        int oldPrice = loadPrice;
        int oldSPrice = secondPrice;
        // Reverses the mId deduction on the best and second prices. Example: loadPrice 400 with
        // mId 2000 gives 400 / 0.8 = 500, and a secondPrice of -1 stays -1.
        if (mId != 0) {
            double dMId = (10000.0 - mId) / 10000.0;
            oldPrice = (int) (oldPrice / dMId);
            oldSPrice = (int) (oldSPrice / dMId);
        }
        // Sends the load report with the elapsed time and records the winning channel and price
        // through Common, then tells the cached wrappers whether they won.
        long useTime = System.currentTimeMillis() - startTime;
        HttpUtils.sendHttpTask(activity, cjPosId, mId, requestId, useTime);
        Common.setLastAdInfo(activity, cjPosId, loadSuccessType, oldPrice);
        // Wrappers not under loadKey get the winning price, plus the winning tag here; the wrapper
        // under loadKey gets the second price.
        for (Map.Entry<String, TencentSDK> entry : tencentSDKMap.entrySet()) {
            TencentSDK tencentSDK = entry.getValue();
            if (!entry.getKey().equals(loadKey)) {
                tencentSDK.biddingFail(oldPrice, loadIsBidding, loadSuccessType);
            } else {
                tencentSDK.biddingSuccess(oldSPrice);
            }
        }
        for (Map.Entry<String, QuMengSDK> entry : quMengSDKMap.entrySet()) {
            QuMengSDK quMengSDK = entry.getValue();
            if (!entry.getKey().equals(loadKey)) {
                quMengSDK.biddingFail(oldPrice, loadSuccessType);
            } else {
                quMengSDK.biddingSuccess(oldSPrice);
            }
        }
        for (Map.Entry<String, KSSDK> entry : ksSdkMap.entrySet()) {
            KSSDK ksSdk = entry.getValue();
            if (!entry.getKey().equals(loadKey)) {
                ksSdk.biddingFail(oldPrice, loadSuccessType);
            } else {
                ksSdk.biddingSuccess(oldSPrice);
            }
        }
        for (Map.Entry<String, SigMobSDK> entry : sigMobSDKMap.entrySet()) {
            SigMobSDK sigMobSDK = entry.getValue();
            if (!entry.getKey().equals(loadKey)) {
                sigMobSDK.biddingFail(oldPrice, loadSuccessType);
            } else {
                sigMobSDK.biddingSuccess(oldSPrice);
            }
        }
        for (Map.Entry<String, BDSDK> entry : bdSdkMap.entrySet()) {
            BDSDK bdSdk = entry.getValue();
            if (!entry.getKey().equals(loadKey)) {
                bdSdk.biddingFail(oldPrice);
            } else {
                bdSdk.biddingSuccess(oldSPrice);
            }
        }
        for (Map.Entry<String, OctopusSDK> entry : octopusSDKMap.entrySet()) {
            OctopusSDK octopusSdk = entry.getValue();
            if (!entry.getKey().equals(loadKey)) {
                octopusSdk.biddingFail(oldPrice, loadSuccessType);
            } else {
                octopusSdk.biddingSuccess(oldSPrice);
            }
        }
        for (Map.Entry<String, JYSDK> entry : jySDKMap.entrySet()) {
            JYSDK jysdk = entry.getValue();
            if (!entry.getKey().equals(loadKey)) {
                jysdk.biddingFail(oldPrice, loadSuccessType);
            } else {
                jysdk.biddingSuccess(oldSPrice);
            }
        }
        // Wrappers in this map are only told about a win; the others get no call.
        for (Map.Entry<String, WangMSDK> entry : wmSDKMap.entrySet()) {
            WangMSDK wmsdk = entry.getValue();
            if (entry.getKey().equals(loadKey)) {
                wmsdk.biddingSuccess();
            }
        }
        for (Map.Entry<String, HuiXSDK> entry : huiXSDKMap.entrySet()) {
            HuiXSDK hxsdk = entry.getValue();
            if (!entry.getKey().equals(loadKey)) {
                hxsdk.biddingFail(oldPrice, loadSuccessType);
            } else {
                // The winner in this map receives the winning price rather than the second price.
                hxsdk.biddingSuccess(oldPrice);
            }
        }
        for (Map.Entry<String, FWSDK> entry : fwSDKMap.entrySet()) {
            FWSDK fwsdk = entry.getValue();
            if (!entry.getKey().equals(loadKey)) {
                fwsdk.biddingFail(oldPrice, loadSuccessType);
            } else {
                // The winner in this map gets both the winning and the second price.
                fwsdk.biddingSuccess(oldPrice, oldSPrice);
            }
        }
    }

    /**
     * 回收广告，释放内存
     */
    public void destroy() {
        LogUtils.logV(adTypeStr, "destroy");
        // The "destroy" tag makes later item callbacks and showAd return early. A new loadAd
        // clears it through initData.
        loadSuccessType = "destroy";
        loadKey = "";
        activity = null;
        // Destroys and clears the wrapper maps used for the csj/gm, gdt, ks, bd, sig and zy tags.
        for (Map.Entry<String, TTSDK> entry : ttSdkMap.entrySet()) {
            TTSDK ttSdk = entry.getValue();
            ttSdk.destroyInterstitial();
        }
        ttSdkMap.clear();
        for (Map.Entry<String, TencentSDK> entry : tencentSDKMap.entrySet()) {
            TencentSDK tencentSDK = entry.getValue();
            tencentSDK.destroyInterstitial();
        }
        tencentSDKMap.clear();
        for (Map.Entry<String, KSSDK> entry : ksSdkMap.entrySet()) {
            KSSDK sdk = entry.getValue();
            sdk.destroyInterstitial();
        }
        ksSdkMap.clear();
        for (Map.Entry<String, BDSDK> entry : bdSdkMap.entrySet()) {
            BDSDK sdk = entry.getValue();
            sdk.destroyInterstitial();
        }
        bdSdkMap.clear();
        for (Map.Entry<String, SigMobSDK> entry : sigMobSDKMap.entrySet()) {
            SigMobSDK sdk = entry.getValue();
            sdk.destroyInterstitial();
        }
        sigMobSDKMap.clear();
        for (Map.Entry<String, OctopusSDK> entry : octopusSDKMap.entrySet()) {
            OctopusSDK sdk = entry.getValue();
            sdk.destroyInterstitial();
        }
        octopusSDKMap.clear();
    }

    /**
     * @return 返回广告类型
     */
    public String getAdType() {
        // Empty until a load is delivered or a show callback sets it.
        return adType;
    }

    /**
     * 获取广告的ECPM，需要在onLoad后调用
     *
     * @return ecpm   int类型
     */
    public int getEcpm() {
        // Returns 0 whenever mId is 0. Otherwise it returns the best price as the item callback
        // reported it, or -1 if nothing has loaded.
        if (mId == 0) {
            return 0;
        }
        return loadPrice;
    }

    /**
     * @return 返回请求Id
     */
    public String getRequestId() {
        // The request id from the config's "rId" or a newly created one; it tags every wrapper
        // load and the report.
        return requestId;
    }

    /**
     * @return 是否请求成功
     */
    public boolean isValid() {
        // loadSuccessType is set as soon as any item loads, so this can be true before the
        // caller's onLoad. It turns false after showAd or destroy.
        return loadSuccessType != null && !loadSuccessType.equals("") && !loadSuccessType.equals("destroy");
    }

    /**
     * 加载广告方法
     *
     * @param context::            传入Activity或Fragment的上下文
     * @param cjPosId::            广告ID
     * @param listener::            插屏广告回调
     */
    public void loadAd(Context context, final String cjPosId, CJInterstitialListener listener) {
        // Before SDK init, the error goes straight to the listener argument, synchronously, and no
        // state changes.
        if (!Common.isInit) {
            listener.onError("CJ-10005", "请检查初始化是否成功");
            return;
        }
        this.activity = context;
        this.cjPosId = cjPosId;
        this.listener = listener;
        // initData must come before toJson, which posts to the handlerSort that initData creates.
        initData();
        startTime = System.currentTimeMillis();
        LogUtils.logI("开始调用Interstitial", cjPosId);
        // 从缓存中获取数据，有则使用缓存数据；无则使用动态加载数据
        final String spStringAdPostIdData = SPUtils.getString(context, "ad" + this.cjPosId);
        // With a cached config, both lanes start at once with the cached "rId" as request id, and
        // the network reply only refreshes the cache.
        if (!spStringAdPostIdData.equals("")) {
            toJson(spStringAdPostIdData, "");
        }
        //重新网络请求，获取服务器广告配置数据
        Common.handlerCommon.removeCallbacks(runTimeOut);
        Common.handlerCommon.postDelayed(runTimeOut, timeOut);
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", Common.appKey);
        params.put("advertId", this.cjPosId);
        HttpUtils.httpPost(context, HttpCommon.Http_getAd, params, new HttpCallback() {
            @Override
            public void onError(IOException e) {
                // A network failure only matters when there is no cache; with a cache, the cached
                // config is already loading.
                if (spStringAdPostIdData.equals("")) {
                    code = "CJ-10001";
                    errMsg = "网络状态较差，请稍后重试~";
                    Common.handlerCommon.post(runFallsError);
                    Common.handlerCommon.post(runBiddingError);
                }
            }

            @Override
            public void onSuccess(String adJsonData) {
                if (spStringAdPostIdData.equals("")) {
                    // Parsing here as well would post both walks a second time for the same load.
                    toJson(adJsonData, Common.createRequestId());
                }
                // 将数据存在sp中，如果和已存在不一致，等到下一次进入时再刷新
                SPUtils.putString(context, "ad" + CJInterstitial.this.cjPosId, adJsonData);
            }
        });
    }

    /**
     * 用于控制插屏视频的播放是否静音
     *
     * @param isSound 默认false
     */
    public CJInterstitial setIsVideoSound(boolean isSound) {
        // Read when each wrapper load is posted, so it applies to loads posted after this call;
        // returns this for chaining.
        isVideoSound = isSound;
        return this;
    }

    /**
     * @param listener::插屏广告的回调
     */
    public void setListener(CJInterstitialListener listener) {
        // Forwarding reads listener when it runs, so later events go to the new callback.
        this.listener = listener;
    }

    /**
     * 展示广告的代码
     *
     * @param activity::Activity或Fragment的上下文
     */
    public void showAd(Activity activity) {
        // After destroy, showAd does nothing and calls no listener.
        if (loadSuccessType.equals("destroy")) {
            return;
        }
        // Reports win and loss before showing, unless the load path has already done so.
        biddingResult();
        LogUtils.logV("interstitial-show", loadSuccessType + "-" + loadKey);
        // Without a loaded ad, the error goes through tempListener, which drops it when isOnLoad
        // is already true, as it is after any delivered result.
        if (loadSuccessType == null || loadSuccessType.equals("")) {
            tempListener.onError("CJ-10007", "请先确认load成功，再进行展示");
            return;
        }
        // The tag picks the wrapper map and loadKey picks the wrapper. csj and gm share one map,
        // and sup uses the single supplySDK.
        switch (loadSuccessType) {
            case "sig":
                sigMobSDKMap.get(loadKey).showInterstitial(activity);
                break;
            case "csj":
            case "gm":
                ttSdkMap.get(loadKey).showInterstitial(activity);
                break;
            case "gdt":
                tencentSDKMap.get(loadKey).showInterstitial(activity);
                break;
            case "ks":
                ksSdkMap.get(loadKey).showInterstitial(activity);
                break;
            case "bd":
                bdSdkMap.get(loadKey).showInterstitial(activity);
                break;
            case "sup":
                supplySDK.showInterstitial(activity);
                break;
            case "zy":
                octopusSDKMap.get(loadKey).showInterstitial(activity);
                break;
            case "tk":
                tkSdkMap.get(loadKey).showInterstitial(activity);
                break;
            case "jy":
                jySDKMap.get(loadKey).showInterstitial(activity);
                break;
            case "qm":
                quMengSDKMap.get(loadKey).showInterstitial(activity);
                break;
            case "as":
                bzSdkMap.get(loadKey).showInterstitial(activity);
                break;
            case "wm":
                wmSDKMap.get(loadKey).showInterstitial(activity);
                break;
            case "hx":
                huiXSDKMap.get(loadKey).showInterstitial(activity);
                break;
            case "fw":
                fwSDKMap.get(loadKey).showInterstitial(activity);
                break;
        }
        // Frees every other wrapper named in the config and clears loadSuccessType. isValid then
        // turns false, and a second showAd reaches the CJ-10007 branch until the next load.
        clearMemory(loadKey);
        loadSuccessType = "";
    }

    /**
     * Destroys and removes the wrapper for each entry whose id differs from keepCjId, using the
     * same tag trimming as sort. Tags with no case here are left alone.
     */
    private void clearMemory(JSONArray jsonArray, String keepCjId) {
        if (jsonArray == null) {
            return;
        }
        // The walk covers the whole list, not only entries that were loaded, and an id with no
        // wrapper in its map is passed over.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jo = jsonArray.optJSONObject(i);
            String tPlat = jo.optString("plat");
            String tKeyCjId = jo.optString("id");
            if (tPlat.indexOf("-") > 0) {
                tPlat = tPlat.substring(0, tPlat.indexOf("-"));
            }
            if (!tKeyCjId.equals(keepCjId)) {
                switch (tPlat) {
                    case "bd":
                        if (bdSdkMap.get(tKeyCjId) != null) {
                            bdSdkMap.get(tKeyCjId).destroyInterstitial();
                            bdSdkMap.remove(tKeyCjId);
                        }
                        break;
                    case "csj":
                    case "gm":
                        if (ttSdkMap.get(tKeyCjId) != null) {
                            ttSdkMap.get(tKeyCjId).destroyInterstitial();
                            ttSdkMap.remove(tKeyCjId);
                        }
                        break;
                    case "gdt":
                        if (tencentSDKMap.get(tKeyCjId) != null) {
                            tencentSDKMap.get(tKeyCjId).destroyInterstitial();
                            tencentSDKMap.remove(tKeyCjId);
                        }
                        break;
                    case "ks":
                        if (ksSdkMap.get(tKeyCjId) != null) {
                            ksSdkMap.get(tKeyCjId).destroyInterstitial();
                            ksSdkMap.remove(tKeyCjId);
                        }
                        break;
                    case "sig":
                        if (sigMobSDKMap.get(tKeyCjId) != null) {
                            sigMobSDKMap.get(tKeyCjId).destroyInterstitial();
                            sigMobSDKMap.remove(tKeyCjId);
                        }
                        break;
                    case "zy":
                        if (octopusSDKMap.get(tKeyCjId) != null) {
                            octopusSDKMap.get(tKeyCjId).destroyInterstitial();
                            octopusSDKMap.remove(tKeyCjId);
                        }
                        break;
                    case "tk":
                        if (tkSdkMap.get(tKeyCjId) != null) {
                            tkSdkMap.get(tKeyCjId).destroyInterstitial();
                            tkSdkMap.remove(tKeyCjId);
                        }
                        break;
                    case "jy":
                        if (jySDKMap.get(tKeyCjId) != null) {
                            jySDKMap.get(tKeyCjId).destroyInterstitial();
                            jySDKMap.remove(tKeyCjId);
                        }
                        break;
                    case "qm":
                        if (quMengSDKMap.get(tKeyCjId) != null) {
                            quMengSDKMap.get(tKeyCjId).destroy();
                            quMengSDKMap.remove(tKeyCjId);
                        }
                        break;
                    case "hx":
                        if (huiXSDKMap.get(tKeyCjId) != null) {
                            huiXSDKMap.get(tKeyCjId).destroyInterstitial();
                            huiXSDKMap.remove(tKeyCjId);
                        }
                        break;
                    case "wm":
                        if (wmSDKMap.get(tKeyCjId) != null) {
                            wmSDKMap.get(tKeyCjId).destroyInterstitial();
                            wmSDKMap.remove(tKeyCjId);
                        }
                        break;
                }
            }
        }
    }

}
