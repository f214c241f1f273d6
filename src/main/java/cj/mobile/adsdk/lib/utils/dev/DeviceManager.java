/*
 * Builds one cached DeviceInfo describing the host device and app, and turns it into the JSON
 * object used to describe the device. Several identifier readers share one pattern: if a
 * PtgCustomController is configured and forbids the SDK from reading a value, the value supplied
 * by the host app is used as is; otherwise the SDK reads it itself. getDeviceInfo fills the shared
 * static cache once under a lock. On later calls it only retries the API-level identifier and the
 * boot and update marks if they are still empty. getLocationValue writes into that cache directly,
 * so it only works while getDeviceInfo is building it.
 */
package cj.mobile.adsdk.lib.utils.dev;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import ad.mobile.AppInfoProvider;
import ad.mobile.DeviceIdHelper;
import ad.mobile.CommonUtils;
import ad.mobile.ConfigGate;
import ad.mobile.AppVersionInfo;
import ad.mobile.GpsLocation;
import ad.mobile.IdentifierHelper;
import ad.mobile.NetworkInfoUtils;
import cj.mobile.adsdk.lib.PtgAdSdk;
import cj.mobile.adsdk.lib.core.model.DeviceInfo;
import cj.mobile.adsdk.lib.interf.PtgCustomController;

import java.util.Date;

import org.json.JSONObject;

public class DeviceManager {

    /**
     * Shared cache created by getDeviceInfo; getImeiByCache and getOaidByCache read it without
     * taking the class lock, and getLocationValue writes its gps field.
     */
    private static DeviceInfo deviceInfo;

    /**
     * Filled lazily by getAppInfo on first use and reused afterwards, so app version values are
     * read only once per process.
     */
    private static volatile AppVersionInfo appVersion;

    /**
     *  Json版本的设备信息
     */
    public static JSONObject getDeviceJson(){
        // Passing null makes the overload fall back to the cached DeviceInfo from getDeviceInfo.
        return getDeviceJson(null);
    }


    public static JSONObject getDeviceJson(DeviceInfo device){
        JSONObject dev = new JSONObject();
        // Any exception, from getDeviceInfo or from a put, is swallowed, so callers get whatever
        // keys were added before the failure, possibly an empty object.
        try{

            if(device == null){
                device = getDeviceInfo();
            }

            dev.put("oaid", device.getOaid());
            dev.put("gaid", device.getGaid());
            dev.put("imei", device.getImei());
            dev.put("android_id",device.getAndroid_id());
            dev.put("mac", device.getMac());
            dev.put("vendor", device.getVendor());
            dev.put("model", device.getModel());
            dev.put("os", device.getOs());
            dev.put("os_version", device.getOs_version());
            dev.put("network", device.getNetwork());
            dev.put("operator", device.getOperator());
            dev.put("operator_code", device.getOperatorCode());
            dev.put("width", device.getWidth());
            dev.put("height", device.getHeight());
            // 地理位置
            GpsLocation gps = device.getGps();
            // The gps key is left out only when the DeviceInfo has no location; a caller-supplied
            // DeviceInfo may lack one.
            if(gps != null){
                JSONObject g = new JSONObject();
                g.put("lat", gps.lat);
                g.put("lng", gps.lng);
                g.put("timestamp", gps.timestamp);
                dev.put("gps", g);
            }

            dev.put("boot_mark", device.getBoot_mark());
            dev.put("update_mark", device.getUpdate_mark());

            dev.put("vercode_of_hms",device.getVercode_of_hms());
            dev.put("vercode_of_ag",device.getVercode_of_ag());

            dev.put("hajs", CommonUtils.readSystemIntSetting());

        }catch (Exception e){
        }
        return dev;
    }

    /**
     * 判断是否开启了USB调试
     */
    public static boolean getAdb() {
        boolean isAdbEnabled = false;
        try {
            if (PtgAdSdk.getContext() != null) {
                // ADB_ENABLED is read through Settings.Secure with a default of 0, so a missing
                // setting counts as disabled; any value above zero counts as enabled, and no
                // context yields false.
                int i = Settings.Secure.getInt(PtgAdSdk.getContext().getContentResolver(), Settings.Global.ADB_ENABLED, 0);
                if(i > 0){
                    isAdbEnabled = true;
                }
            }
        } catch (Exception localException) {
        }
        return isAdbEnabled;
    }

    public static String getAliBoot(){
        String boot_mark = "";
        // Without a controller the mark is the empty string; getDeviceInfo then asks again on its
        // next call because TextUtils.isEmpty treats both null and "" as empty.
        PtgCustomController controller = PtgAdSdk.getConfig().getPtgCustomController();
        if(controller != null){
            boot_mark = controller.getAliBoot();
        }
        return boot_mark;
    }

    public static String getAliUpdate(){
        String update_mark = "";
        PtgCustomController controller = PtgAdSdk.getConfig().getPtgCustomController();
        if(controller != null){
            update_mark = controller.getAliUpdate();
        }
        return update_mark;
    }

