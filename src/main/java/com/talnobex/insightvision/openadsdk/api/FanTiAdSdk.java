/*
 * Sets up the SDK once per process. initialize checks a volatile flag and takes a class lock, then
 * init stores the Application and config on the SdkManager singleton and fills any missing
 * SdkEnvironment collaborators with defaults. init then builds a DeviceInfo snapshot (OS, screen
 * class, network class, app identity and optional ids from AbsCustomControl) and copies cached
 * switches from Prefs into ConfigManager. Next it sends a config request whose reply goes to
 * ConfigManager.ConfigCallback. Finally it installs CrashHandler as the default uncaught exception
 * handler and keeps the previous handler.
 */
package com.talnobex.insightvision.openadsdk.api;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import com.talnobex.insightvision.openadsdk.image.DefaultImageLoader;
import com.talnobex.insightvision.openadsdk.manager.OneAdManager;
import com.talnobex.insightvision.openadsdk.net.request.RequestInfo;

import core.AppInfoUtils;
import core.ConfigManager;
import core.CrashHandler;
import core.DefaultComponent;
import core.DefaultNetClient;
import core.DeviceInfo;
import core.NetRequest;
import core.Prefs;
import core.RequestBuilder;
import core.ScreenUtils;
import core.SdkEnvironment;
import core.SdkManager;
import core.StringCodec;

public final class FanTiAdSdk implements INotConfused {

    /**
     * Null until initialize assigns the SdkManager holder instance; getContext and init both need
     * it.
     */
    public static SdkManager sdkManager;

    /**
     * Volatile so that hasInit, which reads it without the lock, sees a write made by another
     * thread.
     */
    public static volatile boolean isInited = false;

    /**
     * 检查是否已经初始化
     *
     * @return 是否初始化
     */
    public static boolean hasInit() {
        return isInited;
    }

    public static IAdManager getAdManager() {
        return OneAdManager.getInstance();
    }

    /**
     * sdkManager is null before initialize runs, so calling this earlier throws
     * NullPointerException.
     */
    public static Context getContext() {
        return sdkManager.context;
    }

    /**
     * The flag is set before init runs. If init throws anything, the catch resets the flag so that
     * a later call can try again. The Throwable is swallowed, so the caller gets no signal, and
     * whatever init set up before failing stays in place.
     */
    public static void initialize(Application application, final FanTiAppConfig config) {
        if (hasInit()) {
            return;
        }
        synchronized (FanTiAdSdk.class) {
            try {
                if (sdkManager == null) {
                    sdkManager = SdkManager.Holder.INSTANCE;
                }
                //添加是否初始化的判断，防止重复初始化
                isInited = true;
                init(application, config);
            } catch (Throwable e) {
                isInited = false;
            }
        }
    }

