/*
 * Loads one self-rendered native ad for a position. It fetches a JSON config, cached per position,
 * and runs two lists from it: a waterfall started in batches of up to parallelNum with a price
 * floor per entry, and a bidding list started all at once. Each started request is a network
 * wrapper kept in a map by ad id, and its answer reaches ensureLoadItemListener or
 * biddingLoadItemListener, which keep the highest cpm as the winner and the one before it as the
 * second price. tempListener and runTimeOut decide the single load or error result for the caller
 * once both lists are done or time runs out, and biddingResult then tells the gdt and ks wrappers
 * whether they won. After a load, the getters, bindMediaView and transformView read the winning
 * wrapper through loadSuccessType and loadKey, while all state lives in plain fields reset in
 * initData and changed both on the handlerSort thread and on Common.handlerCommon.
 */
package ad.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cj.mobile.ad.KSSDK;
import cj.mobile.ad.QuMengSDK;
import cj.mobile.ad.TencentSDK;
import cj.mobile.listener.CJMediaListener;
import cj.mobile.listener.CJRenderListener;
import cj.mobile.utils.Common;
import cj.mobile.utils.HttpCallback;
import cj.mobile.utils.HttpCommon;
import cj.mobile.utils.HttpUtils;
import cj.mobile.utils.LogUtils;
import cj.mobile.utils.NewLoadItemListener;
import cj.mobile.utils.SPUtils;