    private static String getAndroidIdValue(){
        String android_id = "";

        PtgCustomController controller = PtgAdSdk.getConfig().getPtgCustomController();
        if(controller != null){
            // When the controller forbids SDK access, the host-supplied Android ID is used even if
            // it is empty; the SDK read happens when access is allowed or no controller exists.
            if(!controller.isAllowSDKObtainAndroidId()){
                android_id = controller.getMediaAndroidId();
            }else{
                android_id =  DeviceIdHelper.getAndroidId(PtgAdSdk.getContext());
            }
        } else {
            android_id =  DeviceIdHelper.getAndroidId(PtgAdSdk.getContext());
        }

        return android_id;

    }


    /**
     * 获取应用信息
     */
    public static AppVersionInfo getAppInfo(){
        // Only the first call reads from AppInfoProvider; later calls return the same object.
        if(appVersion == null){
            appVersion = new AppVersionInfo();
            appVersion.appVersionCode = AppInfoProvider.getAppVersionCode();
            appVersion.appVersionName = AppInfoProvider.getAppVersionName();
            appVersion.appName = AppInfoProvider.getAppName();
            appVersion.packageName = AppInfoProvider.getPackageName();
        }

        return appVersion;
    }

    /**
     * 获取开发者模式
     */
    public static boolean getDev() {
        boolean isDevEnabled = false;
        try {
            if (PtgAdSdk.getContext() != null) {
                int i = Settings.Secure.getInt(PtgAdSdk.getContext().getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
                if(i > 0){
                    isDevEnabled = true;
                }
            }
        } catch (Exception localException) {
        }
        return isDevEnabled;
    }

    /**
     * synchronized so only one thread builds the cache and the later retry fields are updated one
     * caller at a time.
     */
    public static synchronized DeviceInfo getDeviceInfo() {
        if(deviceInfo == null){
            deviceInfo = new DeviceInfo();
            deviceInfo.setAndroid_id(getAndroidIdValue());
            // 版本号
            deviceInfo.setAppVersionName(AppInfoProvider.getAppVersionName());
            deviceInfo.setAppVersionCode(AppInfoProvider.getAppVersionCode());

            // At API 28 and below the IMEI is collected and OAID is left unset; above 28 only the
            // OAID is collected, so exactly one of the two is filled here.
            if (Build.VERSION.SDK_INT <= 28) {
                deviceInfo.setImei(getImeiValue());
            } else {
                deviceInfo.setOaid(getOaIdValue());
            }

            deviceInfo.setMac(getMacAddressValue());
            deviceInfo.setVendor(Build.MANUFACTURER);
            deviceInfo.setModel(Build.MODEL);
            deviceInfo.setOs_version(Build.VERSION.RELEASE);
            // The os field is the fixed code 1 on this path.
            deviceInfo.setOs(1);
            deviceInfo.setNetwork(getNetWorkValue());
            deviceInfo.setOperator(getOperatorValue());
            deviceInfo.setOperatorCode(getOperatorCodeValue());
            // getLocationValue dereferences the static deviceInfo, so this call must stay after
            // the cache object is assigned above.
            deviceInfo.setGps(getLocationValue());
            // The MCC field gets the same string as the operator code, including "" when location
            // access is forbidden.
            deviceInfo.setMcc(getMccValue());
            deviceInfo.setVercode_of_hms(ConfigGate.getVercodeOfHms());
            deviceInfo.setVercode_of_ag(ConfigGate.getVercodeOfAg());

            // 填充其他设备字段
            DeviceIdHelper.fillDeviceInfo(deviceInfo);

            //设置屏幕尺寸
            ScreenUtils.initParams(deviceInfo);
            
            //应用设备信息配置
            DeviceIdHelper.applyDeviceOptions(deviceInfo);
        } else if(Build.VERSION.SDK_INT <= 28){
            // An IMEI that came back null or empty on the first build is requested again on every
            // later call until a non-empty value is stored.
            if(TextUtils.isEmpty(deviceInfo.getImei())){
                deviceInfo.setImei(getImeiValue());
            }
        } else {
            if(TextUtils.isEmpty(deviceInfo.getOaid())){
                deviceInfo.setOaid(getOaIdValue());
            }
        }

        // Runs on the first build and on every later call, so empty boot and update marks are
        // re-queried from the controller each time.
        if(TextUtils.isEmpty(deviceInfo.getBoot_mark())){
            deviceInfo.setBoot_mark(getAliBoot());
        }

        if(TextUtils.isEmpty(deviceInfo.getUpdate_mark())){
            deviceInfo.setUpdate_mark(getAliUpdate());
        }

        return deviceInfo;
    }

    /**
     * 直接从缓存获取IMEI
     * */
    public static String getImeiByCache(){
        // Returns "" before getDeviceInfo has run and never triggers collection itself.
        if(deviceInfo != null){
            return deviceInfo.getImei();
        }
        return "";
    }

    private static String getImeiValue(){


        String imeiValue = "";

        PtgCustomController controller = PtgAdSdk.getConfig().getPtgCustomController();
        if(controller != null){
            // IMEI access is gated by the phone-info flag; a forbidding controller supplies the
            // value directly.
            if(!controller.isAllowSDKObtainPhoneInfo()){
                imeiValue = controller.getMediaDeviceImei();
            }else{
                imeiValue =  DeviceIdHelper.getImei(PtgAdSdk.getContext());
            }
        } else {
            imeiValue =  DeviceIdHelper.getImei(PtgAdSdk.getContext());
        }

        return imeiValue;
    }

    private static GpsLocation getLocationValue(){
        PtgCustomController controller = PtgAdSdk.getConfig().getPtgCustomController();

        // With a forbidding controller the host's location is used, or 0.0/0.0 if it provides
        // none; the timestamp is in whole seconds, e.g. 1,700,000,000,123 ms becomes
        // 1,700,000,000.
        if(controller != null && !controller.isAllowSDKObtainLocation()){
            GpsLocation gps = new GpsLocation();
            if ( controller.getMediaLocation() != null ) {
                gps.lat = controller.getMediaLocation().getLatitude();
                gps.lng = controller.getMediaLocation().getLongitude();
            } else {
                gps.lat = 0.0;
                gps.lng = 0.0;
            }

            gps.timestamp = new Date().getTime() / 1000;
            deviceInfo.setGps(gps);
        } else {
            // On this path the stored location is always 0.0/0.0 with the current time in seconds.
            try {
                GpsLocation gps = new GpsLocation();
                gps.lat = 0.0;
                gps.lng = 0.0;
                gps.timestamp = new Date().getTime() / 1000;
                deviceInfo.setGps(gps);
            } catch (Exception e){
            }
        }

        // Returns the object it just stored, so the caller's setGps stores the same instance
        // again.
        return deviceInfo.getGps();
    }


    private static String getMacAddressValue(){

        String macValue = "";

        PtgCustomController controller = PtgAdSdk.getConfig().getPtgCustomController();
        if(controller != null){
            // A MAC value comes only from a forbidding controller; when access is allowed or no
            // controller exists, the result stays "".
            if(!controller.isAllowSDKObtainMacAddress()){
                macValue = controller.getMediaMacAddress();
            }
        }

        return macValue;
    }

    private static String getMccValue(){
        // Delegates to getOperatorCodeValue, so it follows the same location gate.
        return getOperatorCodeValue();
    }

    /**
     * Encodes the active network as 0 for none or unknown, 1 for Wi-Fi, 2 for the listed 2G
     * subtypes, 3 for the 3G subtypes and 4 for LTE; for example, a mobile network with subtype
     * HSPA returns 3, and any unlisted subtype returns 0.
     */
    private static int getNetWorkValue(){
        try {
            // No active network returns 0 rather than failing.
            NetworkInfo networkInfo = NetworkInfoUtils.getActiveNetworkInfo(PtgAdSdk.getContext());
            if (networkInfo == null) {
                return 0;
            }
            int nType = networkInfo.getType();
            int nSubType = networkInfo.getSubtype();

            if (nType == ConnectivityManager.TYPE_WIFI) {
                return 1;
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {

                switch (nSubType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        return 2;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        return 2;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        return 2;
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        return 2;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return 2;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        return 3;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        return 3;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        return 3;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        return 3;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        return 3;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        return 3;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        return 3;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        return 3;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return 3;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return 4;
                    default:
                        return 0;
                }
            } else {
                return 0;
            }
        } catch (Exception e) {
            // Any exception while reading the network also maps to 0.
            return 0;
        }
    }

    private static String getOaIdValue(){
        String oaId = "";

        PtgCustomController controller = PtgAdSdk.getConfig().getPtgCustomController();
        if(controller != null){
            // OAID access is gated by its own flag; when allowed, the value comes from
            // IdentifierHelper rather than the context.
            if(!controller.isAllowSDKObtainOaId()){
                oaId = controller.getMediaDeviceOaId();
            } else{
                oaId = IdentifierHelper.getOaid();
            }
        } else {
            oaId = IdentifierHelper.getOaid();
        }

        return oaId;
    }

    /**
     * 直接从缓存获取oaid
     * */
    public static String getOaidByCache(){
        // Returns "" before getDeviceInfo has run and never triggers collection itself.
        if(deviceInfo != null){
            return deviceInfo.getOaid();
        }
        return "";
    }

    private static String getOperatorCodeValue(){
        PtgCustomController controller = PtgAdSdk.getConfig().getPtgCustomController();
        if(controller != null){
            // The operator code is gated by the location flag; when forbidden it returns ""
            // instead of asking the controller for a value.
            if(!controller.isAllowSDKObtainLocation()){
                return "";
            }
        }

        String mcc = "";
        mcc =  NetworkInfoUtils.getOperatorCode(PtgAdSdk.getContext());
        return mcc;
    }

    private static int getOperatorValue(){

        PtgCustomController controller = PtgAdSdk.getConfig().getPtgCustomController();
        if(controller != null){
            // Same location gate as the operator code; a forbidding controller yields carrier code
            // 0.
            if(!controller.isAllowSDKObtainLocation()){
                return 0;
            }
        }

        int carrier = NetworkInfoUtils.getOperator(PtgAdSdk.getContext());
        return carrier;
    }
}
