/*
 * Holds one device snapshot as a mutable bean: identifiers, screen size and density, network,
 * carrier, app and SDK versions, and location. Values come only from field initializers and
 * setters, and no setter validates or converts its input. Most strings start as "", while
 * os_version, operatorCode, mcc, udid and gps start as null, and most numbers start at zero. Two
 * kinds of getter do more than return a field: getUserAgent fills its value on demand, and the SDK
 * version getters read global configuration on each call instead of a stored field.
 */
package cj.mobile.adsdk.lib.core.model;

import android.text.TextUtils;

import ad.mobile.UserAgentHelper;
import cj.mobile.adsdk.lib.PtgAdSdk;
import ad.mobile.GpsLocation;

/**
 * 设备的信息，用来作为请求参数的一部分进行发送. <br>
 */
public class DeviceInfo {

    //请求发起的时间
    private long it;
    //签名
    private String sig = "";
    /**
     * Defaults to "imei" and changes only through setIdentify_type; nothing here ties it to which
     * identifier fields actually hold values.
     */
    private String identify_type = "imei";

    /**
     * A string carrier code kept apart from the int operator field; it starts null, so callers
     * reading it must handle that case.
     */
    private String operatorCode;

    //Android ID
    private String android_id = "";
    //mac地址
    private String mac = "";
    //imei号
    private String imei = "";
    //OAID
    private String oaid = "";
    //GAID
    private String gaid = "";
    //设备厂商
    private String vendor = "";
    //设备型号
    private String model = "";

    //系统版本
    private String os_version;
    /**
     * Has no initializer, so it reads 0 until setDeviceType runs; os_version above likewise stays
     * null until it is set.
     */
    private int deviceType;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    //应用版本名称
    private String appVersion = "";
    //应用版本号
    private String appVersionCode = "";
    //MCC信息
    private String mcc;
    //SDK启动标记
    private String boot_mark = "";
    //SDK更新标记
    private String update_mark = "";
    //获取HMS SDK版本号
    private String vercode_of_hms = "";
    //获取AGSDK版本号
    private String vercode_of_ag = "";
    //UA信息
    private String userAgent = "";
    //IP地址，默认为"client"
    private String devIp = "client";
    //API版本号，默认为1
    private String apiVersion = "1";
    //设备来源
    private int os = 1;
    //系统名称
    private String osStr = "android";
    //分辨率宽
    private int width;
    //分辨率高
    private int height;
    //DPI-宽
    private float wDpi;
    //DPI-高
    private float hDpi;
    //设备连接网络情况
    private int network;
    //运营商
    private int operator;
    //设备UDID
    private String udid;
    //地理位置信息
    private GpsLocation gps;
    /**
     * Like it, a long that stays 0 until its setter runs; neither field is stamped with a time
     * automatically.
     */
    private long fit;

    /**
     * Does no work: every value comes from the field initializers, so a caller must set each field
     * the request needs.
     */
    public DeviceInfo() {
    }


    public long getIt() {
        return it;
    }

    public void setIt(long it) {
        this.it = it;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public String getAndroid_id() {
        return android_id;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }


    public String getGaid() {
        return gaid;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * os defaults to 1 and osStr to "android"; the two setters are independent, so changing one
     * does not update the other.
     */
    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    /**
     * Returns null until setMcc is called, unlike the string fields that default to "".
     */
    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getUserAgent() {
        // TextUtils.isEmpty is true for both null and "", so after construction or
        // setUserAgent(null) the first call asks UserAgentHelper and caches the result in the
        // field. A non-empty value is returned as it is. If the helper also yields an empty value,
        // each later call asks it again.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = UserAgentHelper.getUserAgent();
        }
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getDevIp() {
        return devIp;
    }

    public void setDevIp(String devIp) {
        this.devIp = devIp;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public String getOsStr() {
        return osStr;
    }

    public void setOsStr(String osStr) {
        this.osStr = osStr;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getWDpi() {
        return wDpi;
    }

    public void setWDpi(float wDpi) {
        this.wDpi = wDpi;
    }

    public float getHDpi() {
        return hDpi;
    }

    public void setHDpi(float hDpi) {
        this.hDpi = hDpi;
    }

    public int getNetwork() {
        return network;
    }

    public void setNetwork(int network) {
        this.network = network;
    }

    public int getOperator() {
        return operator;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    /**
     * Backed by the appVersion field despite the accessor name; it starts as "" and
     * setAppVersionName replaces it.
     */
    public String getAppVersionName() {
        return appVersion;
    }

    public void setAppVersionName(String AppVersion) {
        this.appVersion = AppVersion;
    }


    public String getVercode_of_hms() {
        return vercode_of_hms;
    }

    public void setVercode_of_hms(String vercode_of_hms) {
        this.vercode_of_hms = vercode_of_hms;
    }


    public String getVercode_of_ag() {
        return vercode_of_ag;
    }

    public void setVercode_of_ag(String vercode_of_ag) {
        this.vercode_of_ag = vercode_of_ag;
    }

    /**
     * There is no default location: this returns null until setGps stores one.
     */
    public GpsLocation getGps() {
        return gps;
    }

    public void setGps(GpsLocation gps) {
        this.gps = gps;
    }

    public String getBoot_mark() {
        return boot_mark;
    }

    public void setBoot_mark(String boot_mark) {
        this.boot_mark = boot_mark;
    }

    public String getUpdate_mark() {
        return update_mark;
    }

    public void setUpdate_mark(String update_mark) {
        this.update_mark = update_mark;
    }

    public String getIdentify_type() {
        return identify_type;
    }

    public void setIdentify_type(String identify_type) {
        this.identify_type = identify_type;
    }

    public long getFit() {
        return fit;
    }

    public void setFit(long fit) {
        this.fit = fit;
    }

    /**
     * 获取当前SDK的版本号.
     */
    public String getSdkVersionCode(){
       // Not stored on the instance: each call reads the global PtgAdSdk config, so the result
       // reflects that config at call time, not when the other fields were filled.
       return PtgAdSdk.getConfig().getSdkVersionCode();
    }

    /**
     * 获取当前SDK的版本名称.
     */
    public String getSdkVersionName(){
        // Reads the same global config as getSdkVersionCode on every call, so both values follow
        // any change to it.
        return PtgAdSdk.getConfig().getSdkVersionName();
    }


}
