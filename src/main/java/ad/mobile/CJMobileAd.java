/*
 * Boots a set of third-party ad networks from a configuration supplied by a server. init stores
 * the context, app key and listener in static fields, then looks for the configuration in three
 * places: a copy already held in successStr, a copy cached in preferences under "init" plus the
 * app key, and a fresh HTTP reply, which is cached whenever it arrives. resolveData parses the
 * JSON and hands each entry to initItem, which starts one network and raises its Common load flag.
 * The outcome reaches the listener through runnables posted on Common.handlerCommon.
 * setIsOpenShake only has an effect if it is called before init, since init reads that flag once.
 */
package ad.mobile;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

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
import cj.mobile.ad.TTSDK;
import cj.mobile.ad.TaKuSDK;
import cj.mobile.ad.TencentSDK;
import cj.mobile.ad.WangMSDK;
import cj.mobile.adsdk.lib.PtgAdSdk;
import cj.mobile.adsdk.lib.PtgSDKConfig;
import cj.mobile.listener.CJAppAdListener;
import cj.mobile.listener.CJInitListener;
import cj.mobile.utils.Common;
import cj.mobile.utils.HttpCallback;
import cj.mobile.utils.HttpCommon;
import cj.mobile.utils.HttpUtils;
import cj.mobile.utils.LogUtils;
import cj.mobile.utils.PhoneUtils;
import cj.mobile.utils.SPUtils;
import cj.mobile.utils.Utils;

