/*
 * Runs one splash-ad load for a placement. It gets a config of waterfall entries ("data") and
 * bidding entries ("bid") from the response SPUtils saved on an earlier load, or from a backend
 * POST, then starts a network wrapper for each usable entry, keeps the highest reported price and
 * reports a single onLoad or onError to the caller. Control moves loadAd → initData → toJson →
 * runFallsSort and runBiddingSort on handlerSort, whose sort methods call the loadXX helpers that
 * create wrappers on Common.handlerCommon; wrapper results return through ensureLoadItemListener
 * or biddingLoadItemListener, which update loadPrice, loadKey and the in-flight counters and then
 * ask tempListener.onLoad whether to finish. runTimeOut cuts the wait short with the best result
 * so far. After onLoad, showAd displays the winner, biddingResult tells each wrapper whether it
 * won, and clearMemory destroys the other wrappers.
 */
package ad.mobile;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cj.mobile.ad.BDSDK;
import cj.mobile.ad.BeiZiSdk;
import cj.mobile.ad.FWSDK;
import cj.mobile.ad.HWSDK;
import cj.mobile.ad.HuiXSDK;
import cj.mobile.ad.JDSDK;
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
import cj.mobile.listener.CJSplashListener;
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
 * Fields are public and are changed both on Common.handlerCommon and on the handlerSort thread;
 * only sort is synchronized, so any new shared state should follow the same posting pattern rather
 * than assume a single thread.
 */