import com.hailiang.advlib.core.IMultiAdObject;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsNativeAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CJRenderNative {
    /**
     * Used only as the prefix of log tags, when a source is skipped and when the ad type is
     * logged.
     */
    public final String adTypeStr = "renderNative";
    /**
     * Holds one TencentSDK wrapper per gdt ad id started in this load, keyed by id so the winner
     * can be looked up by loadKey; starting the same id again replaces the earlier wrapper. The ks
     * and qm maps below work the same way for their networks.
     */
    public Map<String, TencentSDK> tencentSDKMap = new HashMap<String, TencentSDK>();
    public Map<String, KSSDK> ksSDKMap = new HashMap<String, KSSDK>();
    public Map<String, QuMengSDK> quMengSDKMap = new HashMap<String, QuMengSDK>();

    public Context context;
    public String cjPosId;
    /**
     * Id, network code and cpm of the best ad so far live in loadKey, loadSuccessType and
     * loadPrice, and every getter and binder used after onLoad reads the winner through them. The
     * item listeners ignore all callbacks while loadSuccessType equals "destroy".
     */
    public String loadKey;
    public String loadSuccessType;
    /**
     * Taken from the cached config's "rId", or from Common.createRequestId() when the config came
     * fresh from the network; it is passed to every wrapper and report.
     */
    public String requestId;

    public CJRenderListener listener;

    /**
     * Overwritten by "lns" from the config; when it is 0 and Common.isHasSim is 0, every gdt
     * source is skipped.
     */
    public int loadNoSim = 1;
    /**
     * Read from "con", where any value below 1 falls back to 6. It limits only how many waterfall
     * requests are in flight, not bidding ones.
     */
    public int parallelNum = 6; //并行数量
    /**
     * Starts as the length of "data" but is cut short when the waterfall stops early, so that
     * comparisons against fallsIndex treat the waterfall as finished.
     */
    public int fallsDataSize;  //瀑布流长度
    public int biddingDataSize;  //竞价长度
    public int fallsIndex;  //执行瀑布流list下标
    /**
     * Both load sizes are raised when a request is queued in loadQQ, loadKS or loadQM and lowered
     * in the matching item listener callback; zero means nothing of that list is outstanding.
     */
    public int fallsLoadSize; //瀑布流正在加载size
    public int biddingLoadSize; //竞价加载size
    public boolean isBiddingResult;    //判断是否已经回传竞价结果
    public boolean loadIsBidding;    //当前adKey是否是竞价请求
    public boolean secondIsBidding;    //次高价adKey是否是竞价请求
    public boolean isBiddingError;    //判断是否竞价错误
    public boolean isFallsError;    //判断是否瀑布流错误
    /**
     * -1 means nothing has filled yet, and every no-fill test in this class is loadPrice < 0.
     * Otherwise it holds the cpm reported by the winning wrapper.
     */
    public int loadPrice = -1;
    public long startTime;    //开始start的时间
    /**
     * Read from "mId" in parts per 10000. sort() scales each waterfall floor by (10000 - mId) /
     * 10000, and biddingResult() divides by the same factor.
     */
    public int mId;    //竞价加成比例
    /**
     * Set by tempListener once a result, load or error, is handed to the caller; after that no
     * further result is reported.
     */
    public boolean isOnLoad;   //是否告知外部广告加载成功
    /**
     * Set only by runTimeOut. It lets tempListener.onLoad finish while requests are outstanding
     * and makes the item listeners drop late answers.
     */
    public boolean isTimeOut;   //是否超时
    public int biddingIndex;    //执行竞价请求list下标
    public String errMsg;
    public String code;
    /**
     * The previous best shifts here each time a higher cpm arrives, so the second price is
     * whatever was winning just before the final winner; biddingResult passes it to the winner.
     */
    public String secondLoadKey = "";  //次高价的adKey
    public int secondPrice;  //次高价的cpm
    public String secondType;  //次高价的类型

    public JSONArray fallsData;
    public JSONArray biddingData;
    /**
     * In milliseconds. loadAd schedules runTimeOut with this value after parsing a cached config,
     * so a cached "load" value applies to the same call; without a cache the current field value
     * is used.
     */
    public int timeOut = 10000;
    /**
     * Created in initData on the looper of Common.threadFallsSort. sort() and sortBidding() run on
     * it, while results and SDK loads are posted to Common.handlerCommon.
     */
    public Handler handlerSort;
    /**
     * Passed to the gdt wrapper in transformView; it stays null unless setAdLogoLayoutParams was
     * called first.
     */
    public FrameLayout.LayoutParams adLogoLayoutParams;
    /**
     * Read only by bindMediaView: false makes gdt autoplay muted and disables ks video sound.
     */
    public boolean isVideoSound = true;
    /**
     * Given to every wrapper as its render listener and also called directly by this class. Click
     * and show are forwarded on Common.handlerCommon, while onError and onLoad decide the single
     * final result.
     */
    public CJRenderListener tempListener = new CJRenderListener() {
        @Override
        public void onClick() {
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

        // Whichever of onError or a successful onLoad comes first sets isOnLoad synchronously, so
        // later calls return at once. biddingResult runs before the caller hears of the error, so
        // wrappers get their win or loss notice either way.
        @Override
        public void onError(String code, String msg) {
            if (!isOnLoad) {
                isOnLoad = true;
                Common.handlerCommon.post(new Runnable() {
                    @Override
                    public void run() {
                        biddingResult();
                        if (listener != null) {
                            listener.onError(code, msg);
                        }
                    }
                });
            }
        }

        // Before timeout this waits while any request of either list is outstanding, then finishes
        // only when both lists have been walked to the end or on timeout. Example: fallsIndex 3 of
        // fallsDataSize 3, biddingIndex 2 of 2, nothing outstanding and loadPrice 300 gives onLoad
        // to the caller; with loadPrice -1 it reports CJ-10004 through onError instead.
        @Override
        public void onLoad() {
            if (biddingLoadSize > 0 || fallsLoadSize > 0) {
                if (!isTimeOut) {
                    return;
                }
            }

            if ((fallsIndex >= fallsDataSize && biddingIndex >= biddingDataSize) || isTimeOut) {
                if (isOnLoad) {
                    return;
                }
                if (loadPrice < 0) {
                    code = "CJ-10004";
                    errMsg = "广告填充失败，请稍后尝试~";
                    tempListener.onError(code, errMsg);
                } else {
                    isOnLoad = true;
                    Common.handlerCommon.post(new Runnable() {
                        @Override
                        public void run() {
                            biddingResult();
                            if (listener != null) {
                                listener.onLoad();
                            }
                        }
                    });
                }
            }
        }
    };
    /**
     * Posted by loadAd. If no result was delivered yet, a fill already in hand is reported as
     * loaded even with requests still outstanding; otherwise the load fails with CJ-10008.
     */
    public Runnable runTimeOut = new Runnable() {
        @Override
        public void run() {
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
    /**
     * Marks the waterfall as failed; the error is reported only once the bidding list has failed
     * too and no result was delivered. Config failures post both runnables, so the second one
     * reports, using the code and errMsg last set.
     */
    public Runnable runFallsError = new Runnable() {
        @Override
        public void run() {
            isFallsError = true;
            if (isBiddingError && isFallsError) {
                if (!isOnLoad) {
                    tempListener.onError(code, errMsg);
                }
            }
        }
    };
    /**
     * Mirrors runFallsError but gates on loadPrice < 0 instead of isOnLoad; tempListener.onError
     * itself still drops the call once a result was delivered.
     */
    public Runnable runBiddingError = new Runnable() {
        @Override
        public void run() {
            isBiddingError = true;
            if (isBiddingError && isFallsError) {
                if (loadPrice < 0) {
                    tempListener.onError(code, errMsg);
                }
            }
        }
    };
    /**
     * Starts the first waterfall batch of up to parallelNum entries from fallsIndex.
     */
    public Runnable runFallsSort = new Runnable() {
        @Override
        public void run() {
            sort(fallsData, fallsIndex, parallelNum);
        }
    };
    /**
     * Starts every bidding entry not yet started; later posts start nothing once biddingIndex has
     * reached the end.
     */
    public Runnable runBiddingSort = new Runnable() {
        @Override
        public void run() {
            sortBidding(biddingData, biddingIndex);
        }
    };

    /**
     * Receives the answer of each waterfall request. The counter is lowered after the destroy
     * check but before the timeout and delivered checks, so it stays correct even when the answer
     * itself is ignored.
     */
    public final NewLoadItemListener ensureLoadItemListener = new NewLoadItemListener() {
        @Override
        public void onLoad(String type, String adKey, int cpm) {
            LogUtils.logV("renderNative-loadSuccess", type + "-" + adKey);
            //当sdk被销毁则不做任何操作
            if (loadSuccessType.equals("destroy")) {
                return;
            }
            fallsLoadSizeCut();
            if (isTimeOut) {
                return;
            }
            if (isOnLoad) {
                return;
            }

            // Only a strictly higher cpm takes over, so on a tie the earlier ad keeps winning.
            // Example: with A winning at 200 and B answering 350, A becomes the second with 200, B
            // becomes the winner with 350, and loadIsBidding is false because B came from the
            // waterfall.
            if (cpm > loadPrice) {
                secondType = loadSuccessType;
                secondPrice = loadPrice;
                secondIsBidding = loadIsBidding;
                loadIsBidding = false;
                secondLoadKey = loadKey;

                loadPrice = cpm;
                loadSuccessType = type;
                loadKey = adKey;
            }
            // With no waterfall request outstanding, cutting fallsDataSize to fallsIndex - 1 makes
            // fallsIndex exceed it, so the waterfall counts as finished and no further batch
            // starts; for example, fallsIndex 4 gives fallsDataSize 3. tempListener.onLoad may
            // still wait for the bidding list.
            if (fallsLoadSize <= 0) {
                fallsDataSize=fallsIndex-1;
                tempListener.onLoad();
            }
        }

        // A failed waterfall request ends the waterfall when nothing is outstanding, the list is
        // walked and a fill exists. Otherwise it posts sort() with a batch of 1 to start one
        // replacement entry, keeping up to parallelNum in flight. With the list exhausted and no
        // fill, that call starts nothing and posts runFallsError with CJ-10004.
        @Override
        public void onError(String adKey, String type) {
            //当sdk被销毁则不做任何操作
            if (loadSuccessType.equals("destroy")) {
                return;
            }
            fallsLoadSizeCut();
            if (isTimeOut) {
                return;
            }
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
        public void onShow(int isAddBidding) {
        }
    };
    /**
     * Does the same bookkeeping as the waterfall listener, except that the counter is lowered
     * before the destroy check and a new winner is marked as a bidding result for biddingResult.
     */
    public final NewLoadItemListener biddingLoadItemListener = new NewLoadItemListener() {
        @Override
        public void onLoad(String type, String adKey, int cpm) {
            LogUtils.logV("renderNative-loadSuccess", type + "-" + adKey);
            biddingLoadSizeCut();
            //当sdk被销毁则不做任何操作
            if (loadSuccessType.equals("destroy")) {
                return;
            }
            if (isTimeOut) {
                return;
            }
            if (isOnLoad) {
                return;
            }

            if (cpm > loadPrice) {
                secondType = loadSuccessType;
                secondPrice = loadPrice;
                secondIsBidding = loadIsBidding;
                loadIsBidding = true;
                secondLoadKey = loadKey;

                loadPrice = cpm;
                loadSuccessType = type;
                loadKey = adKey;
            }

            // Once every bidding request has answered, tempListener.onLoad decides. Otherwise
            // runBiddingSort is posted, which starts nothing new when biddingIndex is at the end
            // and returns while requests are outstanding.
            if (biddingLoadSize <= 0) {
                tempListener.onLoad();
            } else {
                handlerSort.post(runBiddingSort);
            }
        }

        // With all bidding answered and a fill from either list, the result is decided here.
        // Otherwise sortBidding runs, which posts runBiddingError with CJ-10004 only when nothing
        // is outstanding and nothing has filled.
        @Override
        public void onError(String adKey,String type) {
            biddingLoadSizeCut();
            //当sdk被销毁则不做任何操作
            if (loadSuccessType.equals("destroy")) {
                return;
            }
            if (isTimeOut) {
                return;
            }
            if (biddingLoadSize <= 0 && loadPrice >= 0) {
                tempListener.onLoad();
            } else {
                handlerSort.post(runBiddingSort);
            }
        }

        @Override
        public void onShow(int isAddBidding) {
        }
    };

    private void fallsLoadSizeAdd() {
        fallsLoadSize++;
    }

    private void fallsLoadSizeCut() {
        fallsLoadSize--;
    }

    private void biddingLoadSizeAdd() {
        biddingLoadSize++;
    }

    private void biddingLoadSizeCut() {
        biddingLoadSize--;
    }

    /**
     * Called synchronously before the SDK load is posted, so sort() sees the new request in
     * fallsLoadSize right away when checking parallelNum.
     */
    private void addLoadSize(boolean isBidding) {
        if (isBidding) {
            biddingLoadSizeAdd();
        } else {
            fallsLoadSizeAdd();
        }
    }

    /**
     * Resets all per-load state before each loadAd, with loadPrice and secondPrice starting at -1
     * to mean none. It also makes sure the background sort thread runs and binds a fresh
     * handlerSort to its looper.
     */
    public void initData() {
        mId = 0;
        loadKey = "";
        loadSuccessType = "";
        requestId = "";
        secondType = "";
        secondLoadKey = "";
        secondPrice = -1;
        biddingDataSize = 0;
        fallsDataSize = 0;
        loadIsBidding = false;
        secondIsBidding = false;
        fallsIndex = 0;
        fallsLoadSize = 0;
        biddingLoadSize = 0;
        isBiddingResult = false;
        isBiddingError = false;
        isFallsError = false;
        loadPrice = -1;
        biddingIndex = 0;
        isOnLoad = false;
        isTimeOut = false;
        Common.ThreadFallsStart();
        handlerSort = new Handler(Common.threadFallsSort.getLooper());
    }

    /**
     * A config cached under "ad" plus the position id is used at once, before the timer starts,
     * and a fresh config is always fetched as well. The response is parsed for this call only when
     * no cache existed, and it is stored either way for the next call.
     */
    public void loadAd(final Context context, String cjPosId, CJRenderListener listener) {
        this.listener = listener;
        this.context = context;
        this.cjPosId = cjPosId;
        initData();
        startTime = System.currentTimeMillis();
        LogUtils.logI("开始调用RenderNative", cjPosId);
        // toJson gets an empty request id here, so the cached "rId" is used.
        if (!SPUtils.getString(context, "ad" + this.cjPosId).equals("")) {
            toJson(SPUtils.getString(context, "ad" + this.cjPosId), "");
        }
        // Removing an earlier pending timer keeps one timeout per instance when loadAd is called
        // again.
        Common.handlerCommon.removeCallbacks(runTimeOut);
        Common.handlerCommon.postDelayed(runTimeOut, timeOut);
        Map<String, Object> mapEnc = new HashMap<>();
        mapEnc.put("appKey", Common.appKey);
        mapEnc.put("advertId", cjPosId);
        HttpUtils.httpPost(context, HttpCommon.Http_getAd, mapEnc, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // When a cache existed the load is already running from it, so the response only
                // refreshes the cache.
                if (SPUtils.getString(context, "ad" + cjPosId).equals("")) {
                    toJson(data, Common.createRequestId());
                }
                SPUtils.putString(context, "ad" + cjPosId, data);
            }

            @Override
            public void onError(IOException e) {
                // A network failure ends the load only without a cache, since with one the cached
                // config is already loading. Both error runnables are posted, so the second
                // reports CJ-10001.
                if (SPUtils.getString(context, "ad" + cjPosId).equals("")) {
                    code = "CJ-10001";
                    errMsg = "网络状态较差，请稍后重试~";
                    Common.handlerCommon.post(runFallsError);
                    Common.handlerCommon.post(runBiddingError);
                }
            }
        });
    }


    /**
     * Parses a config into the waterfall array "data" and the bidding array "bid" and starts both.
     * If Common.isInit is false, both error runnables are posted with CJ-10005. A "code" other
     * than 1 posts them with "CJ-" plus the server code, and bad JSON posts them with CJ-10002.
     */
    private void toJson(String data, String paramRequestId) {
        if (!Common.isInit) {
            code = "CJ-10005";
            errMsg = "请检查初始化是否成功";
            Common.handlerCommon.post(runFallsError);
            Common.handlerCommon.post(runBiddingError);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            // This local code shadows the field, which is why the failure branch writes this.code;
            // for example, server code 3 becomes "CJ-3".
            int code = jsonObject.optInt("code");
            String message = jsonObject.optString("message");
            if (code == 1) {
                fallsData = jsonObject.optJSONArray("data");
                biddingData = jsonObject.optJSONArray("bid");
                if (paramRequestId.equals("")) {
                    requestId = jsonObject.optString("rId");
                } else {
                    requestId = paramRequestId;
                }
                parallelNum = jsonObject.optInt("con");
                if (parallelNum < 1) {
                    parallelNum = 6;
                }
                loadNoSim = jsonObject.optInt("lns");
                mId = jsonObject.optInt("mId");
                // A "load" below 100, including a missing one read as 0, falls back to 5000 ms.
                timeOut = jsonObject.optInt("load");
                if (timeOut < 100) {
                    timeOut = 5000;
                }

                fallsDataSize = (fallsData == null) ? 0 : fallsData.length();
                biddingDataSize = (biddingData == null) ? 0 : biddingData.length();
                LogUtils.logI("renderNative-http", requestId + "-" + parallelNum);
                // While Common.initState is 1 the first batches wait 200 ms; otherwise they start
                // at once.
                if (Common.initState == 1) {
                    LogUtils.logV("renderNative", "waitInit");
                    handlerSort.postDelayed(runFallsSort, 200);
                    handlerSort.postDelayed(runBiddingSort, 200);
                } else {
                    handlerSort.post(runFallsSort);
                    handlerSort.post(runBiddingSort);
                }
            } else {
                LogUtils.logV("http-code", code + "--" + message);
                this.code = "CJ-" + code;
                errMsg = message;
                Common.handlerCommon.post(runFallsError);
                Common.handlerCommon.post(runBiddingError);

            }
        } catch (JSONException e) {
            e.printStackTrace();
            code = "CJ-10002";
            errMsg = "数据解析失败";
            Common.handlerCommon.post(runFallsError);
            Common.handlerCommon.post(runBiddingError);
        }
    }

    //瀑布流
    private void sort(JSONArray fallsData, int i, int loadSize) {
        if (context == null) {
            code = "CJ-10006";
            errMsg = "Context为null";
            Common.handlerCommon.post(runFallsError);
            return;
        }
        for (int index = i; index < i + loadSize && fallsDataSize - 1 >= index; index++) {
            JSONObject jsonObject = fallsData.optJSONObject(index);
            // fallsIndex moves past each entry before it is checked, so skipped or stopped entries
            // are never revisited.
            fallsIndex = index + 1;
            String plat = jsonObject.optString("plat");
            String id1 = jsonObject.optString("id");
            int sort = jsonObject.optInt("sort");
            // A platform code like "gdt-2" is reduced to "gdt"; a dash at position 0 is kept.
            if (plat.indexOf("-") > 0) {
                plat = plat.substring(0, plat.indexOf("-"));
            }
            //先将平台服务扣除，当与前者比较也是使用cpm-(cpm*mid/10000)
            int deductPrice = sort;
            if (mId != 0) {
                // Example: sort 500 with mId 2000 gives 500 * 8000 / 10000 = 400.
                deductPrice = (int) (sort * (10000.0 - mId) / 10000.0);
            }
            // Once an entry's scaled floor is below the current best cpm, the waterfall ends, and
            // fallsDataSize becomes this entry's index so no later entry is started. If this is
            // the first entry of the batch, this call queued nothing, so tempListener.onLoad is
            // posted to settle the result.
            if (deductPrice < loadPrice) {
                LogUtils.logV("renderNative", "已有更高价格：" + plat + "-" + id1);
                fallsDataSize = fallsIndex - 1;
                if (index == i) {
                    Common.handlerCommon.post(new Runnable() {
                        @Override
                        public void run() {
                            tempListener.onLoad();
                        }
                    });
                }
                return;
            }
            String quMengAdv = jsonObject.optString("token");
            switch (plat) {
                case "gdt":
                    // Each skipped entry raises loadSize so the loop reaches one entry further;
                    // for example, a batch of 1 whose entry cannot load tries the next entry
                    // instead.
                    if (loadNoSim == 0 && Common.isHasSim == 0) {
                        loadSize++;
                        LogUtils.logV(adTypeStr+"----" + plat, "无手机卡，跳过");
                    } else {
                        if (TextUtils.isEmpty(id1) || !Common.isLoadGDT) {
                            loadSize++;
                            LogUtils.logV(adTypeStr+"----" + plat, "未初始化，跳过");
                        } else {
                            loadQQ(id1.trim(), sort, false, ensureLoadItemListener);
                        }
                    }
                    break;
                case "ks":
                    if (TextUtils.isEmpty(id1) || !Common.isLoadKS) {
                        loadSize++;
                        LogUtils.logV(adTypeStr+"----" + plat, "未初始化，跳过");
                    } else {
                        loadKS(id1.trim(), quMengAdv, sort, false, ensureLoadItemListener);
                    }
                    break;
                case "qm":
                    if (TextUtils.isEmpty(id1) || !Common.isLoadQM) {
                        loadSize++;
                        LogUtils.logV(adTypeStr+"----" + plat, "未初始化，跳过");
                    } else {
                        loadQM(id1.trim(), sort, false, ensureLoadItemListener);
                    }
                    break;
                default:
                    loadSize++;
                    LogUtils.logV(adTypeStr+"----" + plat, "未匹配的广告源类型");
                    break;
            }
            // Stops starting requests once parallelNum are in flight; with parallelNum 6, the loop
            // returns after the sixth outstanding request.
            if (fallsLoadSize >= parallelNum) {
                return;
            }
        }
        // Outstanding requests will call back and drive the next step. Only with none in flight,
        // no fill and the list walked does the waterfall fail with CJ-10004.
        if (fallsLoadSize > 0) {
            return;
        }
        if (loadPrice < 0 && fallsIndex >= fallsDataSize) {
            code = "CJ-10004";
            errMsg = "广告填充失败，请稍后尝试~";
            Common.handlerCommon.post(runFallsError);
        }
    }

    /**
     * Starts every remaining bidding entry at once, with no price floor and no parallel limit; the
     * array passed in is biddingData. Skipped entries are only logged.
     */
    private void sortBidding(JSONArray fallsData, int i) {
        if (context == null) {
            code = "CJ-10006";
            errMsg = "Context为null";
            Common.handlerCommon.post(runBiddingError);
            return;
        }
        while (i < biddingDataSize) {
            JSONObject jsonObject = fallsData.optJSONObject(i);
            i++;
            // Advanced per entry so that a repeated runBiddingSort never starts an entry twice.
            this.biddingIndex = i;
            String plat = jsonObject.optString("plat");
            String id1 = jsonObject.optString("id");
            int sort = jsonObject.optInt("sort");
            if (plat.indexOf("-") > 0) {
                plat = plat.substring(0, plat.indexOf("-"));
            }
            String quMengAdv = jsonObject.optString("token");
            switch (plat) {
                case "gdt":
                    if (loadNoSim == 0 && Common.isHasSim == 0) {
                        LogUtils.logV(adTypeStr+"----" + plat, "无手机卡，跳过");
                    } else {
                        if (TextUtils.isEmpty(id1) || !Common.isLoadGDT) {
                            LogUtils.logV(adTypeStr+"----" + plat, "未初始化，跳过");
                        } else {
                            loadQQ(id1.trim(), sort, true, biddingLoadItemListener);
                        }
                    }
                    break;
                case "ks":
                    if (TextUtils.isEmpty(id1) || !Common.isLoadKS) {
                        LogUtils.logV(adTypeStr+"----" + plat, "未初始化，跳过");
                    } else {
                        loadKS(id1.trim(), quMengAdv, sort, true, biddingLoadItemListener);
                    }
                    break;
                case "qm":
                    if (TextUtils.isEmpty(id1) || !Common.isLoadQM) {
                        LogUtils.logV(adTypeStr+"----" + plat, "未初始化，跳过");
                    } else {
                        loadQM(id1.trim(), sort, true, biddingLoadItemListener);
                    }
                    break;
                default:
                    LogUtils.logV(adTypeStr+"----" + plat, "不在正规渠道内，请联系广告商且提供log日志");
                    break;
            }
        }
        // Without outstanding bidding requests and with no fill from either list, bidding fails
        // with CJ-10004; with a fill it leaves the decision to the other callbacks.
        if (biddingLoadSize > 0) {
            return;
        }
        if (loadPrice < 0) {
            code = "CJ-10004";
            errMsg = "广告填充失败，请稍后尝试~";
            Common.handlerCommon.post(runBiddingError);
        }
    }


    /**
     * Counts the request at once, then builds the wrapper and starts its load on
     * Common.handlerCommon; the wrapper later reports through tempListener and the given item
     * listener. loadQM and loadKS follow the same pattern, each wrapper taking its ids in its own
     * argument order.
     */
    private void loadQQ(final String adKey,final int cpm,final boolean isBidding, final NewLoadItemListener itemListener) {
        addLoadSize(isBidding);
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                tencentSDKMap.put(adKey, new TencentSDK().setIsBidding(isBidding));
                tencentSDKMap.get(adKey).setDeduct(mId).setPriceCpm(cpm).
                        loadRenderNative(context, adKey, cjPosId, requestId, tempListener, itemListener);
            }
        });
    }

    private void loadQM(final String adKey, final int cpm, final boolean isBidding, final NewLoadItemListener itemListener) {
        addLoadSize(isBidding);
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                quMengSDKMap.put(adKey, new QuMengSDK().setIsBidding(isBidding));
                quMengSDKMap.get(adKey).setDeduct(mId).setPriceCpm(cpm).
                        loadRenderNative(context, cjPosId, adKey, requestId, tempListener, itemListener);

            }
        });
    }

    private void loadKS(final String adKey, final String quMengAdv, final int cpm, final boolean isBidding, final NewLoadItemListener itemListener) {
        addLoadSize(isBidding);
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                // The entry's "token" value is handed to the ks wrapper through settAppKeyTemp.
                ksSDKMap.put(adKey, new KSSDK().setIsBidding(isBidding));
                ksSDKMap.get(adKey).
                        settAppKeyTemp(quMengAdv).
                        setDeduct(mId).
                        setPriceCpm(cpm).
                        loadRenderNative(context, requestId, adKey, cjPosId, tempListener, itemListener);
            }
        });
    }

    /**
     * Like the getters below, this reads the winner from its network map by loadKey and is meant
     * for use after onLoad; an unknown loadSuccessType yields the default. Only gdt reports a
     * progress, so ks and qm give 0.
     */
    public int getDownProgress() {
        int down = 0;
        switch (loadSuccessType) {
            case "gdt":
                down = tencentSDKMap.get(loadKey).getRenderNativeData().getProgress();
                break;
            case "ks":
                break;
        }
        return down;
    }


    public int getEcpm() {

        // Returns 0 whenever mId is 0; otherwise it returns the winning cpm as reported by its
        // wrapper, or -1 before any fill.
        int price = loadPrice;
        if (mId == 0) {
            return 0;
        }
        return price;
    }

    public String getImgUrl() {
        String imgUrl = "";
        switch (loadSuccessType) {
            case "gdt":
                imgUrl = tencentSDKMap.get(loadKey).getRenderNativeData().getImgUrl();
                break;
            case "ks":
                // Only the first KS image is used. An empty list leaves the default empty string.
                if (ksSDKMap.get(loadKey).getRenderNativeData().getImageList().size() > 0) {
                    imgUrl = ksSDKMap.get(loadKey).getRenderNativeData().getImageList().get(0).getImageUrl();
                }
                break;
            case "qm":
                imgUrl = quMengSDKMap.get(loadKey).getRenderNativeData().getImageUrls().get(0);
                break;
        }
        return imgUrl;
    }

    /**
     * gdt gives no icon here, so the result stays an empty string.
     */
    public String getIconUrl() {
        String iconUrl = "";
        switch (loadSuccessType) {
            case "gdt":
                break;
            case "ks":
                iconUrl = ksSDKMap.get(loadKey).getRenderNativeData().getAdSourceLogoUrl(0);
                break;
            case "qm":
                iconUrl = quMengSDKMap.get(loadKey).getRenderNativeData().getQMLogo();
                break;
        }
        return iconUrl;
    }

    public String getTitle() {
        String title = "";
        switch (loadSuccessType) {
            case "gdt":
                title = tencentSDKMap.get(loadKey).getRenderNativeData().getTitle();
                break;
            case "ks":
                // For ks, interaction type 1 uses the app name as the title, and any other type
                // uses the product name.
                if (ksSDKMap.get(loadKey).getRenderNativeData().getInteractionType() == 1) {
                    title = ksSDKMap.get(loadKey).getRenderNativeData().getAppName();
                } else {
                    title = ksSDKMap.get(loadKey).getRenderNativeData().getProductName();
                }
                break;
            case "qm":
                title = quMengSDKMap.get(loadKey).getRenderNativeData().getTitle();
                break;
        }
        return title;
    }

    public String getDesc() {
        String desc = "";
        switch (loadSuccessType) {
            case "gdt":
                desc = tencentSDKMap.get(loadKey).getRenderNativeData().getDesc();
                break;
            case "ks":
                desc = ksSDKMap.get(loadKey).getRenderNativeData().getAdDescription();
                break;
            case "qm":
                desc = quMengSDKMap.get(loadKey).getRenderNativeData().getDesc();
                break;
        }
        return desc;
    }

    public String getButtonText() {
        String buttonText = "";
        switch (loadSuccessType) {
            case "gdt":
                buttonText = tencentSDKMap.get(loadKey).getRenderNativeData().getButtonText();
                break;
            case "ks":
                buttonText = ksSDKMap.get(loadKey).getRenderNativeData().getActionDescription();
                break;
            case "qm":
                // qm has no button text of its own: interaction type 1 gets one fixed label and
                // any other type gets the other.
                int quMengAdType = quMengSDKMap.get(loadKey).getRenderNativeData().getInteractionType();
                if (quMengAdType == 1) {
                    buttonText = "去查看";
                } else {
                    buttonText = "下载";
                }
                break;
        }
        return buttonText;
    }

    public String getAppName() {
        String appName = "";
        switch (loadSuccessType) {
            case "gdt":
                // The gdt app name comes from its app info object and stays empty when that object
                // is null.
                if (tencentSDKMap.get(loadKey).getRenderNativeData().getAppMiitInfo() != null) {
                    appName = tencentSDKMap.get(loadKey).getRenderNativeData().getAppMiitInfo().getAppName();
                }
                break;
            case "ks":
                appName = ksSDKMap.get(loadKey).getRenderNativeData().getAppName();
                break;
            case "qm":
                appName = quMengSDKMap.get(loadKey).getRenderNativeData().getAppName();
                break;
        }
        return appName;
    }

    public String getAppIconUrl() {
        String appIconUrl = "";
        switch (loadSuccessType) {
            case "gdt":
                appIconUrl = tencentSDKMap.get(loadKey).getRenderNativeData().getIconUrl();
                break;
            case "ks":
                appIconUrl = ksSDKMap.get(loadKey).getRenderNativeData().getAppIconUrl();
                break;
            case "qm":
                appIconUrl = quMengSDKMap.get(loadKey).getRenderNativeData().getAppLogoUrl();
                break;
        }
        return appIconUrl;
    }

    /**
     * Maps each network's own material code onto 1, 2 or 3, with 1 for any unlisted code or
     * network. For example, gdt 3 gives 2, gdt 2 gives 3, ks 1 gives 3, and qm 4 or 9 gives 3.
     */
    public int getAdType() {
        int adType = 1;
        int type = 0;
        switch (loadSuccessType) {
            case "gdt":
                type = tencentSDKMap.get(loadKey).getRenderNativeData().getAdPatternType();
                if (type == 4 || type == 1) {
                    adType = 1;
                } else if (type == 3) {
                    adType = 2;
                } else if (type == 2) {
                    adType = 3;
                } else {
                    adType = 1;
                }
                break;
            case "ks":
                type = ksSDKMap.get(loadKey).getRenderNativeData().getMaterialType();
                if (type == 2) {
                    adType = 1;
                } else if (type == 3 || type == 5) {
                    adType = 2;
                } else if (type == 1) {
                    adType = 3;
                } else {
                    adType = 1;
                }
                break;
            case "qm":
                type = quMengSDKMap.get(loadKey).getRenderNativeData().getMaterialType();
                if (type == 3) {
                    adType = 2;
                } else if (type == 4 || type == 9) {
                    adType = 3;
                } else {
                    adType = 1;
                }
                break;
        }
        LogUtils.logV(adTypeStr,"adtype："+type);
        return adType;
    }

    /**
     * Returns null for an unknown network or a ks ad without images. ks yields at most its first
     * image, while gdt and qm pass their lists through by cast.
     */
    public List<String> getImageList() {
        List<String> img = null;
        switch (loadSuccessType) {
            case "gdt":
                img = (List<String>) tencentSDKMap.get(loadKey).getRenderNativeData().getImgList();
                break;
            case "ks":
                if (ksSDKMap.get(loadKey).getRenderNativeData().getImageList().size() > 0) {
                    img = new ArrayList<>();
                    img.add(ksSDKMap.get(loadKey).getRenderNativeData().getImageList().get(0).getImageUrl());
                }
                break;
            case "qm":
                img = (List<String>) quMengSDKMap.get(loadKey).getRenderNativeData().getImageUrls();
                break;
        }
        return img;
    }

    /**
     * Adds the winner's video view to viewGroup and forwards playback events to mediaListener when
     * it is not null. gdt gets a new MediaView with autoplay muted unless isVideoSound is set, and
     * playback starts right after binding.
     */
    public void bindMediaView(Activity activity, final ViewGroup viewGroup, final CJMediaListener mediaListener) {
        switch (loadSuccessType) {
            case "gdt":
                final MediaView mMediaView = new MediaView(activity);
                viewGroup.addView(mMediaView);
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(!isVideoSound)
                        .setDetailPageMuted(false)
                        .setEnableDetailPage(false)
                        .setNeedCoverImage(true)
                        .setNeedProgressBar(false)
                        .setAutoPlayPolicy(1)
                        .build();
                tencentSDKMap.get(loadKey).getRenderNativeData().bindMediaView(mMediaView, videoOption, new NativeADMediaListener() {
                    @Override
                    public void onVideoInit() {
                        if (mediaListener != null) {
                            mediaListener.onVideoInit();
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        if (mediaListener != null) {
                            mediaListener.onVideoLoading();
                        }
                    }

                    @Override
                    public void onVideoReady() {
                        if (mediaListener != null) {
                            mediaListener.onVideoReady();
                        }
                    }

                    @Override
                    public void onVideoLoaded(int i) {
                        if (mediaListener != null) {
                            mediaListener.onVideoLoaded(i);
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        if (mediaListener != null) {
                            mediaListener.onVideoStart();
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        if (mediaListener != null) {
                            mediaListener.onVideoPause();
                        }
                    }

                    @Override
                    public void onVideoResume() {
                        if (mediaListener != null) {
                            mediaListener.onVideoResume();
                        }
                    }

                    @Override
                    public void onVideoCompleted() {
                        if (mediaListener != null) {
                            mediaListener.onVideoCompleted();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        if (mediaListener != null) {
                            mediaListener.onVideoError(adError.getErrorCode()+"",adError.getErrorMsg());
                        }
                    }

                    @Override
                    public void onVideoStop() {
                        if (mediaListener != null) {
                            mediaListener.onVideoInit();
                        }
                    }

                    @Override
                    public void onVideoClicked() {
                        if (mediaListener != null) {
                            mediaListener.onVideoInit();
                        }
                    }
                });
                tencentSDKMap.get(loadKey).getRenderNativeData().startVideo();
                break;
            case "ks":
                KsAdVideoPlayConfig kssVideoPlayConfig = new KsAdVideoPlayConfig.Builder()
                        .videoSoundEnable(isVideoSound)
                        .build();
                View kssView = ksSDKMap.get(loadKey).getRenderNativeData().getVideoView(activity, kssVideoPlayConfig);
                if (kssView != null) {
                    // Android lets a view have only one parent, so the ks video view is detached
                    // from any earlier parent before addView. A null view is not added, but the
                    // play listener is still set.
                    if (kssView.getParent() != null) {
                        ((ViewGroup) (kssView.getParent())).removeView(kssView);
                    }
                    viewGroup.addView(kssView);
                }
                ksSDKMap.get(loadKey).getRenderNativeData().setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                    @Override
                    public void onVideoPlayStart() {
                        if (mediaListener != null) {
                            mediaListener.onVideoStart();
                        }
                    }

                    @Override
                    public void onVideoPlayPause() {
                        if (mediaListener != null) {
                            mediaListener.onVideoPause();
                        }
                    }

                    @Override
                    public void onVideoPlayResume() {
                        if (mediaListener != null) {
                            mediaListener.onVideoResume();
                        }
                    }

                    @Override
                    public void onVideoPlayComplete() {
                        if (mediaListener != null) {
                            mediaListener.onVideoCompleted();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int i, int i2) {
                        if (mediaListener != null) {
                            mediaListener.onVideoError(i+"",i2+"");
                        }
                    }

                    @Override
                    public void onVideoPlayReady() {
                        if (mediaListener != null) {
                            mediaListener.onVideoReady();
                        }
                    }
                });

                break;
            case "qm":
                // The qm view is added to viewGroup only after its state listener is set.
                View qmView= quMengSDKMap.get(loadKey).getRenderNativeData().getVideoView(activity);
                quMengSDKMap.get(loadKey).getRenderNativeData().setOnMediaStateListener(new IMultiAdObject.MediaStateListener() {
                    @Override
                    public void onVideoStart() {
                        if (mediaListener != null) {
                            mediaListener.onVideoStart();
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        if (mediaListener != null) {
                            mediaListener.onVideoPause();
                        }
                    }

                    @Override
                    public void onVideoStop() {
                        if (mediaListener != null) {
                            mediaListener.onVideoStop();
                        }
                    }

                    @Override
                    public void onVideoResume() {
                        if (mediaListener != null) {
                            mediaListener.onVideoResume();
                        }
                    }

                    @Override
                    public void onVideoCompleted() {
                        if (mediaListener != null) {
                            mediaListener.onVideoCompleted();
                        }
                    }

                    @Override
                    public void onVideoReady() {
                        if (mediaListener != null) {
                            mediaListener.onVideoReady();
                        }
                    }
                });
                viewGroup.addView(qmView);
                break;
        }
    }

    /**
     * Must be called before transformView to affect the gdt logo.
     */
    public void setAdLogoLayoutParams(FrameLayout.LayoutParams adLogoLayoutParams) {
        this.adLogoLayoutParams = adLogoLayoutParams;
    }

    /**
     * Binds the winner to the caller's view tree and returns the view to put on screen, or null
     * for an unknown network. viewGroup is first detached from any parent because a view can have
     * only one parent. For gdt it is wrapped in a new NativeAdContainer, which is returned, while
     * ks and qm register viewGroup itself and return it.
     */
    public View transformView(Activity activity, ViewGroup viewGroup, List<View> view) {
        View finalView = null;
        switch (loadSuccessType) {
            case "gdt":
                NativeAdContainer nativeAdContainer = new NativeAdContainer(activity);
                if (viewGroup.getParent() != null) {
                    ((ViewGroup)(viewGroup.getParent())).removeView(viewGroup);
                }
                nativeAdContainer.addView(viewGroup);
                tencentSDKMap.get(loadKey).getRenderNativeData().bindAdToView(activity, nativeAdContainer, adLogoLayoutParams, view);
                finalView = nativeAdContainer;
                break;
            case "ks":
                if (viewGroup.getParent() != null) {
                    ((ViewGroup)(viewGroup.getParent())).removeView(viewGroup);
                }
                ksSDKMap.get(loadKey).getRenderNativeData().registerViewForInteraction(activity, viewGroup, view, new KsNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                        // ks clicks and shows are reported via HttpUtils with the winner's key and
                        // price, then passed to the caller directly rather than through
                        // tempListener.
                        HttpUtils.httpTaskClick(context, cjPosId, "ks", loadKey, loadPrice,mId,"",requestId);
                        if (listener != null) {
                            listener.onClick();
                        }
                    }

                    @Override
                    public void onAdShow(KsNativeAd ksNativeAd) {
                        HttpUtils.httpTaskShow(context, cjPosId, "ks", loadKey, loadPrice, mId, "",requestId,"","","");
                        if (listener != null) {
                            listener.onShow();
                        }
                    }

                    @Override
                    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                        return false;
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }
                });
                finalView = viewGroup;
                break;
            case "qm":
                if (viewGroup.getParent() != null) {
                    ((ViewGroup)(viewGroup.getParent())).removeView(viewGroup);
                }
                quMengSDKMap.get(loadKey).getRenderNativeData().bindEvent(viewGroup, view, new IMultiAdObject.ADEventListener() {
                    @Override
                    public void onADExposed() {
                        // Two request ids are reported for qm: this load's own and the one the qm
                        // ad carries.
                        String requestId = quMengSDKMap.get(loadKey).getRenderNativeData().getRequestId();
                        HttpUtils.httpTaskShow(context, cjPosId,  "qm",loadKey,loadPrice,mId,"",CJRenderNative.this.requestId,requestId,"","");
                        if (listener != null) {
                            listener.onShow();
                        }
                    }

                    @Override
                    public void onAdClick() {
                        HttpUtils.httpTaskClick(context, cjPosId, "qm", loadKey, loadPrice,mId,"",requestId);
                        if (listener != null) {
                            listener.onClick();
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {

                    }
                });
                finalView = viewGroup;
                break;
        }
        return finalView;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * Runs once per load, from tempListener, before the caller hears the result. Prices are turned
     * from net back to gross by dividing by (10000 - mId) / 10000; with mId 2000, a winner of 400
     * becomes 500, a second of 300 becomes 375, and a missing second of -1 stays -1 after
     * truncation.
     */
    public void biddingResult() {
        if (isBiddingResult) {
            return;
        }
        isBiddingResult = true;
        int price = loadPrice;
        int secondPrice = this.secondPrice;
        if (mId != 0) {
            price = (int) (price / ((10000 - mId) / 10000.0));
            secondPrice = (int) (secondPrice / ((10000 - mId) / 10000.0));
        }
        // Records the winner and sends the time elapsed since loadAd. Each gdt and ks wrapper is
        // then notified: the one under loadKey is told it won at the second price, and the others
        // that they lost to the winning price. After an error, loadKey is empty and loadPrice is
        // -1, so every wrapper gets the loss notice.
        Common.setLastAdInfo(context,cjPosId,loadSuccessType,price);
        long userTime = System.currentTimeMillis() - startTime;

        HttpUtils.sendHttpTask(context, cjPosId, mId, requestId, userTime);
        LogUtils.logV("renderNative", "sendTask");
        for (Map.Entry<String, TencentSDK> entry : tencentSDKMap.entrySet()) {
            TencentSDK tencentSDK = entry.getValue();
            if (!entry.getKey().equals(loadKey)) {
                tencentSDK.biddingFail(price, loadIsBidding, loadSuccessType);
            } else {
                tencentSDK.biddingSuccess(secondPrice);
            }
        }
        for (Map.Entry<String, KSSDK> entry : ksSDKMap.entrySet()) {
            KSSDK ksSDK = entry.getValue();
            if (!entry.getKey().equals(loadKey)) {
                ksSDK.biddingFail(price, loadSuccessType);
            } else {
                ksSDK.biddingSuccess(secondPrice);
            }
        }
    }

    /**
     * Destroys and drops every gdt and ks wrapper named in either config list except the winner
     * under loadKey; only those two maps are handled.
     */
    private void clearMemory() {
        clearMemory(fallsData);
        clearMemory(biddingData);
    }

    private void clearMemory(JSONArray data) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject jsonObject = data.optJSONObject(i);
            String plat = jsonObject.optString("plat");
            String id1 = jsonObject.optString("id");
            if (plat.indexOf("-") > 0) {
                plat = plat.substring(0, plat.indexOf("-"));
            }
            if(id1.equals(loadKey)){
                continue;
            }
            switch (plat) {
                case "gdt":
                    if (tencentSDKMap.get(id1) != null) {
                        tencentSDKMap.get(id1).destroyRenderNative();
                        tencentSDKMap.remove(id1);
                    }
                    break;
                case "ks":
                    if (ksSDKMap.get(id1) != null) {
                        ksSDKMap.get(id1).destroyRenderNative();
                        ksSDKMap.remove(id1);
                    }
                    break;
            }
        }
    }

    /**
     * Returns this for chaining and takes effect only for bindMediaView calls made afterwards.
     */
    public CJRenderNative setVideoSound(boolean isVideoSound) {
        this.isVideoSound = isVideoSound;
        return this;
    }


}