    /**
     * Public, but it does not check isInited and dereferences sdkManager straight away, so it
     * needs initialize (or an earlier assignment of sdkManager) first.
     */
    public static void init(Application application, final FanTiAppConfig config) {
        SdkManager manager = FanTiAdSdk.sdkManager;
        manager.appConfig = config;
        manager.context = application;
        SdkEnvironment environment = SdkEnvironment.getInstance();
        // Each collaborator is filled only when null, so one that was set on SdkEnvironment before
        // initialization is kept.
        if (environment.netClient == null) {
            environment.netClient = new DefaultNetClient();
        }
        if (environment.imageLoader == null) {
            environment.imageLoader = new DefaultImageLoader();
        }
        if (environment.component == null) {
            environment.component = new DefaultComponent();
        }
        // Reads back the context and config stored just above; this is the same object because
        // initialize assigns sdkManager from the same Holder.
        SdkManager holder = SdkManager.Holder.INSTANCE;
        Context context = holder.context;
        String packageName = context.getPackageName();
        // The message carries this DeviceInfo by reference, not a copy, and the fields filled in
        // below land in that same object.
        environment.deviceInfo = new DeviceInfo();
        FanTiAppConfig appConfig = holder.appConfig;
        Message message = environment.handler.obtainMessage(100);
        message.obj = environment.deviceInfo;
        message.sendToTarget();
        DeviceInfo deviceInfo = environment.deviceInfo;
        deviceInfo.osVersion = Build.VERSION.RELEASE;
        Resources resources = context.getResources();
        // Stays 0 when no available network is found or the connection type is neither of the two
        // handled.
        int networkType = 0;
        // 1 when the screen layout is smaller than large, 0 otherwise
        deviceInfo.deviceType = (resources != null && context.getResources().getConfiguration() != null
                && (context.getResources().getConfiguration().screenLayout & 0xf) >= 3 ? 1 : 0) ^ 1;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringCodec.decode("dpoofdujwjuz"));
        NetworkInfo info = null;
        String logText;
        // With no ConnectivityManager, or no available active network, info stays null and the
        // block below is skipped.
        if (connectivityManager == null) {
            StringCodec.decode("EfwjdfVujmt");
            logText = "hfuBdujwfOfuxpslJogp;!DpoofdujwjuzNbobhfs!jt!ovmm";
            StringCodec.decode(logText);
        } else {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                info = activeNetworkInfo;
            } else {
                StringCodec.decode("EfwjdfVujmt");
                logText = "hfuBdujwfOfuxpslJogp;!op!bdujwf!OfuxpslJogp/";
                StringCodec.decode(logText);
            }
        }
        // ConnectivityManager type 1 (Wi-Fi) maps to 2. Type 0 (mobile) is classed by its
        // TelephonyManager subtype into 4, 5 or 6; for example, subtype 13 gives 6.
        if (info != null && info.isAvailable()) {
            int type = info.getType();
            if (type == 1) {
                networkType = 2;
            } else if (type == 0) {
                int subtype = info.getSubtype();
                String subtypeName = info.getSubtypeName();
                switch (subtype) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                    case 16:
                        networkType = 4;
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        networkType = 5;
                        break;
                    case 13:
                        networkType = 6;
                        break;
                    // An unlisted subtype becomes 5 only when its subtype name matches, ignoring
                    // case, one of three StringCodec strings; otherwise networkType stays 0.
                    default:
                        if (!subtypeName.equalsIgnoreCase(StringCodec.decode("UE.TDENB"))
                                && !subtypeName.equalsIgnoreCase(StringCodec.decode("XDENB"))
                                && !subtypeName.equalsIgnoreCase(StringCodec.decode("DENB3111"))) {
                            break;
                        }
                        networkType = 5;
                        break;
                }
            }
        }
        environment.deviceInfo.networkType = networkType;
        String networkDescription = SdkEnvironment.getNetworkDescription(context, networkType);
        deviceInfo = environment.deviceInfo;
        deviceInfo.networkDescription = networkDescription;
        deviceInfo.appName = appConfig.getAppName();
        deviceInfo = environment.deviceInfo;
        deviceInfo.packageName = packageName;
        deviceInfo.versionName = AppInfoUtils.getVersionName(context);
        int screenWidth = ScreenUtils.getWidth(context);
        int screenHeight = ScreenUtils.getHeight(context);
        deviceInfo = environment.deviceInfo;
        deviceInfo.screenWidth = screenWidth;
        deviceInfo.screenHeight = screenHeight;
        deviceInfo.brand = Build.BRAND;
        deviceInfo.model = Build.MODEL;
        deviceInfo.deviceDescriptor = environment.getDeviceDescriptor();
        environment.deviceInfo.runtimeDescriptor = environment.getRuntimeDescriptor();
        environment.deviceInfo.sdkVersion = OneAdManager.getInstance().getSDKVersion();
        // Optional: with no custom control, oaid, imei, MAC and Android id are left as DeviceInfo
        // holds them.
        AbsCustomControl customControl = appConfig.getCustomControl();
        if (customControl != null) {
            String oaid = customControl.getOaid();
            // A null or empty oaid is replaced by a fixed StringCodec value, so oaid is set
            // whenever a custom control exists.
            String oaidValue = TextUtils.isEmpty(oaid) ? StringCodec.decode("11111111") : oaid;
            environment.deviceInfo.oaid = oaidValue;
            String devImei = customControl.getDevImei();
            environment.deviceInfo.imei = devImei;
            String macAddress = customControl.getMacAddress();
            environment.deviceInfo.macAddress = macAddress;
            String androidId = customControl.getAndroidId();
            // Only a non-empty Android id replaces the existing value; imei and MAC above are
            // stored even when null.
            if (!TextUtils.isEmpty(androidId)) {
                environment.deviceInfo.androidId = androidId;
            }
        }
        // Reads from the config parameter rather than holder.appConfig; the two are the same
        // object because init stored it above.
        SdkEnvironment.getInstance().debugMode = config.isDebugMode();
        ConfigManager configManager = ConfigManager.getInstance();
        // The default and the compared value come from the same StringCodec expression, so a
        // missing key makes each switch true.
        String firstSwitchValue = Prefs.getString(StringCodec.decode("tq`fobcmf`be"), StringCodec.decode("2"));
        String secondSwitchValue = Prefs.getString(StringCodec.decode("tq`fobcmf`tqmbti`be"), StringCodec.decode("2"));
        configManager.settings.featureEnabled = StringCodec.decode("2").equals(firstSwitchValue);
        configManager.settings.extraFeatureEnabled = StringCodec.decode("2").equals(secondSwitchValue);
        // The cached limit and scale are in place before the config request below is sent.
        long limitValue = Prefs.getLong(StringCodec.decode("fyq`tipx`ujnf"));
        configManager.settings.limitValue = limitValue;
        float scaleValue = Prefs.getFloat(StringCodec.decode("fyq`tipx`bsfb"));
        configManager.settings.scaleValue = scaleValue;
        NetRequest request = new RequestBuilder().build(new RequestInfo());
        // The callback is bound to the same ConfigManager whose settings were just filled.
        ConfigManager.ConfigCallback callback = new ConfigManager.ConfigCallback(configManager);
        SdkEnvironment.getInstance().netClient.execute(request, callback);
        CrashHandler crashHandler = CrashHandler.getInstance();
        // Saves the current default handler before replacing it, so CrashHandler holds the one
        // that was in place before.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        crashHandler.context = application.getApplicationContext();
    }


}
