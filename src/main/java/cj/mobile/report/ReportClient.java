/*
 * Sends ad telemetry as JSON POSTs over one shared OkHttp client. The add*Record methods buffer
 * per-request records in the static pendingRecords map under keys made of a category prefix and
 * the request id. flushLoadRecords later drains all three categories for that id and posts each
 * list with common app, device and SDK fields. Click, show, reward and init reports are posted at
 * once instead, and the init report also probes which ad network SDKs are present and their
 * versions. Every network call is enqueued asynchronously, and responses are read only for logging
 * or for a caller's callback.
 */
package cj.mobile.report;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import cj.mobile.CJMobileAd;
import cj.mobile.adapter.BdAdapter;
import cj.mobile.adapter.SigmobAdapter;
import cj.mobile.adapter.ZyAdapter;
import cj.mobile.adapter.JjAdapter;
import cj.mobile.adapter.GdtAdapter;
import cj.mobile.adapter.CsjAdapter;
import cj.mobile.adapter.JdAdapter;
import cj.mobile.adapter.JyAdapter;
import cj.mobile.adapter.QmAdapter;
import cj.mobile.adapter.YtAdapter;
import cj.mobile.adapter.KsAdapter;
import cj.mobile.adapter.GtAdapter;
import cj.mobile.adapter.TkAdapter;
import cj.mobile.config.ConfigRequest;
import cj.mobile.util.LogUtil;

import com.seldenix.ssp.ad.api.SAAllianceAdSdk;
import com.anythink.core.api.ATSDK;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.gt.sdk.GtAdSdk;
import com.hailiang.advlib.api.AiClkAdManager;
import com.jajepay.views.JjSdk;
import com.jd.ad.sdk.bl.initsdk.JADYunSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.status.SDKStatus;
import com.sigmob.windad.WindAds;

import java.io.IOException;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import v2.l_2;
import v2.m_2;

public class ReportClient extends ConfigRequest {

    /**
     * Keyed by "request", "load" or "error" followed by the request id, e.g. "load" + "r42" gives
     * "loadr42". Lists grow through the add*Record methods and are removed only by
     * flushLoadRecords, so an id that is never flushed keeps its lists.
     */
    public static Map<String, ArrayList<Map<String, Object>>> pendingRecords = new HashMap<>();

    /**
     * Null until the first getHttpClient call; request methods go through that method rather than
     * reading this field.
     */
    public static OkHttpClient httpClient;

    static {
        new HashMap<>();
    }

    /**
     * Posts to the reward endpoint without the token header that postJson adds, and logs the
     * response body or a failure message from OkHttp's background thread.
     */
    public void sendRewardCallback(Context context, long timestamp, String adv_id, String user_id, String extra, String request_id, String sign) {
        Map<String, Object> map = new HashMap<>();
        map.put("adv_id", adv_id);
        map.put("user_id", user_id);
        map.put("request_id", request_id);
        map.put("deviceId", SdkConfig.getDeviceId(context));
        map.put("extend", extra);
        map.put("timestamp", timestamp);
        map.put("sign", sign);
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        OkHttpClient mOkHttpClient = getHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr);