import com.anythink.core.api.ATSDK;
import com.beizi.fusion.BeiZis;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CJMobileAd {
    /**
     * Holds the installed-package list, filled by getAppList or setAppList.
     */
    public static List<PackageInfo> appList;
    public static Context context;
    public static String appKey;
    public static CJInitListener initListener;
    public static int oaidCode = 1025;
    /**
     * The defaults for percent and time are 10 and 240; a "jun" config entry overwrites and
     * persists both.
     */
    public static int percent = 10;
    public static int time = 240;
    /**
     * Holds the text passed to initFailed; it is written just before runInitError is posted.
     */
    public static String errorMsg;
    /**
     * Holds the raw config JSON once one has been found; while it is non-empty, later init calls
     * and HTTP callbacks skip resolving again.
     */
    public static String successStr;

    /**
     * Returns the cached list when there is one; otherwise it queries the package manager only if
     * Common.isCanUseAppList is set, and returns null if not. A failed query, including one made
     * before init sets context, is swallowed and leaves appList null, so the next call tries
     * again.
     */
    public static List<PackageInfo> getAppList() {
        if (appList != null) {
            return appList;
        }
        if (Common.isCanUseAppList) {
            try {
                if (appList == null) {
                    appList = context.getPackageManager().getInstalledPackages(0);
                }
            } catch (Exception e) {

            }
            return appList;
        }
        return null;
    }

    public static void getBaseInfo(final Context context) {
        // Runs on a new thread so the token and device-id lookups stay off the caller's thread;
        // Common.width and height are filled whenever it finishes, with no signal when it is done.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Common.getTOKEN();
                PhoneUtils.getDeviceId(context);
                PhoneUtils.getAndroidId(context);
                final DisplayMetrics dm = context.getResources().getDisplayMetrics();
                Common.width = dm.widthPixels;
                Common.height = dm.heightPixels;
            }
        }).start();
    }

    public static String getCJDeviceId(Context context) {
        return PhoneUtils.getDeviceId(context);
    }

    /**
     * Gives the process name the manifest declares for this app; isMainProcess compares it with
     * the running process.
     */
    public static String getMainProcessName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).processName;
    }

    /**
     * Returns before any network is up; the result arrives later through initListener on
     * Common.handlerCommon.
     */
    public static void init(Context applicationContext, final String appKey, CJInitListener initListener) {
        //0 未初始化，1 初始化中，2 初始化成功
        if (Common.initState == 0) {
            // Only moves the state from 0 to 1, so calling again after a success keeps state 2.
            Common.initState = 1;
        }
        Common.ThreadFallsStart();
        // Keeps the application context rather than the argument, so the static field never holds
        // an Activity.
        context = applicationContext.getApplicationContext();
        CJMobileAd.appKey = appKey;
        CJMobileAd.initListener = initListener;
        Utils.hasSimCard(applicationContext);
        Utils.printAdCode(applicationContext);
        // Fixes the shake settings from Common.isOpenShake at this point; when shake is off, all
        // three values become -1.
        if(Common.isOpenShake){
            Common.shakeAngle = 35;
            Common.shakeVelocity = 15;
            Common.shakeTime = 3000;
        }else{
            Common.shakeAngle = -1;
            Common.shakeVelocity = -1;
            Common.shakeTime = -1;
        }
        LogUtils.logV("id", getCJDeviceId(context));
        // A null or empty key leaves any earlier Common.appKey in place, while CJMobileAd.appKey
        // takes the value as given.
        if (appKey != null && !appKey.equals("")) {
            Common.appKey = appKey;
        }
        Common.isInit = true;
        // trim() runs on appKey only when it is non-null.
        if (appKey != null && appKey.trim().equals("YOUR_TEST_APP_KEY")) {
            Toast.makeText(applicationContext, "请注意正在使用测试的id进行广告调用，请在发版时换成正式id", Toast.LENGTH_SHORT).show();
        }
        //排序信息有效
        if (successStr != null && !successStr.equals("")) {
            CJMobileAd.successStr = SPUtils.getString(applicationContext, "init" + appKey);
            Common.handlerCommon.post(runInitSort);
            return;
        } else {
            //穿山甲有效
            if (!SPUtils.getString(context, "ttAppKey").equals("")) {
                try {
                    String ttAppKey = SPUtils.getString(context, "ttAppKey");
                    String ttToken = SPUtils.getString(context, "ttToken");
                    //访问SDK类，确认穿山甲SDK已集成
                    String sdkBranch = TTAdSdk.BRANCH;
                    if (ttToken != null && ttToken.equals("gm")) {
                        Common.isGroMore = true;
                        Common.isLoadGM = true;
                    } else {
                        Common.isGroMore = false;
                        Common.isLoadCSJ = true;
                    }
                    SPUtils.putString(context, "ttAppKey", "");
                    SPUtils.putString(context, "ttToken", "");
                    new TTSDK().init(applicationContext,ttAppKey);
                } catch (Exception | NoClassDefFoundError e) {
                    // On that failure init stops here: no logging, no cache replay and no HTTP
                    // request take place, and the listener is never called.
                    return;
                }
            }
        }
        LogUtils.logI("sdk", getSdkVersion());
        LogUtils.logI("init", appKey);
        getBaseInfo(context);
        //本地有缓存排序信息
        if (!SPUtils.getString(applicationContext, "init" + appKey).equals("")) {
            successStr = SPUtils.getString(applicationContext, "init" + appKey);
            Common.handlerCommon.post(runInitSort);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("appKey", appKey);
        HttpUtils.httpTaskInit(applicationContext);
        HttpUtils.httpPost(applicationContext, HttpCommon.Http_init, map, new HttpCallback() {
            @Override
            public void onError(IOException e) {
                // Uses e.hashCode() as the "code" in both the log line and errorMsg.
                LogUtils.logI("init-error","code:"+e.hashCode()+"-msg:"+e.getMessage());
                if (successStr != null && !successStr.equals("")) {
                    return;
                } else {
                    // With no config applied yet, it falls back to the cache and reports failure
                    // only when the cache is empty too.
                    if (!SPUtils.getString(applicationContext, "init" + appKey).equals("")) {
                        successStr = SPUtils.getString(applicationContext, "init" + appKey);
                        Common.handlerCommon.post(runInitSort);
                    } else {
                        errorMsg = "初始化失败：code：" + e.hashCode() + "--message:" + e.getMessage();
                        Common.handlerCommon.post(runInitError);
                    }
                }
            }

            @Override
            public void onSuccess(String success) {
                // Writes the cache before the check, so every reply replaces the stored config,
                // even one with a code other than 1 or one that is not applied now.
                SPUtils.putString(applicationContext, "init" + appKey, success);
                if (successStr != null && !successStr.equals("")) {
                    return;
                } else {
                    successStr = success;
                    Common.handlerCommon.post(runInitSort);
                }
            }
        });
    }

    /**
     * Reads errorMsg when it runs rather than when it was posted, so the last value written wins.
     */
    public static Runnable runInitError = new Runnable() {
        @Override
        public void run() {
            if (initListener != null) {
                initListener.initFailed(errorMsg);
            }
        }
    };
    /**
     * Sets the state to 2 before calling the listener, so the listener already sees the SDK as
     * initialized.
     */
    public static Runnable runInitSuccess = new Runnable() {
        @Override
        public void run() {
            Common.initState = 2;
            if (initListener != null) {
                initListener.initSuccess();
            }
        }
    };
    /**
     * Reads the static context, appKey and successStr when it runs, not the values current when it
     * was posted.
     */
    public static Runnable runInitSort = new Runnable() {
        @Override
        public void run() {
            resolveData(context, appKey, successStr);
        }
    };

    /**
     * Treats code 1 as a valid config. A non-zero "ls" turns off Common.isLogService, and each
     * "data" entry goes to initItem in order before success is posted. Any other code posts the
     * server's "message" as the failure, and unparsable text posts a failure carrying the raw
     * text. For example, {"code":1,"ls":0,"data":[]} starts no network but still fires
     * initSuccess.
     */
    public static void resolveData(Context context, String appKey, String success) {
        try {
            JSONObject sdkData = new JSONObject(success);
            if (sdkData.optInt("code") == 1) {
                successStr = success;
                int ls = sdkData.optInt("ls");
                if (ls != 0) {
                    Common.isLogService = false;
                }
                JSONArray sdkArray = sdkData.optJSONArray("data");
                for (int i = 0; sdkArray != null && i < sdkArray.length(); i++) {
                    JSONObject obj = sdkArray.optJSONObject(i);
                    initItem(context, obj);
                }
                Common.handlerCommon.post(runInitSuccess);
            } else {
                errorMsg = sdkData.optString("message");
                Common.handlerCommon.post(runInitError);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            errorMsg = "数据解析失败：" + success;
            Common.handlerCommon.post(runInitError);
        }
    }

    /**
     * Starts one ad network from an entry with "plat", "id" and "value", and skips entries whose
     * id is empty. Many cases first touch a class of that network's SDK, so an absent SDK throws
     * before the load flag is set. Exceptions are swallowed per case, so later entries still run.
     */
    public static void initItem(Context context, JSONObject jsonObject) {
        String plat = jsonObject.optString("plat");
        String id = jsonObject.optString("id");
        String tk = jsonObject.optString("value");
        if (id != null && !id.equals("")) {
            // Drops everything from the first dash on, so "ks-2" becomes "ks". A dash at index 0
            // is kept, so "-ks" matches no case.
            if (plat.indexOf("-") > 0) {
                plat = plat.substring(0, plat.indexOf("-"));
            }
            switch (plat) {
                //巨量的穿山甲
                case "csj":
                    try {
                        String sdkBranch = TTAdSdk.BRANCH;
                        //tk字段为gm就是groMore中的穿山甲，否则就是csj中的穿山甲
                        if (tk != null && tk.equals("gm")) {
                            Common.isGroMore = true;
                            Common.isLoadGM = true;
                        } else {
                            Common.isGroMore = false;
                            Common.isLoadCSJ = true;
                        }
                        new TTSDK().init(context, id);
                        // Saves the id and value so the next init can start this SDK before the
                        // server replies.
                        SPUtils.putString(CJMobileAd.context, "ttAppKey", id);
                        SPUtils.putString(CJMobileAd.context, "ttToken", tk);
                    } catch (Exception | NoClassDefFoundError e) {

                    }
                    break;
                //穿山甲的groMore
                case "gm":
                    try {
                        String sdkBranch = TTAdSdk.BRANCH;
                        Common.isGroMore = true;
                        new TTSDK().init(context, id);
                        Common.isLoadGM = true;
                    } catch (Exception | NoClassDefFoundError e) {

                    }
                    break;
                case "hx":
                    try {
                        Class.forName("com.hxad.sdk.HXSDK");
                        new HuiXSDK().init(context, id);
                        Common.isLoadHX = true;
                    } catch (Exception | NoClassDefFoundError e) {

                    }
                    break;
                //快手
                case "ks":
                    try {
                        // Reads KsAdSDK.sHasInit only to make the KS SDK class load first; the
                        // value is not used.
                        final AtomicBoolean atomicBoolean = KsAdSDK.sHasInit;
                        new KSSDK().init(context, id);
                        Common.isLoadKS = true;
                    } catch (Exception e) {

                    }
                    break;
                //广点通
                case "gdt":
                    try {
                        new TencentSDK().init(context, id);
                        Common.isLoadGDT = true;
                        // The value carries the maximum GDT reward count, so " 5 " becomes 5. A
                        // non-numeric value throws after isLoadGDT is already set, so GDT stays
                        // enabled with the old count.
                        String token = tk.trim();
                        if (!token.equals("")) {
                            Common.maxGDTRewardCount = Integer.parseInt(token);
                        }
                    } catch (Exception e) {

                    }
                    break;
                //百度
                case "bd":
                    try {
                        new BDSDK().init(context, id);
                        Common.isLoadBD = true;
                    } catch (Exception e) {

                    }
                    break;
                //华为
                case "hw":
                    try {
                        Class.forName("com.huawei.hms.ads.HwAds");
                        new HWSDK().init(context);
                        Common.isLoadHW = true;
                    } catch (Exception e) {

                    }
                    break;
                case "fw":
                    try {
                        final PtgSDKConfig config = PtgAdSdk.config;
                        String networkRightKey = tk;
                        new FWSDK().init(context, id,networkRightKey);
                        Common.isLoadFW = true;
                    } catch (Exception | NoClassDefFoundError e) {

                    }
                    break;
                case "jy":
                    try {
                        new JYSDK().init(context, id);
                        Common.isLoadJY = true;
                    } catch (Exception e) {

                    }
                    break;
                case "qm":
                    try {
                        new QuMengSDK().init(context);
                        Common.isLoadQM = true;
                    } catch (Exception e) {

                    }
                    break;
                case "as":
                    try {
                        final int version = BeiZis.g;
                        new BeiZiSdk().init(context, id);
                        Common.isLoadBZ = true;
                        // Saves the id under a key that includes Common.appKey.
                        SPUtils.putString(context, "init-beizi-"+Common.appKey, id);
                    } catch (Exception | NoClassDefFoundError e) {

                    }
                    break;
                case "zy":
                    try {
                        Class.forName("cj.mobile.zy.ad.LYAd");
                        new OctopusSDK().init(context, id);
                        Common.isLoadZY = true;
                    } catch (Exception e) {

                    }
                    break;
                //京东
                case "jd":
                    try {
                        new JDSDK().init(context, id);
                        Common.isLoadJD = true;
                    } catch (Exception e) {

                    }
                    break;
                case "wm":
                    try {
                        Class.forName("cj.mobile.wm.appsdkdex.WMAdSdk");
                        new WangMSDK().init(context, id, tk);
                        Common.isLoadWM = true;
                    } catch (Exception e) {

                    }
                    break;
                case "tk":
                    try {
                        // Reads the constant only to force ATSDK to load; the id is passed as the
                        // TaKu app key and the value as its app id.
                        int simAgainstType = ATSDK.PERSONALIZED;
                        String taKuAppKey = id;
                        String taKuAppId = tk;
                        new TaKuSDK().init(context, taKuAppKey, taKuAppId);
                        Common.isLoadTK = true;
                    } catch (Exception | NoClassDefFoundError e) {

                    }
                    break;
                case "jun":
                    try {
                        // The id holds the time and the value the percent. With id "240" and value
                        // "x", time becomes 240 but the percent parse throws, so percent keeps its
                        // old value and neither is persisted.
                        time = Integer.parseInt(id);
                        percent = Integer.parseInt(tk);
                        SPUtils.putInt(CJMobileAd.context, "cctalk_time", time);
                        SPUtils.putInt(CJMobileAd.context, "cctalk_percent", percent);
                    } catch (Exception e) {
                    }
                    break;
                case "sig":
                    try {
                        // Saves the pair before SigMob init, so it persists even if init throws;
                        // the Common fields are set only when init succeeds.
                        SPUtils.putString(context, "init-sig-"+Common.appKey, id);
                        SPUtils.putString(context, "init-sig-token-"+Common.appKey, tk);
                        new SigMobSDK().init(context, id, tk);
                        Common.sigAppKey = id;
                        Common.sigToken = tk;
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns true when this pid's running-process entry carries the manifest's process name; it
     * passes on NameNotFoundException from getMainProcessName.
     */
    public static boolean isMainProcess(Context context) throws PackageManager.NameNotFoundException {
        return isPidOfProcessName(context, android.os.Process.myPid(), getMainProcessName(context));
    }

    /**
     * Decides on the first entry with a matching pid; it returns false when processName is null or
     * no entry matches.
     */
    public static boolean isPidOfProcessName(Context context, int pid, String processName) {
        if (processName == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : list) {
            if (process.pid == pid) {
                return process.processName.equals(processName);
            }
        }

        return false;
    }

    /**
     * Scans from the last character back, returning true once the index drops below 0 and false at
     * the first non-digit. So "" gives true, "12a" gives false at 'a', and "-1" and "1.5" give
     * false.
     */
    public static boolean isNumeric(String str) {
        int i = str.length();
        do {
            if (--i < 0) {
                return true;
            }
        } while (Character.isDigit(str.charAt(i)));

        return false;
    }

    public static void offPersonal(boolean enable) {
        Utils.offPersonal(enable);
    }

    /**
     * 是否开启摇一摇
     * @param isOpenShake 是否开启摇一摇
     */
    public static void setIsOpenShake(boolean isOpenShake){
        Common.isOpenShake = isOpenShake;
    }
    /**
     * @param canUse 应用列表是否可用
     */
    public static void isCanUseAppList(boolean canUse) {
        // getAppList checks this Common flag only while no list is cached.
        Common.isCanUseAppList = canUse;
        Utils.setCanUseAppList(canUse);
    }

    /**
     * getAppList returns a list set here whatever isCanUseAppList says.
     */
    public static void setAppList(List<PackageInfo> list) {
        appList = list;
    }

    /**
     * @param debug 获取日志信息
     */
    public static void setDebug(boolean debug) {
        Common.isDebug = debug;
    }

    public static void setOaid(Context context, String oaid) {
        // Ignores a null or empty value and keeps the previous oaid; setImei below does the same.
        if (oaid != null && !oaid.equals("")) {
            Common.oaid = oaid;
            PhoneUtils.setOaid(context, oaid);
        }
    }

    public static void setImei(Context context, String imei) {
        if (imei != null && !imei.equals("")) {
            Common.imei = imei;
            PhoneUtils.setImei(context, imei);
        }
    }

    /**
     * Unlike setOaid and setImei, it passes the value on without an empty check.
     */
    public static void setAndroidId(Context context, String anId) {
        PhoneUtils.setAndroidId(context, anId);
    }

    public static int getSdkCode() {
        return 30402;
    }

    public static String getSdkVersion() {
        return "a.3.4.2";
    }

    public static void privacyCompliance(Application application, boolean enable) {
        Utils.privacyCompliance(application, enable);
    }

    public static void setOAIDCode(int oaidCode) {
        CJMobileAd.oaidCode = oaidCode;
    }

    public static void setAppUserId(String userId) {
        Common.userId = userId;
    }

    public static void setAppAdListener(CJAppAdListener appClickListener) {
        Common.appClickListener = appClickListener;
    }
}
