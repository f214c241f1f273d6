/*
 * A mutable record of device, app and network identifiers plus screen size, connection codes and
 * location. Callers fill and read it through the public fields, because every getter and setter is
 * private and usable only inside the class. The one value fixed up front is os, which the
 * constructor and setOs both set to 2. Every other field starts as null or 0 until something
 * assigns it.
 */
package com.adsdk.core;

public final class DeviceInfo {
    /**
     * Unlike every other field this one is private, so only the private setter and getter below
     * reach it.
     */
    private String advertisingId;
    public String androidId;
    public String appName;
    public String appVersion;
    public String bootMark;
    public String imei;
    public String ipAddress;
    public String osVersion;
    public String packageName;
    public String sdkVersion;
    public String serialNumber;
    public String uuid;
    public String updateMark;
    public String mac;
    public String model;
    public String oaid;
    public String vercode_of_hms;
    public String vercode_of_ag;
    public int width;
    public int height;
    public int deviceType;
    public int operator;
    public int network;
    /**
     * Starts at 2 and is reset to 2 by setOs; nothing in this class stores any other value, though
     * the public field can be overwritten directly.
     */
    public int os;
    /**
     * Read by getLocation, which substitutes a two-entry zero pair while this is null; no length
     * is checked here, so an array of any size may be stored.
     */
    public String[] location;

    public DeviceInfo() {
        // os is the only field given a non-default starting value; strings stay null and the other
        // ints stay 0.
        os = 2;
    }

    private void setBootMark(String bootMark) {
        this.bootMark = bootMark;
    }

    private void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    private void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    private String getUuid() {
        return uuid;
    }

    private void setUpdateMark(String updateMark) {
        this.updateMark = updateMark;
    }

    private String getAdvertisingId() {
        return advertisingId;
    }

    private String getAndroidId() {
        return androidId;
    }

    private String getAppName() {
        return appName;
    }

    private String getAppVersion() {
        return appVersion;
    }

    private String getBootMark() {
        return bootMark;
    }

    private int getDeviceType() {
        return deviceType;
    }

    private int getHeight() {
        return height;
    }

    private String getImei() {
        return imei;
    }

    private String getIp() {
        return ipAddress;
    }

    // Falls back to "0", "0" when no location has been set
    private String[] getLocation() {
        // Reading the field once into a local makes the null check and the returned value refer to
        // the same array, even if location is reassigned in between.
        String[] current = location;
        // A new fallback array is built on each call while the field is null, so a caller that
        // edits the returned pair never changes the stored field, which stays null.
        return current == null ? new String[]{"0", "0"} : current;
    }

    private String getMac() {
        return mac;
    }

    private String getModel() {
        return model;
    }

    private int getNetwork() {
        return network;
    }

    private String getOaid() {
        return oaid;
    }

    private int getOperator() {
        return operator;
    }

    private int getOs() {
        return os;
    }

    private String getOsVersion() {
        return osVersion;
    }

    private String getPackageName() {
        return packageName;
    }

    private String getSdkVersion() {
        return sdkVersion;
    }

    private String getUpdateMark() {
        return updateMark;
    }

    private String getVercode_of_ag() {
        return vercode_of_ag;
    }

    private String getVercode_of_hms() {
        return vercode_of_hms;
    }

    private int getWidth() {
        return width;
    }

    private void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * Takes no argument: it only restores the fixed value 2 that the constructor assigns.
     */
    private void setOs() {
        os = 2;
    }

    private void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    private void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Stores the caller's array reference itself, so later edits to that array show through
     * getLocation.
     */
    private void setLocation(String[] location) {
        this.location = location;
    }

    private void setIp(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    private String getSerialNumber() {
        return serialNumber;
    }

    private void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    private void setAppName(String appName) {
        this.appName = appName;
    }

    private void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    private void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    private void setHeight(int height) {
        this.height = height;
    }

    private void setImei(String imei) {
        this.imei = imei;
    }

    private void setMac(String mac) {
        this.mac = mac;
    }

    private void setModel(String model) {
        this.model = model;
    }

    private void setNetwork(int network) {
        this.network = network;
    }

    private void setOaid(String oaid) {
        this.oaid = oaid;
    }

    private void setOperator(int operator) {
        this.operator = operator;
    }

    private void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    private void setVercode_of_ag(String vercode_of_ag) {
        this.vercode_of_ag = vercode_of_ag;
    }

    private void setVercode_of_hms(String vercode_of_hms) {
        this.vercode_of_hms = vercode_of_hms;
    }

    private void setWidth(int width) {
        this.width = width;
    }
}