        final Request request = new Request.Builder()
                .url("https://stats-server.example/rewards/callback")
                .post(body)
                .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("reward-service", "网络请求失败");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.log("reward-service", response.body().string());
            }
        });
    }

    /**
     * 某请求号所有的请求信息提交
     */
    public static void flushLoadRecords(Context context, String ad_id, int m_id, String requestId, long time) {
        // One map is reused for all three posts. This works because postJson serializes the map to
        // a string before returning, so later edits do not reach an earlier request. Because of
        // the reuse, the m_id added for the load post also goes into the error post.
        Map<String, Object> baseInfo = new HashMap<>();
        baseInfo.put("app_id", SdkConfig.appId);
        baseInfo.put("ad_id", ad_id);
        baseInfo.put("dev_id", SdkConfig.getDeviceId(context));
        baseInfo.put("load_complete_time", time);
        String app_v = "null";
        int app_code = -1;
        // Without a context the version fields stay "null" and -1; a failed package lookup only
        // prints the stack trace and keeps them.
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = null;
            try {
                pi = pm.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (pi != null) {
                app_v = pi.versionName;
                app_code = pi.versionCode;
            }
        }
        baseInfo.put("app_v", app_v);
        baseInfo.put("app_code", app_code);
        baseInfo.put("sdk_v", CJMobileAd.getSdkVersion());
        baseInfo.put("sdk_code", CJMobileAd.getSdkCode());
        baseInfo.put("r_id", requestId);

        // Posts go out in category order request, load, error, each as its own request and only
        // when that category has a list.
        ArrayList<Map<String, Object>> arrayList = pendingRecords.get("request" + requestId);
        if (arrayList != null) {
            // Each list is removed before posting, so a second flush for the same id sends only
            // records added since the first.
            pendingRecords.remove("request" + requestId);
            baseInfo.put("list", arrayList);
            postJson("https://stats-server.example/rep/start", baseInfo);
        }

        arrayList = pendingRecords.get("load" + requestId);
        if (arrayList != null) {
            pendingRecords.remove("load" + requestId);
            baseInfo.put("list", arrayList);
            baseInfo.put("m_id", m_id);
            postJson("https://stats-server.example/rep/success", baseInfo);
        }

        arrayList = pendingRecords.get("error" + requestId);
        if (arrayList != null) {
            pendingRecords.remove("error" + requestId);
            baseInfo.put("list", arrayList);
            postJson("https://stats-server.example/rep/error", baseInfo);
        }

    }

    /**
     * 添加某个请求的某一条报错信息
     */
    public static void addErrorRecord(String plat, String p_id, String requestId, Object info) {
        // Get-or-create, then put back: the put stores a new list for the first record and stores
        // the same list again after that. A null info throws NullPointerException before anything
        // is stored, and error records carry cpm "0".
        ArrayList<Map<String, Object>> arrayList = pendingRecords.get("error" + requestId);
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        Map<String, Object> baseInfo = buildRecord(0, plat, p_id);
        baseInfo.put("info", info.toString());
        arrayList.add(baseInfo);
        pendingRecords.put("error" + requestId, arrayList);
    }

    /**
     * 添加某个请求的某一条请求日志
     */
    public static void addRequestRecord(String plat, String p_id, String requestId) {
        // Same get-or-create pattern as addErrorRecord, with cpm fixed at 0.
        ArrayList<Map<String, Object>> arrayList = pendingRecords.get("request" + requestId);
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        Map<String, Object> baseInfo = buildRecord(0, plat, p_id);
        arrayList.add(baseInfo);
        pendingRecords.put("request" + requestId, arrayList);
    }

    /**
     * 添加某个请求的某一条请求成功日志
     */
    public static void addLoadRecord(String plat, int cpm, int m_id, String p_id, String requestId) {
        // m_id is not stored per record; flushLoadRecords adds a single m_id for the whole load
        // list.
        ArrayList<Map<String, Object>> arrayList = pendingRecords.get("load" + requestId);
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        Map<String, Object> baseInfo = buildRecord(cpm, plat, p_id);
        arrayList.add(baseInfo);
        pendingRecords.put("load" + requestId, arrayList);
    }

    /**
     * 生成标准参数的信息
     */
    public static Map buildRecord(int cpm, String plat, String p_id) {
        Map<String, Object> baseInfo = new HashMap<>();
        // cpm goes out as a string, e.g. 150 becomes "150", as in the click and show reports.
        baseInfo.put("cpm", cpm + "");
        baseInfo.put("plat", plat);
        baseInfo.put("p_id", p_id);
        return baseInfo;
    }

    /**
     * 广告点击上报
     */
    public static void sendClickReport(Context context, String ad_id, String plat, String p_id, int cpm, int m_id, String u_id, String requestId) {
        // Context must be non-null because getPackageManager is called on it. If the package
        // lookup fails, app_v is "" and app_code 0, unlike the "null" and -1 defaults in
        // flushLoadRecords.
        Map<String, Object> map = new HashMap<>();
        map.put("app_id", SdkConfig.appId);
        map.put("ad_id", ad_id);
        map.put("dev_id", SdkConfig.getDeviceId(context));
        map.put("r_id", requestId);
        map.put("cpm", cpm + "");
        map.put("plat", plat);
        map.put("p_id", p_id);
        map.put("m_id", m_id);
        map.put("u_id", u_id);
        String app_v = "";
        int app_code = 0;
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi != null) {
            app_v = pi.versionName;
            app_code = pi.versionCode;
        }
        map.put("app_v", app_v);
        map.put("sdk_v", CJMobileAd.getSdkVersion());
        map.put("app_code", app_code);
        map.put("sdk_code", CJMobileAd.getSdkCode());
        map.put("system_name", Build.VERSION.RELEASE);
        map.put("system_version", Build.VERSION.SDK_INT);
        postJson("https://stats-server.example/rep/click", map);
    }

    /**
     * 广告展示上报
     */
    public static void sendShowReport(Context context, String ad_id, String plat, String p_id, int cpm, int m_id, String u_id, String requestId) {
        // Builds the same fields as sendClickReport and differs only in the endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("app_id", SdkConfig.appId);
        map.put("ad_id", ad_id);
        map.put("dev_id", SdkConfig.getDeviceId(context));
        map.put("cpm", cpm + "");
        map.put("plat", plat);
        map.put("p_id", p_id);
        map.put("m_id", m_id);
        map.put("u_id", u_id);
        map.put("r_id", requestId);
        String app_v = "";
        int app_code = 0;
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi != null) {
            app_v = pi.versionName;
            app_code = pi.versionCode;
        }
        map.put("app_v", app_v);
        map.put("sdk_v", CJMobileAd.getSdkVersion());
        map.put("app_code", app_code);
        map.put("sdk_code", CJMobileAd.getSdkCode());
        map.put("system_name", Build.VERSION.RELEASE);
        map.put("system_version", Build.VERSION.SDK_INT);
        postJson("https://stats-server.example/rep/show", map);
    }

    /**
     * 发送设备信息统计
     */
    public static void reportSdkInit(Context context) {
        // Collects app, device and SDK fields plus a version for each ad network, then hands the
        // map to postDeviceInit. That method adds more fields in camelCase, so the app version
        // goes out as both app_v and appV.
        Map<String, Object> map = new HashMap<>();
        map.put("app_id", SdkConfig.appId);
        String app_name = "";
        try {
            // A label resource id of 0 means the label is a plain string; any failure, such as a
            // null label, leaves app_name empty.
            if (context.getApplicationInfo().labelRes == 0) {
                CharSequence nonLocalizedLabel = context.getApplicationInfo().nonLocalizedLabel;
                app_name = nonLocalizedLabel.toString();
            } else {
                app_name = context.getString(context.getApplicationInfo().labelRes);
            }
        } catch (Exception e) {

        }
        map.put("app_name", app_name);
        map.put("package_name", context.getApplicationInfo().packageName);
        map.put("dev_id", SdkConfig.getDeviceId(context));
        map.put("sdk_v", CJMobileAd.getSdkVersion());
        map.put("sdk_code", CJMobileAd.getSdkCode());
        map.put("hasSim", SdkConfig.hasSim);
        map.put("system_name", Build.VERSION.RELEASE);
        map.put("system_version", Build.VERSION.SDK_INT);
        String app_v = "";
        int app_code = 0;
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi != null) {
            app_v = pi.versionName;
            app_code = pi.versionCode;
        }
        map.put("app_v", app_v);
        map.put("app_code", app_code);
        map.put("system_name", Build.VERSION.RELEASE);
        map.put("system_version", Build.VERSION.SDK_INT);

        Map<String, Object> versionNos = new HashMap<>();

        // Each network's version defaults to "no_ad". The probe touches that network's SDK class
        // first, so if the SDK is absent the code throws and skips the assignment. A missing class
        // that surfaces as NoClassDefFoundError is caught as well.
        String jaVer = "no_ad";
        try {
            // Class.forName throws ClassNotFoundException, which is an Exception, when this SDK is
            // absent; this probe and the gt and jd probes therefore catch only Exception.
            Class.forName("com.jajepay.views.JjSdk");
            JjAdapter jjAdapter = new JjAdapter();
            jaVer = JjSdk.getJjSdkVer();
        } catch (Exception e) {
        }
        versionNos.put("jj", jaVer);

        String syVer = "no_ad";
        try {
            Class.forName("com.gt.sdk.GtAdSdk");
            GtAdapter gtAdapter = new GtAdapter();
            syVer = GtAdSdk.getVersion();
        } catch (Exception e) {
        }
        versionNos.put("sy", syVer);
        String gdtVer = "no_ad";
        try {
            GdtAdapter gdtAdapter = new GdtAdapter();
            gdtVer = SDKStatus.getIntegrationSDKVersion();
        } catch (Exception | NoClassDefFoundError e) {
        }
        versionNos.put("gdt", gdtVer);
        String csjVer = "no_ad";
        try {
            // Reading a static field forces the SDK class to load before the adapter is built; the
            // value itself is unused. The ks, yt and tk probes work the same way.
            String branch = TTAdSdk.BRANCH;
            CsjAdapter csjAdapter = new CsjAdapter();
            csjVer = TTAdSdk.getAdManager().getSDKVersion();
        } catch (Exception | NoClassDefFoundError e) {
        }
        versionNos.put("csj", csjVer);
        String ksVer = "no_ad";
        try {
            AtomicBoolean hasInit = KsAdSDK.sHasInit;
            KsAdapter ksAdapter = new KsAdapter();
            ksVer = KsAdSDK.getSDKVersion();
        } catch (Exception | NoClassDefFoundError e) {
        }
        versionNos.put("ks", ksVer);

        String bdver = "no_ad";

        try {
            // No separate class probe here: constructing the adapter and calling its getSdkVersion
            // serve as the probe, as for jy below.
            BdAdapter bdAdapter = new BdAdapter();
            bdver = bdAdapter.getSdkVersion();
        } catch (Exception | NoClassDefFoundError e) {
        }
        versionNos.put("bd", bdver);

        String qmVer = "no_ad";

        try {
            QmAdapter qmAdapter = new QmAdapter();
            qmVer = AiClkAdManager.getSdkVersion();
        } catch (Exception | NoClassDefFoundError e) {
        }
        versionNos.put("qm", qmVer);

        String sigver = "no_ad";

        try {
            SigmobAdapter sigmobAdapter = new SigmobAdapter();
            sigver = WindAds.getVersion();
        } catch (Exception | NoClassDefFoundError e) {

        }
        versionNos.put("sig", sigver);

        String zyVer = "no_ad";
        try {
            // Reading l_2.a forces its class to load before the adapter is built and the version
            // is read.
            m_2 zyAdapter = l_2.a;
            ZyAdapter zyAdapter1 = new ZyAdapter();
            zyVer = l_2.c();
        } catch (Exception | NoClassDefFoundError e) {
        }
        versionNos.put("zy", zyVer);

        String ytVer = "no_ad";
        try {
            int f = SAAllianceAdSdk.a;
            YtAdapter ytAdapter = new YtAdapter();
            ytVer = SAAllianceAdSdk.getYouTuiADNSDKVersion();
        } catch (Exception | NoClassDefFoundError e) {
        }
        versionNos.put("yt", ytVer);

        String jdVer = "no_ad";
        try {
            Class.forName("com.jd.ad.sdk.bl.initsdk.JADYunSdk");
            JdAdapter jdAdapter = new JdAdapter();
            jdVer = JADYunSdk.getSDKVersion();
        } catch (Exception e) {
        }
        versionNos.put("jd", jdVer);

        String tkVer = "no_ad";
        try {
            int PERSONALIZED = ATSDK.PERSONALIZED;
            TkAdapter tkAdapter = new TkAdapter();
            tkVer = ATSDK.getSDKVersionName();
        } catch (Exception | NoClassDefFoundError e) {
        }
        versionNos.put("tk", tkVer);

        String jyVer = "no_ad";
        try {
            JyAdapter jy = new JyAdapter();
            jyVer = jy.getSdkVersion();
        } catch (Exception | NoClassDefFoundError e) {

        }

        versionNos.put("jy", jyVer);

        // HashMap iteration order is unspecified, so the plat list is not in probe order. Each
        // element is a map such as {plat: "ks", ver: "no_ad"}, and the 13 probes give 13 elements.
        Iterator<Map.Entry<String, Object>> iterator = versionNos.entrySet().iterator();
        List plats = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> next = iterator.next();
            String platName = next.getKey();
            Map<String, Object> tmp = new HashMap<>();
            tmp.put("plat", platName);
            tmp.put("ver", versionNos.get(platName));
            plats.add(tmp);
        }
        map.put("plat", plats);
        // Both callbacks are empty, so the outcome of the init report is ignored.
        postDeviceInit(context, "https://stats-server.example/rep/init", map, new ResponseCallback() {
            @Override
            public void onFailure(IOException e) {

            }

            @Override
            public void onSuccess(String str) {

            }
        });
    }

    /**
     * 开放的地址访问接口
     */
    public static void postAppRequest(Context context, String url, Map<String, Object> map) {
        // Adds appId and eid straight into the caller's map, so the caller sees them after the
        // call. The response is closed without reading the body, and failures are ignored.
        map.put("appId", SdkConfig.appId);
        map.put("eid", SdkConfig.getDeviceId(context));
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        OkHttpClient mOkHttpClient = getHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr);

        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("token", SdkConfig.getToken())
                .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    /**
     * 接口通用的地址访问接口
     */
    public static void postDeviceInit(Context context, String url, Map<String, Object> map, final ResponseCallback responseCallback) {
        // Adds deviceId, app and SDK versions and system fields to the caller's map and posts it
        // with the token header. The body text or the IOException goes to responseCallback on
        // OkHttp's background thread, so callers must switch threads before any UI work.
        OkHttpClient mOkHttpClient = getHttpClient();
        map.put("deviceId", SdkConfig.getDeviceId(context));
        String app_v = "";
        int app_code = 0;
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi != null) {
            app_v = pi.versionName;
            app_code = pi.versionCode;
        }
        map.put("appV", app_v);
        map.put("appCode", app_code);
        map.put("sdkV", CJMobileAd.getSdkVersion());
        map.put("sdkCode", CJMobileAd.getSdkCode());
        map.put("systemName", Build.VERSION.RELEASE);
        map.put("systemVersion", Build.VERSION.SDK_INT);
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr);

        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("token", SdkConfig.getToken())
                .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                responseCallback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it, so the close that follows only
                // guards against a body left open.
                responseCallback.onSuccess(response.body().string());
                response.close();
            }
        });
    }

    /**
     * Fire-and-forget: the map becomes a JSON string before the call is enqueued, so callers may
     * change the map afterwards. Failures are dropped silently.
     */
    public static void postJson(String url, Map<String, Object> map) {
        OkHttpClient mOkHttpClient = getHttpClient();

        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr);

        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("token", SdkConfig.getToken())
                .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading the body to the end lets the connection return to the pool for reuse.
                response.body().string();
                response.close();
            }
        });
    }

    /**
     * Plain GET without the token header; the body text or the IOException goes to the callback on
     * OkHttp's background thread.
     */
    public static void fetchUrl(String url, ResponseCallback callback) {
        OkHttpClient mOkHttpClient = getHttpClient();

        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onSuccess(response.body().string());
            }
        });
    }

    public static OkHttpClient getHttpClient() {
        // Built once on first use and then reused by every request method here, so they all share
        // one connection pool.
        if (httpClient == null) {
            SdkConfig.getToken();
            {
                // Keeps up to 20 idle connections for 15 seconds each and fails a connect after 5
                // seconds. With Proxy.NO_PROXY it connects directly and ignores any system proxy
                // setting.
                httpClient = new OkHttpClient.Builder()
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request orignalRequest = chain.request();
                                // The interceptor rebuilds each request without changes, so
                                // requests pass through exactly as the callers built them.
                                Request newRequest = orignalRequest.newBuilder()
                                        .build();
                                return chain.proceed(newRequest);
                            }
                        })
                        .connectionPool(new ConnectionPool(20, 15, TimeUnit.SECONDS))
                        .connectTimeout(5, TimeUnit.SECONDS)
                        .proxy(Proxy.NO_PROXY)
                        .build();
            }
        }
        return httpClient;
    }
}