public class CJSplash {
    public final String adTypeStr = "splash";
    /**
     * Overwritten from the config field "lns" in toJson; only "gdt" entries check it, and only
     * together with Common.isHasSim == 0.
     */
    public int loadNoSim = 1;//1允许无手机卡时加载，0禁止
    /**
     * Filled only when a fw, qm, wm or zy wrapper wins; initData does not reset it, nor title,
     * imageUrl or desc.
     */
    public String resId = "";
    /**
     * The three shake values are copied from Common inside the posted onLoad runnable, so they
     * reflect Common at load time, not at show time.
     */
    public int shakeAngle;
    public int shakeTime;
    public int shakeVelocity;
    public String title;
    public String imageUrl;
    public String desc;
    /**
     * Caller-facing listener; every event reaches it through a runnable posted to
     * Common.handlerCommon, never directly from a wrapper.
     */
    public CJSplashListener listener;//上层监听
    /**
     * Passed to every wrapper as its event listener; it reposts events for the caller and owns the
     * single final decision, because onLoad and onError both set isOnLoad and return early once it
     * is set, so only the first of them gets through for a load.
     */
    public CJSplashListener tempListener = new CJSplashListener() {//转广监听
        @Override
        public void onClick() {

            Common.handlerCommon.post(new Runnable() {
                @Override
                public void run() {
                    // The listener field is read when the runnable runs, so a setListener call
                    // made after the post still receives the event, and a null listener just drops
                    // it.
                    if (listener != null) {
                        listener.onClick();
                    }
                }
            });
        }

        @Override
        public void onClose() {

            // Close and click carry no isOnLoad guard, so they are forwarded after a successful
            // load, which is when a shown splash produces them.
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
        public void onError(final String code, final String message) {
            // isOnLoad is set before posting, so a second error, or an onLoad arriving before the
            // runnable executes, is dropped immediately instead of being queued.
            if (!isOnLoad) {
                isOnLoad = true;
                Common.handlerCommon.post(new Runnable() {
                    @Override
                    public void run() {
                        // biddingResult runs before the caller hears of the failure, so the
                        // duration report and the win/loss notices still go out for a failed load;
                        // its own isBiddingResult flag keeps it to one run.
                        biddingResult();

                        if (listener != null) {
                            listener.onError(code, message);
                        }
                    }
                });

            }
        }

        @Override
        public void onLoad() {
            // Waits while any wrapper is still in flight in either channel, unless the timeout
            // already fired. Example: biddingLoadSize 1 and fallsLoadSize 0 returns here; the last
            // bidding callback drops the count to 0 and calls this again.
            if ((biddingLoadSize > 0 || fallsLoadSize > 0) && !isTimeOut) {
                return;
            }
            // Unstarted entries also hold the result back, e.g. fallsIndex 2 with fallsDataSize 4
            // keeps waiting; sort and the waterfall onLoad shrink fallsDataSize so the waterfall
            // counts as finished without starting the rest.
            if ((fallsIndex < fallsDataSize || biddingIndex < biddingDataSize) && !isTimeOut) {
                return;
            }
            if (isOnLoad) {
                return;
            }
            // Reached once nothing is pending; loadPrice still at -1 means no wrapper reported a
            // fill, so the load becomes CJ-10004 through onError, which also sets isOnLoad.
            if (loadPrice < 0) {
                code = "CJ-10004";
                errMsg = "广告填充失败，请稍后尝试~";
                tempListener.onError(code, errMsg);
                return;
            }
            // isOnLoad is set before the metadata copy and the post, so runTimeOut or a late
            // callback calling onLoad again returns at the guard above.
            isOnLoad = true;
            switch (loadSuccessType) {
                //以下平台标识需与后台保持一致
                case "fw":
                    resId = fwSDKMap.get(loadKey).getResId();
                    title = fwSDKMap.get(loadKey).getTitle();
                    imageUrl = fwSDKMap.get(loadKey).getImageUrl();
                    desc = fwSDKMap.get(loadKey).getDesc();
                    break;
                case "jd":
                    title = jdSDKMap.get(loadKey).getTitle();
                    imageUrl = jdSDKMap.get(loadKey).getImageUrl();
                    desc = jdSDKMap.get(loadKey).getDesc();
                    break;
                case "qm":
                    resId = quMengSDKMap.get(loadKey).getResId();
                    title = quMengSDKMap.get(loadKey).getTitle();
                    imageUrl = quMengSDKMap.get(loadKey).getImageUrl();
                    desc = quMengSDKMap.get(loadKey).getDesc();
                    break;
                case "wm":
                    resId = wmSDKMap.get(loadKey).getResId();
                    title = wmSDKMap.get(loadKey).getTitle();
                    imageUrl = wmSDKMap.get(loadKey).getImageUrl();
                    desc = wmSDKMap.get(loadKey).getDesc();
                    break;
                case "zy":
                    resId = octopusSDKMap.get(loadKey).getResId();
                    break;
            }

            // The post keeps the caller callback on the handler thread; adType is set to the
            // winning type here, and later onShow callbacks in the item listeners may overwrite
            // it.
            Common.handlerCommon.post(new Runnable() {
                @Override
                public void run() {
                    biddingResult();
                    shakeAngle = Common.shakeAngle;
                    shakeTime = Common.shakeTime;
                    shakeVelocity = Common.shakeVelocity;
                    adType = loadSuccessType;
                    if (listener != null) {
                        listener.onLoad();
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
    };
    //setter
    public void setListener(CJSplashListener listener) {
        // tempListener reads this field inside each posted runnable, so the new listener also
        // receives events already posted but not yet run.
        this.listener = listener;
    }

    //共用
    public Context context;
    /**
     * Sent to the backend as "advertId" and used in the SPUtils key "ad" + cjPosId, so one cached
     * config exists per placement.
     */
    public String cjPosId;
    /**
     * Each map holds the wrappers of one network, keyed by the trimmed position id from the
     * config; loadKey indexes into the map selected by loadSuccessType.
     */
    public Map<String, TTSDK> ttSDKMap = new HashMap<>();
    public Map<String, TencentSDK> tencentSDKMap = new HashMap<>();
    public Map<String, KSSDK> ksSDKMap = new HashMap<>();
    public Map<String, SigMobSDK> sigMobSDKMap = new HashMap<>();
    public Map<String, BDSDK> bdSDKMap = new HashMap<>();
    public Map<String, QuMengSDK> quMengSDKMap = new HashMap<>();
    public Map<String, BeiZiSdk> beiZiSdkMap = new HashMap<>();
    public Map<String, TaKuSDK> tkSdkMap = new HashMap<>();
    public Map<String, OctopusSDK> octopusSDKMap = new HashMap<>();
    public Map<String, JYSDK> jySDKMap = new HashMap<>();
    public Map<String, HWSDK> hwSDKMap = new HashMap<>();
    public Map<String, WangMSDK> wmSDKMap = new HashMap<>();
    public Map<String, HuiXSDK> hxSDKMap = new HashMap<>();
    public Map<String, FWSDK> fwSDKMap = new HashMap<>();
    public Map<String, JDSDK> jdSDKMap = new HashMap<>();
    /**
     * Created by showSupply only when the waterfall runs out with nothing in flight and the config
     * field "fp" is at least 1.
     */
    public SupplySDK supplySDK;
    /**
     * Set in loadAd after initData; biddingResult subtracts it to report how long the load took.
     */
    public long startTime;
    /**
     * -1 means nothing has loaded; the item listeners replace the best only on a strictly higher
     * price, so on a tie the first result to arrive stays the winner.
     */
    public int loadPrice = -1;//最高价格
    public String loadKey;//最高广告源
    public String loadSuccessType;//最高广告源类型
    /**
     * The runner-up fields only change when a new best displaces the old one. Example: fills of
     * 300, then 500, then 400 leave loadPrice 500 and secondPrice 300, because 400 never beats the
     * best.
     */
    public String secondLoadKey = "";
    public String secondType;
    /**
     * Used as the loss price in biddingResult; initData sets it to -1, which is what is reported
     * when only one wrapper filled.
     */
    public int secondPrice;
    public boolean secondIsBidding;
    /**
     * Comes from "rId" when a cached config is parsed, or from Common.createRequestId() for a
     * fresh network response.
     */
    public String requestId;
    /**
     * Returned by getAdType; it holds the winner type after onLoad and may be replaced by the item
     * listeners' onShow mapping.
     */
    public String adType = "";
    /**
     * Maximum number of waterfall wrappers in flight at once; read from "con", and any value below
     * 1 falls back to 6.
     */
    public int parallelNum = 6;//并发请求数量
    public String code;
    public String errMsg;
    /**
     * Read from "mId"; when nonzero, prices are scaled by (10000 - mId) / 10000. Example: mId 1000
     * keeps 90% of a price.
     */
    public int mId;
    /**
     * Index of the next bidding entry to start; sortBidding moves it to the end of the list in one
     * pass.
     */
    public int biddingIndex;//竞价单位下标
    /**
     * True once onLoad or onError has been committed for this load; it gates the timeout, the
     * error runnables and tempListener.
     */
    public boolean isOnLoad;
    /**
     * Replaced by "load" (values below 100 become 5000) only when toJson runs before loadAd arms
     * the timer, which happens on the cached-config path; on a fresh fetch the previous value is
     * used.
     */
    public int timeOut = 5000;//超时时间
    /**
     * Once true, both item listeners stop reacting to results beyond adjusting their counters, so
     * the winner chosen at timeout stays fixed.
     */
    public boolean isTimeOut = false;
    /**
     * Passed only to the zy and wm wrappers; setCountDownTime keeps it between 3 and 6.
     */
    public int countDownTime = 5;//第三方倒计时

    /**
     * Records whether the current best came from the bidding channel; GDT losers receive it in
     * biddingFail.
     */
    public boolean loadIsBidding;

    /**
     * Bound to the looper of Common.threadFallsSort, so every sort and sortBidding call runs
     * serially on that one thread.
     */
    public Handler handlerSort;//顺序处理器
    /**
     * The error runnables set these flags; a channel failure is reported only after both channels
     * have failed.
     */
    public boolean isBiddingError;//竞价无填充
    public boolean isFallsError;//瀑布流无填充
    public JSONArray fallsData;//瀑布流数据
    public JSONArray biddingData;//bidding数据
    public int fallsDataSize;//瀑布流数据长度
    public int biddingDataSize;//bidding数据长度
    /**
     * Guards biddingResult, which is called from onLoad, onError and showAd, so the report and
     * notices are sent once per load.
     */
    public boolean isBiddingResult;
    /**
     * In-flight counters: incremented when a load is dispatched and decremented in the matching
     * item listener callback.
     */
    public int fallsLoadSize;
    public int biddingLoadSize;
    /**
     * Index of the next waterfall entry to try; it always ends up one past the last entry sort
     * examined.
     */
    public int fallsIndex;//下标
    public int width;
    public int height;
    /**
     * Makes sure the fill-in load from showSupply is tried at most once per load.
     */
    public boolean isShowPadding;
    /**
     * Read from "fp"; a value of 1 or more enables the fill-in load when the waterfall produces
     * nothing in flight.
     */
    public int full_padding;

    /**
     * Entry point for a load: it resets state, starts parsing a cached config if one exists, arms
     * the timeout and then always fetches the config again.
     */
    public void loadAd(Context c, String cjPosId, int width, int height, final CJSplashListener listener) {
        this.context = c;
        this.cjPosId = cjPosId;
        this.listener = listener;
        this.width = width;
        this.height = height;
        initData();
        startTime = System.currentTimeMillis();
        LogUtils.logI("开始调用Splash", cjPosId);
        LogUtils.logI("Splash", "width:" + width + "-height:" + height);
        // A non-empty cached response drives this load immediately; the network response is then
        // only saved for the next load.
        final String spStringAdPostIdData = SPUtils.getString(c, "ad" + this.cjPosId);
        if (!spStringAdPostIdData.equals("")) {
            toJson(spStringAdPostIdData, "");
        }
        // Removing before posting keeps a repeated loadAd call from leaving two timeout runnables
        // pending.
        Common.handlerCommon.removeCallbacks(runTimeOut);
        Common.handlerCommon.postDelayed(runTimeOut, timeOut);

        final Map<String, Object> map = new HashMap<>();
        map.put("appKey", Common.appKey);
        map.put("advertId", cjPosId);
        final Context finalC = c;
        HttpUtils.httpPost(c, HttpCommon.Http_getAd, map, new HttpCallback() {
            @Override
            public void onError(IOException e) {
                // A network failure matters only without a cache; with one, the cached config has
                // already started loading.
                if (spStringAdPostIdData.equals("")) {
                    code = "CJ-10001";
                    errMsg = "网络状态较差，请稍后重试~";
                    // Both runnables are posted because runFallsError only marks its flag, and
                    // runBiddingError, running second, sees both flags and reports the error when
                    // nothing has loaded.
                    Common.handlerCommon.post(runFallsError);
                    Common.handlerCommon.post(runBiddingError);
                }
            }

            @Override
            public void onSuccess(String response) {
                // Only the fresh path gets a locally generated request id; the cached path uses
                // the stored "rId".
                if (spStringAdPostIdData.equals("")) {
                    toJson(response, Common.createRequestId());
                }
                // The raw body is saved whatever its "code" value, so the next load parses exactly
                // this response.
                SPUtils.putString(finalC, "ad" + CJSplash.this.cjPosId, response);
            }
        });
    }

    /**
     * Must run before toJson, which posts to handlerSort; it clears only per-load counters and
     * winner fields, leaving the wrapper maps and the creative fields as they were.
     */
    public void initData() {
        mId = 0;
        loadKey = "";
        loadSuccessType = "";
        requestId = "";
        adType = "";
        secondType = "";
        secondLoadKey = "";
        secondPrice = -1;
        biddingDataSize = 0;
        fallsDataSize = 0;
        loadIsBidding = false;
        secondIsBidding = false;
        isShowPadding = false;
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
        // Common.ThreadFallsStart is called before the Handler is built, so threadFallsSort can
        // supply the looper it is bound to.
        Common.ThreadFallsStart();//开始瀑布流线程
        handlerSort = new Handler(Common.threadFallsSort.getLooper());
    }

    /**
     * Parses a config body; an empty r means the body came from the cache and its "rId" is used as
     * the request id.
     */
    private void toJson(String s, String r) {
        // Without a finished SDK init no load is attempted; both channel errors are posted so the
        // caller receives CJ-10005.
        if (!Common.isInit) {
            code = "CJ-10005";
            errMsg = "请检查初始化是否成功";
            Common.handlerCommon.post(runFallsError);
            Common.handlerCommon.post(runBiddingError);
            return;
        }
        try {
            JSONObject json = new JSONObject(s);
            int errCode = json.optInt("code");
            String errMsg = json.optString("message");
            // Only code 1 carries usable lists; any other code is passed on to the caller as "CJ-"
            // plus the server code.
            if (errCode == 1) {
                fallsData = json.optJSONArray("data");
                biddingData = json.optJSONArray("bid");
                if (r.equals("")) {
                    requestId = json.optString("rId");
                } else {
                    requestId = r;
                }
                parallelNum = json.optInt("con");
                if (parallelNum < 1) {
                    parallelNum = 6;
                }
                full_padding = json.optInt("fp");
                loadNoSim = json.optInt("lns");
                mId = json.optInt("mId");
                timeOut = json.optInt("load");
                if (timeOut < 100) {
                    timeOut = 5000;
                }
                // A missing "data" or "bid" array counts as size 0, so that channel starts nothing
                // and reaches its no-fill branch.
                fallsDataSize = fallsData == null ? 0 : fallsData.length();
                biddingDataSize = biddingData == null ? 0 : biddingData.length();

                LogUtils.logI("splash-http", requestId + "-" + parallelNum);

                // initState 1 means SDK init is still running; runSortFirst polls every 200 ms and
                // starts sorting only when the state becomes 2.
                if (Common.initState == 1) {
                    LogUtils.logV("splash", "waitInit");
                    handlerSort.postDelayed(runSortFirst, 200);
                } else {
                    handlerSort.post(runFallsSort);
                    handlerSort.post(runBiddingSort);
                }
            } else {
                LogUtils.logV("http-code", errCode + "--" + errMsg);
                code = "CJ-" + errCode;
                // The local errMsg shadows the field, so this.errMsg is needed to pass the server
                // message on.
                this.errMsg = errMsg;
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

    //判断是否合法
    public boolean isValid() {
        if (loadSuccessType != null && !loadSuccessType.equals("") && !loadSuccessType.equals("destroy")) {
            return true;
        }
        return false;
    }

    //管理载体的销毁
    public void destroy() {
        // The "destroy" marker makes showAd return at once and makes both item listeners ignore
        // late callbacks.
        loadSuccessType = "destroy";
        loadKey = "";
        context = null;
        for (Map.Entry<String, TencentSDK> entry : tencentSDKMap.entrySet()) {
            TencentSDK value = entry.getValue();
            value.destroySplash();
        }
        for (Map.Entry<String, TTSDK> entry : ttSDKMap.entrySet()) {
            TTSDK value = entry.getValue();
            value.destroySplash();
        }
        for (Map.Entry<String, KSSDK> entry : ksSDKMap.entrySet()) {
            KSSDK value = entry.getValue();
            value.destroySplash();
        }
        for (Map.Entry<String, SigMobSDK> entry : sigMobSDKMap.entrySet()) {
            SigMobSDK value = entry.getValue();
            value.destroySplash();
        }
        for (Map.Entry<String, BDSDK> entry : bdSDKMap.entrySet()) {
            BDSDK value = entry.getValue();
            value.destroySplash();
        }
        for (Map.Entry<String, QuMengSDK> entry : quMengSDKMap.entrySet()) {
            QuMengSDK value = entry.getValue();
            value.destroy();
        }
        for (Map.Entry<String, OctopusSDK> entry : octopusSDKMap.entrySet()) {
            OctopusSDK value = entry.getValue();
            value.destroySplash();
        }
        for (Map.Entry<String, HWSDK> entry : hwSDKMap.entrySet()) {
            HWSDK value = entry.getValue();
            value.destroySplash();
        }
        for (Map.Entry<String, WangMSDK> entry : wmSDKMap.entrySet()) {
            WangMSDK value = entry.getValue();
            value.destroySplash();
        }
        for (Map.Entry<String, HuiXSDK> entry : hxSDKMap.entrySet()) {
            HuiXSDK value = entry.getValue();
            value.destroySplash();
        }
        hwSDKMap.clear();
        tencentSDKMap.clear();
        ttSDKMap.clear();
        ksSDKMap.clear();
        sigMobSDKMap.clear();
        bdSDKMap.clear();
        quMengSDKMap.clear();
        octopusSDKMap.clear();
        wmSDKMap.clear();
        hxSDKMap.clear();
    }

    /**
     * Expects a completed onLoad: it sends the bidding report if not sent yet, shows the winner in
     * the given container, then destroys the other wrappers and clears the winner.
     */
    public void showAd(Activity activity, ViewGroup view) {
        if (loadSuccessType.equals("destroy")) {
            return;
        }
        // The container is made visible before the wrapper fills it.
        view.setVisibility(View.VISIBLE);
        // No-op when onLoad already sent the report; otherwise the notices go out before the ad is
        // shown.
        biddingResult();
        LogUtils.logV("splash-show", loadSuccessType + "-" + loadKey);
        if (loadSuccessType != null && !loadSuccessType.equals("")) {
            switch (loadSuccessType) {
                //以下平台标识需与后台保持一致
                case "sig":
                    sigMobSDKMap.get(loadKey).showSpalsh(view);//需传ViewGroup
                    break;
                case "gdt":
                    tencentSDKMap.get(loadKey).showSplash(view);//需传ViewGroup
                    break;
                case "csj":
                // gm and csj share ttSDKMap, so both are shown through the same wrapper type.
                case "gm":
                    ttSDKMap.get(loadKey).showSplash(view);//需传ViewGroup
                    break;
                case "ks":
                    ksSDKMap.get(loadKey).showSplash(view);//需传ViewGroup
                    break;
                case "bd":
                    bdSDKMap.get(loadKey).showSplash(view);//需传ViewGroup
                    break;
                case "qm":
                    quMengSDKMap.get(loadKey).showSplash(view);//需传ViewGroup
                    break;
                case "as":
                    beiZiSdkMap.get(loadKey).showSplash(view);//需传ViewGroup
                    break;
                case "tk":
                    // Unlike the other networks this wrapper also needs the Activity.
                    tkSdkMap.get(loadKey).showSplash(activity, view);//需传ViewGroup
                    break;
                case "zy":
                    octopusSDKMap.get(loadKey).showSplash(view);//需传ViewGroup
                    break;
                case "jy":
                    jySDKMap.get(loadKey).showSplash(view);//需传ViewGroup
                    break;
                case "hw":
                    hwSDKMap.get(loadKey).showSplash(view);//需传ViewGroup
                    break;
                case "wm":
                    wmSDKMap.get(loadKey).showSplash(view);//需传ViewGroup
                    break;
                case "hx":
                    hxSDKMap.get(loadKey).showSplash(view);//需传ViewGroup
                    break;
                case "jd":
                    jdSDKMap.get(loadKey).showSplash(view);//需传ViewGroup
                    break;
                case "fw":
                    fwSDKMap.get(loadKey).showSplash(view);//需传ViewGroup
                    break;
                case "sup":
                    // The fill-in ad is not kept in a map; supplySDK holds the one instance
                    // showSupply created.
                    supplySDK.showSplash(view);//需传ViewGroup
                    break;
            }
            // Every other wrapper named in the config is destroyed, and loadSuccessType is
            // cleared, so a second showAd call takes the error branch.
            clearMemory(loadKey);
            loadSuccessType = "";
        } else {
            // Goes through tempListener.onError, so the caller hears of it only while isOnLoad is
            // false, for example when showAd is called before any result.
            tempListener.onError("CJ-10007", "请先确认load成功，再进行展示");
        }
    }


    /**
     * Starts up to concurrency waterfall entries beginning at index. Each skipped entry (no SIM,
     * network not initialized, unknown platform) raises concurrency by one, so skips do not shrink
     * the window; the price cut and the parallelNum cap can end the pass early.
     */
    private synchronized void sort(JSONArray data, int index, int concurrency) {
        // context is cleared by destroy, so a sort still queued on handlerSort after destroy ends
        // here with a waterfall error.
        if (context == null) {
            code = "CJ-10006";
            errMsg = "Context为null";
            Common.handlerCommon.post(runFallsError);
            return;
        }
        for (int i = index; i < index + concurrency; i++) {
            // Bounded by fallsDataSize, not the array length, because earlier cuts may have
            // shortened the usable list.
            if (fallsDataSize - 1 < i) {
                break;
            }
            JSONObject obj = data.optJSONObject(i);
            // fallsIndex advances before the entry is checked, so an entry that is cut or skipped
            // is not examined again.
            fallsIndex = i + 1;
            String key = obj.optString("plat");
            int price = obj.optInt("sort");
            String posId = obj.optString("id");
            // A suffix after the first "-" is dropped, e.g. "gdt-2" becomes "gdt"; a leading "-"
            // at position 0 is kept because indexOf must be greater than 0.
            if (key.indexOf("-") > 0) {
                key = key.substring(0, key.indexOf("-"));
            }
            // 扣除比例后的价格只用于与当前最高价比较
            int deductedPrice = price;
            if (mId != 0) {
                deductedPrice = (int) (price * (10000.0 - mId) / 10000.0);
            }
            // Once an entry cannot beat the current best, the waterfall ends: fallsDataSize
            // becomes fallsIndex - 1, so the loop bound and the onLoad gate both treat the list as
            // finished.
            if (deductedPrice < loadPrice) {
                LogUtils.logV("splash", "已有更高价格：" + key + "-" + posId);
                fallsDataSize = fallsIndex - 1;
                // If no entry was started in this pass, no item callback will arrive to trigger
                // the final check, so onLoad is posted here instead.
                if (i == index) {
                    Common.handlerCommon.post(new Runnable() {
                        @Override
                        public void run() {
                            tempListener.onLoad();
                        }
                    });
                }
                return;
            }
            String token = obj.optString("token");

            switch (key) {
                //以下平台标识需与后台保持一致
                case "gdt":
                    if (loadNoSim == 0 && Common.isHasSim == 0) {
                        // Skipped entries widen the window by one so another entry takes their
                        // slot in this pass.
                        concurrency++;
                        LogUtils.logV("splash----" + key, "无手机卡，跳过");
                        break;
                    }
                    if (!TextUtils.isEmpty(posId) && Common.isLoadGDT) {
                        loadQQ(posId.trim(), price, false, ensureLoadItemListener);
                    } else {
                        concurrency++;
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                    }

                    break;
                case "sig":
                    if (!TextUtils.isEmpty(posId) && Common.isLoadSIG) {
                        loadSIG(posId.trim(), price, false, ensureLoadItemListener);
                    } else {
                        concurrency++;
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                    }
                    break;
                case "gm":
                case "csj":
                    if (!TextUtils.isEmpty(posId) && (Common.isLoadCSJ || Common.isLoadGM)) {
                        loadTT(posId.trim(), price, false, ensureLoadItemListener);
                    } else {
                        concurrency++;
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                    }
                    break;
                case "ks":
                    if (!TextUtils.isEmpty(posId) && Common.isLoadKS) {
                        loadKS(posId.trim(), token, price, false, ensureLoadItemListener);
                    } else {
                        concurrency++;
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                    }
                    break;
                case "bd":
                    if (!TextUtils.isEmpty(posId) && Common.isLoadBD) {
                        loadBD(posId.trim(), price, token, false, ensureLoadItemListener);
                    } else {
                        concurrency++;
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                    }
                    break;
                case "qm":
                    if (!TextUtils.isEmpty(posId) && Common.isLoadQM) {
                        loadQM(posId.trim(), price, false, ensureLoadItemListener);
                    } else {
                        concurrency++;
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                    }
                    break;
                case "as":
                    if (!TextUtils.isEmpty(posId) && Common.isLoadBZ) {
                        loadBZ(posId.trim(), price, false, ensureLoadItemListener);
                    } else {
                        concurrency++;
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                    }
                    break;
                case "tk":
                    if (!TextUtils.isEmpty(posId) && Common.isLoadTK) {
                        loadTK(posId.trim(), price, false, ensureLoadItemListener);
                    } else {
                        concurrency++;
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                    }
                    break;
                case "zy":
                    if (!TextUtils.isEmpty(posId) && Common.isLoadZY) {
                        loadZY(posId.trim(), price, false, ensureLoadItemListener);
                    } else {
                        concurrency++;
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                    }
                    break;
                case "jy":
                    if (!TextUtils.isEmpty(posId) && Common.isLoadJY) {
                        loadJY(posId.trim(), price, false, ensureLoadItemListener);
                    } else {
                        concurrency++;
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                    }
                    break;
                case "hw":
                    if (!TextUtils.isEmpty(posId) && Common.isLoadHW) {
                        loadHW(posId.trim(), price, false, ensureLoadItemListener);
                    } else {
                        concurrency++;
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                    }
                    break;
                case "wm":
                    if (!TextUtils.isEmpty(posId) && Common.isLoadWM) {
                        loadWM(posId.trim(), price, false, ensureLoadItemListener);
                    } else {
                        concurrency++;
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                    }
                    break;
                case "hx":
                    if (!TextUtils.isEmpty(posId) && Common.isLoadHX) {
                        loadHX(posId.trim(), price, false, ensureLoadItemListener);
                    } else {
                        concurrency++;
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                    }
                    break;
                case "jd":
                    if (!TextUtils.isEmpty(posId) && Common.isLoadJD) {
                        loadJD(posId.trim(), price, false, ensureLoadItemListener);
                    } else {
                        concurrency++;
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                    }
                    break;
                case "fw":
                    if (!TextUtils.isEmpty(posId) && Common.isLoadFW) {
                        loadFW(posId.trim(), price, false, ensureLoadItemListener);
                    } else {
                        concurrency++;
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                    }
                    break;
                // Unknown platform names are skipped like uninitialized ones and also widen the
                // window.
                default:
                    concurrency++;
                    LogUtils.logV("splash----" + key, "未匹配的广告源类型");
                    break;
            }
            // Stops once the in-flight count reaches parallelNum; the waterfall onError later
            // resumes from fallsIndex with a window of 1.
            if (fallsLoadSize >= parallelNum) {
                return;
            }
        }
        // Wrappers are still running, so the final decision waits for their callbacks.
        if (fallsLoadSize > 0) {
            return;
        }
        // Reached with nothing in flight after the scan. The fill-in is tried once when "fp" is 1
        // or more, whether or not something has already loaded, and it counts as a waterfall load.
        int fullPadding = full_padding;//三方全部失败时，是否加载补量开屏
        if (fullPadding >= 1 && !isShowPadding) {
            isShowPadding = true;
            showSupply(fullPadding, ensureLoadItemListener);
        } else if (loadPrice < 0 && fullPadding < 1 && fallsIndex >= fallsDataSize) {
            code = "CJ-10004";
            errMsg = "广告填充失败，请稍后尝试~";
            Common.handlerCommon.post(runFallsError);
        }
    }


    /**
     * Starts every remaining bidding entry at once, with no concurrency limit; skipped entries
     * just continue. Later calls from biddingLoadItemListener find biddingIndex at the end, so
     * they only re-run the final check below.
     */
    private void sortBidding(JSONArray data, int index) {
        if (context == null) {
            code = "CJ-10006";
            errMsg = "Context为null";
            Common.handlerCommon.post(runBiddingError);
            return;
        }
        // biddingIndex is set inside the loop, so after any pass it equals biddingDataSize.
        for (int i = index; i < biddingDataSize; i++) {
            JSONObject obj = data.optJSONObject(i);
            biddingIndex = i + 1;
            String key = obj.optString("plat");
            int price = obj.optInt("sort");
            String posId = obj.optString("id");
            if (key.indexOf("-") > 0) {
                key = key.substring(0, key.indexOf("-"));
            }
            String token = obj.optString("token");
            switch (key) {
                //以下平台标识需与后台保持一致
                case "sig":
                    if (!TextUtils.isEmpty(posId) && Common.isLoadSIG) {
                        loadSIG(posId.trim(), price, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                        continue;
                    }

                    break;
                case "gdt":
                    if (loadNoSim == 0 && Common.isHasSim == 0) {
                        LogUtils.logV("splash----" + key, "无手机卡，跳过");
                        continue;
                    }
                    if (!TextUtils.isEmpty(posId) && Common.isLoadGDT) {
                        loadQQ(posId.trim(), price, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                        continue;
                    }
                    break;
                case "gm":
                case "csj":
                    if (!TextUtils.isEmpty(posId) && (Common.isLoadCSJ || Common.isLoadGM)) {
                        loadTT(posId.trim(), price, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                        continue;
                    }
                    break;
                case "ks":
                    if (!TextUtils.isEmpty(posId) && Common.isLoadKS) {
                        loadKS(posId.trim(), token, price, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                        continue;
                    }
                    break;
                case "bd":
                    if (!TextUtils.isEmpty(posId) && Common.isLoadBD) {
                        loadBD(posId.trim(), price, token, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                        continue;
                    }
                    break;
                case "qm":
                    if (!TextUtils.isEmpty(posId) && Common.isLoadQM) {
                        loadQM(posId.trim(), price, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                        continue;
                    }
                    break;
                case "as":
                    if (!TextUtils.isEmpty(posId) && Common.isLoadBZ) {
                        loadBZ(posId.trim(), price, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                        continue;
                    }
                    break;
                case "tk":
                    if (!TextUtils.isEmpty(posId) && Common.isLoadTK) {
                        loadTK(posId.trim(), price, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                        continue;
                    }
                    break;
                case "zy":
                    if (!TextUtils.isEmpty(posId) && Common.isLoadZY) {
                        loadZY(posId.trim(), price, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                        continue;
                    }
                    break;
                case "wm":
                    if (!TextUtils.isEmpty(posId) && Common.isLoadWM) {
                        loadWM(posId.trim(), price, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                        continue;
                    }
                    break;
                case "hx":
                    if (!TextUtils.isEmpty(posId) && Common.isLoadHX) {
                        loadHX(posId.trim(), price, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                        continue;
                    }
                    break;
                case "jd":
                    if (!TextUtils.isEmpty(posId) && Common.isLoadJD) {
                        loadJD(posId.trim(), price, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                        continue;
                    }
                    break;
                case "jy":
                    if (!TextUtils.isEmpty(posId) && Common.isLoadJY) {
                        loadJY(posId.trim(), price, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                        continue;
                    }
                    break;
                case "fw":
                    if (!TextUtils.isEmpty(posId) && Common.isLoadFW) {
                        loadFW(posId.trim(), price, true, biddingLoadItemListener);
                    } else {
                        LogUtils.logV("splash----" + key, "未初始化，跳过");
                        continue;
                    }
                    break;
                default:
                    LogUtils.logV("splash----" + key, "不在正规渠道内，请联系广告商且提供log日志");
                    continue;
            }
        }
        // While any bidding wrapper is pending, its callback will call back into this method
        // through runBiddingSort.
        if (biddingLoadSize > 0) {
            return;
        }
        // Nothing in flight and no price from either channel: the bidding side reports no fill,
        // which reaches the caller once the waterfall side has also failed.
        if (this.loadPrice < 0) {
            code = "CJ-10004";
            errMsg = "广告填充失败，请稍后尝试~";
            Common.handlerCommon.post(runBiddingError);
        }

    }

    /**
     * Called synchronously on the sort thread before the wrapper is created on
     * Common.handlerCommon, so the parallel check in sort and the onLoad gate already count the
     * load as pending.
     */
    private void addLoadSize(boolean isBidding) {
        if (isBidding) {
            biddingLoadSizeAdd();
        } else {
            fallsLoadSizeAdd();
        }
    }

    private void fallsLoadSizeAdd() {
        fallsLoadSize++;
    }

    private void biddingLoadSizeAdd() {
        biddingLoadSize++;
    }

    private void fallsLoadSizeCut() {
        fallsLoadSize--;
    }

    private void biddingLoadSizeCut() {
        biddingLoadSize--;
    }

    /**
     * Runs once per load. It reverses the deduction on the win and loss prices, records the last
     * ad info, sends the timing report, and tells each wrapper whether it won. Example: mId 1000
     * and loadPrice 900 give v 0.9 and lWin 1000; a secondPrice of -1 stays -1.
     */
    public void biddingResult() {
        if (isBiddingResult) {
            return;
        }
        isBiddingResult = true;
        int lWin = loadPrice;
        int lLoss = secondPrice;
        if (mId != 0) {
            double v = (10000 - mId) / 10000.0;
            lWin = (int) (lWin / v);
            lLoss = (int) (lLoss / v);
        }
        // loadSuccessType is "" here on a failed load, and loadPrice is -1.
        Common.setLastAdInfo(context, cjPosId, loadSuccessType, lWin);
        long duration = System.currentTimeMillis() - startTime;
        HttpUtils.sendHttpTask(context, cjPosId, mId, requestId, duration);
        LogUtils.logV("splash", "sendTask");
        //bidding通知官方
        //GDT
        for (Map.Entry<String, TencentSDK> entry : tencentSDKMap.entrySet()) {
            TencentSDK value = entry.getValue();
            // The winner is found by comparing each map key with loadKey; every other wrapper is
            // told it lost and receives the winning price.
            if (!entry.getKey().equals(loadKey)) {
                value.biddingFail(lWin, loadIsBidding, loadSuccessType);
            } else {
                value.biddingSuccess(lLoss);
            }
        }
        //KS
        for (Map.Entry<String, KSSDK> entry : ksSDKMap.entrySet()) {
            KSSDK value = entry.getValue();
            if (!entry.getKey().equals(loadKey)) {
                value.biddingFail(lWin, loadSuccessType);
            } else {
                value.biddingSuccess(lLoss);
            }
        }
        //SIG
        for (Map.Entry<String, SigMobSDK> entry : sigMobSDKMap.entrySet()) {
            SigMobSDK value = entry.getValue();
            if (!entry.getKey().equals(loadKey)) {
                value.biddingFail(lWin, loadSuccessType);
            } else {
                value.biddingSuccess(lLoss);
            }
        }
        //BD
        for (Map.Entry<String, BDSDK> entry : bdSDKMap.entrySet()) {
            BDSDK value = entry.getValue();
            if (!entry.getKey().equals(loadKey)) {
                value.biddingFail(lWin);
            } else {
                value.biddingSuccess(lLoss);
            }
        }
        //QM
        for (Map.Entry<String, QuMengSDK> entry : quMengSDKMap.entrySet()) {
            QuMengSDK value = entry.getValue();
            if (!entry.getKey().equals(loadKey)) {
                value.biddingFail(lWin, loadSuccessType);
            } else {
                value.biddingSuccess(lLoss);
            }
        }
        //zy
        for (Map.Entry<String, OctopusSDK> entry : octopusSDKMap.entrySet()) {
            OctopusSDK value = entry.getValue();
            if (!entry.getKey().equals(loadKey)) {
                value.biddingFail(lWin, loadSuccessType);
            } else {
                value.biddingSuccess(lLoss);
            }
        }
        //wm
        for (Map.Entry<String, WangMSDK> entry : wmSDKMap.entrySet()) {
            WangMSDK value = entry.getValue();
            // For wm only the winner is notified, and without a price.
            if (entry.getKey().equals(loadKey)) {
                value.biddingSuccess();
            }
        }
        //hx
        for (Map.Entry<String, HuiXSDK> entry : hxSDKMap.entrySet()) {
            HuiXSDK value = entry.getValue();
            if (!entry.getKey().equals(loadKey)) {
                value.biddingFail(lWin, loadSuccessType);
            } else {
                // hx winners receive the winning price, not the runner-up price the other networks
                // get.
                value.biddingSuccess(lWin);
            }
        }
        //fw
        for (Map.Entry<String, FWSDK> entry : fwSDKMap.entrySet()) {
            FWSDK value = entry.getValue();
            if (!entry.getKey().equals(loadKey)) {
                value.biddingFail(lWin, loadSuccessType);
            } else {
                // fw winners receive both the winning and the runner-up price.
                value.biddingSuccess(lWin, lLoss);
            }
        }
    }

    /**
     * Clamps to 3..6, e.g. 2 becomes 3 and 8 becomes 6; it affects zy and wm wrappers whose
     * creation runnable has not run yet, and returns this so calls can be chained.
     */
    public CJSplash setCountDownTime(int countDownTime) {
        if (countDownTime < 3) {
            this.countDownTime = 3;
        } else if (countDownTime > 6) {
            this.countDownTime = 6;
        } else {
            this.countDownTime = countDownTime;
        }
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDesc() {
        return desc;
    }

    public int getShakeAngle() {
        return shakeAngle;
    }

    public int getShakeTime() {
        return shakeTime;
    }

    public int getShakeVelocity() {
        return shakeVelocity;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getAdType() {
        return adType;
    }

    public int getEcpm() {
        // With no deduction configured this always reports 0; otherwise it returns loadPrice as
        // stored, without the division biddingResult applies, so mId 1000 and loadPrice 900 return
        // 900.
        if (mId == 0) {
            return 0;
        } else {
            return loadPrice;
        }
    }

    public String getResId() {
        return resId;
    }

    /**
     * Same shape as the other loadXX helpers: count the load on the calling thread, then on
     * Common.handlerCommon store a new wrapper under the trimmed id before starting it. The map
     * entry therefore exists before any callback can look it up through loadKey.
     */
    private void loadQQ(String key, int ecpm, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        final boolean finalIsBidding = isBidding;
        final String finalKey = key;
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                tencentSDKMap.put(finalKey, new TencentSDK().setIsBidding(finalIsBidding));
                // context, requestId and mId are read when the runnable runs, not when the load
                // was queued; note that this wrapper takes the key before the request id, while
                // several others take them the other way round.
                tencentSDKMap.get(finalKey).setDeduct(mId).setPriceCpm(ecpm).loadSplash(context, cjPosId, finalKey, requestId, tempListener, loadItemListener);
            }
        });

    }

    private void loadTT(String key, int ecpm, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        final boolean finalIsBidding = isBidding;
        final String finalKey = key;
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                ttSDKMap.put(finalKey, new TTSDK().setIsBidding(finalIsBidding));
                // TT, BD, BZ, JY, WM, HX, FW and JD wrappers also receive the width and height
                // given to loadAd.
                ttSDKMap.get(finalKey).setDeduct(mId).setPriceCpm(ecpm).loadSplash(context, cjPosId, requestId, finalKey, width, height, tempListener, loadItemListener);
            }
        });
    }

    private void loadKS(String key, String appId, int ecpm, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        final boolean finalIsBidding = isBidding;
        final String finalKey = key;
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                ksSDKMap.put(finalKey, new KSSDK().setIsBidding(finalIsBidding));
                // The config "token" goes in as a temporary app key for this wrapper only.
                ksSDKMap.get(finalKey).setDeduct(mId).settAppKeyTemp(appId).setPriceCpm(ecpm).loadSplash(context, cjPosId, requestId, finalKey, tempListener, loadItemListener);
            }
        });
    }

    private void loadSIG(String key, int ecpm, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        final boolean finalIsBidding = isBidding;
        final String finalKey = key;
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                sigMobSDKMap.put(finalKey, new SigMobSDK().setIsBidding(finalIsBidding));
                sigMobSDKMap.get(finalKey).setDeduct(mId).setPriceCpm(ecpm).loadSplash(context, cjPosId, requestId, finalKey, tempListener, loadItemListener);
            }
        });
    }

    private void loadBD(String key, int ecpm, String token, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        final boolean finalIsBidding = isBidding;
        final String finalKey = key;
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                bdSDKMap.put(finalKey, new BDSDK().setIsBidding(finalIsBidding));
                // For BD the config "token" is passed through setIsContendAppKey before the price.
                bdSDKMap.get(finalKey).setDeduct(mId).setIsContendAppKey(token).setPriceCpm(ecpm).loadSplash(context, cjPosId, requestId, finalKey, width, height, tempListener, loadItemListener);
            }
        });
    }

    private void loadQM(String key, int ecpm, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        final boolean finalIsBidding = isBidding;
        final String finalKey = key;
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                quMengSDKMap.put(finalKey, new QuMengSDK().setIsBidding(finalIsBidding));
                quMengSDKMap.get(finalKey).setDeduct(mId).setPriceCpm(ecpm).loadSplash(context, cjPosId, finalKey, requestId, tempListener, loadItemListener);
            }
        });
    }

    private void loadBZ(String key, int ecpm, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        final boolean finalIsBidding = isBidding;
        final String finalKey = key;
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                beiZiSdkMap.put(finalKey, new BeiZiSdk().setIsBidding(finalIsBidding));
                beiZiSdkMap.get(finalKey).setDeduct(mId).setPriceCpm(ecpm).loadSplash(context, cjPosId, requestId, finalKey, width, height, tempListener, loadItemListener);
            }
        });
    }

    private void loadTK(String key, int ecpm, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        final boolean finalIsBidding = isBidding;
        final String finalKey = key;
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                tkSdkMap.put(finalKey, new TaKuSDK().setIsBidding(finalIsBidding));
                tkSdkMap.get(finalKey).setDeduct(mId).setPriceCpm(ecpm).loadSplash(context, cjPosId, requestId, finalKey, tempListener, loadItemListener);
            }
        });
    }

    private void loadZY(String key, int ecpm, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        final boolean finalIsBidding = isBidding;
        final String finalKey = key;
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                octopusSDKMap.put(finalKey, new OctopusSDK().setIsBidding(finalIsBidding));
                // zy and wm are the only wrappers given countDownTime.
                octopusSDKMap.get(finalKey).setCountDownTime(countDownTime).setDeduct(mId).setPriceCpm(ecpm).loadSplash(context, cjPosId, finalKey, requestId, tempListener, loadItemListener);
            }
        });
    }

    private void loadJY(String key, int ecpm, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        final boolean finalIsBidding = isBidding;
        final String finalKey = key;
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                jySDKMap.put(finalKey, new JYSDK().setIsBidding(finalIsBidding));
                jySDKMap.get(finalKey).setDeduct(mId).setPriceCpm(ecpm).loadSplash(context, cjPosId, requestId, finalKey, width, height, tempListener, loadItemListener);
            }
        });
    }

    private void loadHW(String key, int ecpm, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        final boolean finalIsBidding = isBidding;
        final String finalKey = key;
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                hwSDKMap.put(finalKey, new HWSDK().setIsBidding(finalIsBidding));
                hwSDKMap.get(finalKey).setDeduct(mId).setPriceCpm(ecpm).loadSplash(context, cjPosId, finalKey, requestId, tempListener, loadItemListener);
            }
        });
    }

    private void loadWM(String key, int ecpm, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        final boolean finalIsBidding = isBidding;
        final String finalKey = key;
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                wmSDKMap.put(finalKey, new WangMSDK().setIsBidding(finalIsBidding));
                wmSDKMap.get(finalKey).setCountDownTime(countDownTime).setDeduct(mId).setPriceCpm(ecpm).loadSplash(context, cjPosId, finalKey, requestId, width, height, tempListener, loadItemListener);
            }
        });
    }

    private void loadHX(String key, int ecpm, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        final boolean finalIsBidding = isBidding;
        final String finalKey = key;
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                hxSDKMap.put(finalKey, new HuiXSDK().setIsBidding(finalIsBidding));
                hxSDKMap.get(finalKey).setDeduct(mId).setPriceCpm(ecpm).loadSplash(context, cjPosId, requestId, finalKey, width, height, tempListener, loadItemListener);
            }
        });
    }

    private void loadFW(String key, int ecpm, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        final boolean finalIsBidding = isBidding;
        final String finalKey = key;
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                fwSDKMap.put(finalKey, new FWSDK().setIsBidding(finalIsBidding));
                fwSDKMap.get(finalKey).setDeduct(mId).setPriceCpm(ecpm).loadSplash(context, cjPosId, requestId, finalKey, width, height, tempListener, loadItemListener);
            }
        });
    }

    private void loadJD(String key, int ecpm, boolean isBidding, NewLoadItemListener loadItemListener) {
        addLoadSize(isBidding);
        final boolean finalIsBidding = isBidding;
        final String finalKey = key;
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                jdSDKMap.put(finalKey, new JDSDK().setIsBidding(finalIsBidding));
                jdSDKMap.get(finalKey).setDeduct(mId).setPriceCpm(ecpm).loadSplash(context, cjPosId, requestId, finalKey, width, height, tempListener, loadItemListener);
            }
        });
    }

    /**
     * Counted as a waterfall load, so it reports through ensureLoadItemListener and holds back
     * onLoad like any other waterfall entry; each call replaces supplySDK.
     */
    private void showSupply(int fullPadding, NewLoadItemListener loadItemListener) {
        addLoadSize(false);
        Common.handlerCommon.post(new Runnable() {
            @Override
            public void run() {
                supplySDK = new SupplySDK();
                supplySDK.loadSplash(context, cjPosId, requestId, tempListener, loadItemListener);
            }
        });
    }

    /**
     * Posted in loadAd with delay timeOut. If no result has been committed, it marks the timeout,
     * which lets tempListener.onLoad skip its waiting checks and makes the item listeners ignore
     * later results.
     */
    public Runnable runTimeOut = new Runnable() {
        @Override
        public void run() {
            if (!isOnLoad) {
                isTimeOut = true;
                // Any fill so far wins at timeout; with none, the caller gets CJ-10008.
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
     * Marks the waterfall failed; the error is delivered only after the bidding side has also
     * failed and nothing has loaded.
     */
    public Runnable runFallsError = new Runnable() {
        @Override
        public void run() {
            isFallsError = true;
            if (isBiddingError && isFallsError && !isOnLoad) {
                tempListener.onError(code, errMsg);
            }
        }
    };
    public Runnable runBiddingError = new Runnable() {
        @Override
        public void run() {
            isBiddingError = true;
            // Checks loadPrice instead of isOnLoad, but tempListener.onError still drops the error
            // after a committed result.
            if (isBiddingError && isFallsError && loadPrice < 0) {
                tempListener.onError(code, errMsg);
            }
        }
    };

    /**
     * Resumes the waterfall from fallsIndex with the full parallelNum window.
     */
    public Runnable runFallsSort = new Runnable() {
        @Override
        public void run() {
            sort(fallsData, fallsIndex, parallelNum);
        }
    };
    /**
     * Re-posted after bidding callbacks; once biddingIndex is at the end, it only re-runs
     * sortBidding's final check.
     */
    public Runnable runBiddingSort = new Runnable() {
        @Override
        public void run() {
            sortBidding(biddingData, biddingIndex);
        }
    };
    public Runnable runSortFirst = new Runnable() {
        @Override
        public void run() {
            // Any state other than 2 keeps polling every 200 ms; when it starts, bidding is queued
            // before the waterfall, the opposite of toJson's direct path.
            if (Common.initState == 2) {
                handlerSort.post(runBiddingSort);
                handlerSort.post(runFallsSort);
            } else {
                LogUtils.logV("splash", "waitInit");
                handlerSort.postDelayed(runSortFirst, 200);
            }
        }
    };

    /**
     * Called after showing; both config lists are scanned so wrappers from either channel are
     * released.
     */
    private void clearMemory(String key) {
        clearMemory(fallsData, key);
        clearMemory(biddingData, key);
    }

    /**
     * For each entry whose id differs from the winning key, destroys the matching wrapper and
     * removes it from its map; platforms without a case here are left alone.
     */
    private void clearMemory(JSONArray data, String key) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject obj = data.optJSONObject(i);
            String plat = obj.optString("plat");
            String id = obj.optString("id");
            // Uses the same prefix trimming as sort, so "gdt-2" maps to tencentSDKMap.
            if (plat.indexOf("-") > 0) {
                plat = plat.substring(0, plat.indexOf("-"));
            }
            // Entries sharing the winner's id are kept, since the winner's wrapper is stored under
            // that id.
            if (!id.equals(key)) {
                switch (plat) {
                    case "gdt":
                        if (tencentSDKMap.get(id) != null) {
                            tencentSDKMap.get(id).destroySplash();
                            tencentSDKMap.remove(id);
                        }
                        break;
                    case "ks":
                        if (ksSDKMap.get(id) != null) {
                            ksSDKMap.get(id).destroySplash();
                            ksSDKMap.remove(id);
                        }
                        break;
                    case "gm":
                    case "csj":
                        if (ttSDKMap.get(id) != null) {
                            ttSDKMap.get(id).destroySplash();
                            ttSDKMap.remove(id);
                        }
                        break;
                    case "sig":
                        if (sigMobSDKMap.get(id) != null) {
                            sigMobSDKMap.get(id).destroySplash();
                            sigMobSDKMap.remove(id);
                        }
                        break;
                    case "bd":
                        if (bdSDKMap.get(id) != null) {
                            bdSDKMap.get(id).destroySplash();
                            bdSDKMap.remove(id);
                        }
                        break;
                    case "qm":
                        if (quMengSDKMap.get(id) != null) {
                            quMengSDKMap.get(id).destroy();
                            quMengSDKMap.remove(id);
                        }
                        break;
                    case "as":
                        if (beiZiSdkMap.get(id) != null) {
                            beiZiSdkMap.get(id).destroySplash();
                            beiZiSdkMap.remove(id);
                        }
                        break;
                    case "tk":
                        if (tkSdkMap.get(id) != null) {
                            tkSdkMap.get(id).destroy();
                            tkSdkMap.remove(id);
                        }
                        break;
                    case "zy":
                        if (octopusSDKMap.get(id) != null) {
                            octopusSDKMap.get(id).destroySplash();
                            octopusSDKMap.remove(id);
                        }
                        break;
                    case "wm":
                        if (wmSDKMap.get(id) != null) {
                            wmSDKMap.get(id).destroySplash();
                            wmSDKMap.remove(id);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    //load加载单个时回调
    public final NewLoadItemListener ensureLoadItemListener = new NewLoadItemListener() {
        // Waterfall callbacks. On an error after destroy nothing happens; otherwise the count
        // drops, and unless timed out, either the final check runs or one more entry is started.
        @Override
        public void onError(String adType, String posId) {
            if (loadSuccessType.equals("destroy")) {
                return;
            }
            fallsLoadSizeCut();
            if (isTimeOut) {
                return;
            }
            // All waterfall loads finished, the list is used up and something already filled, so
            // the result can be decided now.
            if (fallsLoadSize <= 0 && fallsIndex >= fallsDataSize && loadPrice >= 0) {
                tempListener.onLoad();
            } else {
                // Otherwise one slot is freed, so sort runs with a window of 1 starting from
                // fallsIndex, which also reaches the fill-in or no-fill branch when the list is
                // used up.
                handlerSort.post(new Runnable() {
                    @Override
                    public void run() {
                        sort(fallsData, fallsIndex, 1);
                    }
                });
            }
        }

        @Override
        public void onLoad(String adType, String posId, int price) {
            LogUtils.logV("splash-loadSuccess", adType + "-" + posId);
            if (loadSuccessType.equals("destroy")) {//销毁状态不回调
                return;
            }
            fallsLoadSizeCut();
            if (isTimeOut) {
                return;
            }
            // A strictly higher price moves the current best into the runner-up fields before
            // replacing it; loadIsBidding becomes false because this came from the waterfall.
            if (price > loadPrice) {
                secondType = loadSuccessType;
                secondPrice = loadPrice;
                secondIsBidding = loadIsBidding;
                loadIsBidding = false;
                secondLoadKey = loadKey;
                loadPrice = price;
                loadSuccessType = adType;
                loadKey = posId;
            }
            if (fallsLoadSize <= 0) {
                // A waterfall success ends the waterfall once its in-flight loads drain: shrinking
                // fallsDataSize below fallsIndex stops further entries, e.g. fallsIndex 3 gives
                // fallsDataSize 2.
                fallsDataSize = fallsIndex - 1;
                tempListener.onLoad();
            }
        }

        @Override
        public void onShow(int sdkCode) {
            // Replaces adType for the listed codes; other codes leave it unchanged.
            switch (sdkCode) {
                case 9:
                    adType = "sig";
                    break;
                case 13:
                    adType = "csj";
                    break;
                case 16:
                    adType = "gdt";
                    break;
                case 19:
                    adType = "ks";
                    break;
                case 21:
                    adType = "bd";
                    break;
                case 27:
                    adType = "as";
                    break;
            }
        }
    };
    //负责竞价加载时回调
    public final NewLoadItemListener biddingLoadItemListener = new NewLoadItemListener() {

        // Bidding callbacks. The count drops before the destroy and timeout checks, unlike the
        // waterfall listener.
        @Override
        public void onError(String adType, String posId) {
            biddingLoadSizeCut();
            if (loadSuccessType.equals("destroy")) {
                return;
            }
            if (isTimeOut) {
                return;
            }
            // All bidding loads done with some fill from either channel; tempListener.onLoad still
            // waits if waterfall loads are pending.
            if (biddingLoadSize <= 0 && loadPrice >= 0) {
                tempListener.onLoad();
            } else {
                // Re-running sortBidding starts nothing new here and only posts the bidding
                // no-fill error when nothing is pending and no price exists.
                handlerSort.post(runBiddingSort);
            }
        }

        @Override
        public void onLoad(String adType, String posId, int price) {
            LogUtils.logV("splash-loadSuccess", adType + "-" + posId);
            biddingLoadSizeCut();
            if (loadSuccessType.equals("destroy")) {
                return;
            }
            if (isTimeOut) {
                return;
            }
            if (price > loadPrice) {
                secondType = loadSuccessType;
                secondPrice = loadPrice;
                secondIsBidding = loadIsBidding;
                // Marked as a bidding win, which GDT losers receive in biddingFail.
                loadIsBidding = true;
                secondLoadKey = loadKey;
                loadPrice = price;
                loadSuccessType = adType;
                loadKey = posId;
            }
            // When the last bidding load finishes, the final check runs; it still waits if
            // waterfall loads are pending.
            if (biddingLoadSize <= 0) {
                tempListener.onLoad();
            } else {
                // While other bidding loads are pending, this re-post returns at sortBidding's
                // in-flight check.
                handlerSort.post(runBiddingSort);
            }
        }

        @Override
        public void onShow(int sdkCode) {
            // Same code mapping as the waterfall listener, so adType follows whichever callback
            // arrives last.
            switch (sdkCode) {
                case 9:
                    adType = "sig";
                    break;
                case 13:
                    adType = "csj";
                    break;
                case 16:
                    adType = "gdt";
                    break;
                case 19:
                    adType = "ks";
                    break;
                case 21:
                    adType = "bd";
                    break;
                case 27:
                    adType = "as";
                    break;
            }
        }
    };
}
