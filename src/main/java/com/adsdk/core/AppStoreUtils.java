/*
 * Detects the device vendor from android.os.Build and reads installed package version codes
 * through the package manager. It looks up the vendor's app store and the Huawei HMS core package.
 * Every public lookup returns an empty string instead of null or an exception, so callers can pass
 * the result on directly.
 */
package com.adsdk.core;

import android.content.pm.PackageInfo;
import android.os.Build;

import com.torvalia.adsdk.lib.PtgAdSdk;

public final class AppStoreUtils {

    public static String encodedValueOne = "OlRtJURl";
    public static String encodedValueTwo = "JEh6PQ==";
    public static String encodedValueThree = "PVF8PQ==";
    public static String encodedValueFour = "IERoP0g=";
    public static String encodedValueFive = "Ok5iPVM=";
    public static String encodedValueSix = "KkhtPUxl";

    /**
     * 是否为荣耀设备
     * @return 是否为荣耀设备
     */
    public static boolean isHonorDevice() {
        try {
            String brand = Build.BRAND;
            String manufacturer = Build.MANUFACTURER;
            // Brand and manufacturer are each compared case-insensitively against "HONOR", and a
            // match on either one is enough. A null field simply does not match.
            if (brand != null && brand.equalsIgnoreCase("HONOR")) {
                return true;
            }
            if (manufacturer != null && manufacturer.equalsIgnoreCase("HONOR")) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取hms版本，非华为设备返回空串
     * @return hms版本
     */
    public static String directGetHmsVersionCode() {
        // Returns "" straight away on non-Huawei ROMs as judged by RomUtils.isHuawei, without
        // querying the package manager.
        if(!RomUtils.isHuawei()) return "";
        String hwHmsVersionCode = getVersionCode("com.huawei.hwid");
        return hwHmsVersionCode != null ? hwHmsVersionCode: "";
    }

    /**
     * 获取对应应用市场的版本号
     */
    public static String getAppStoreVer() {
        try {
            // Stays null when the manufacturer matches no branch. The method then returns "".
            String versionCode = null;;
            String appMarketPkg = "com.huawei.appmarket";

            // 华为
            if (RomUtils.isHuawei()) {
                appMarketPkg = "com.huawei.appmarket";
                versionCode = getVersionCode(appMarketPkg);
            } else {
                String manufacturer = Build.MANUFACTURER;
                if (manufacturer.equalsIgnoreCase("vivo")) {
                    appMarketPkg = "com.bbk.appstore";
                    versionCode = getVersionCode(appMarketPkg);
                } else if (manufacturer.equalsIgnoreCase("xiaomi")) {
                    appMarketPkg = "com.xiaomi.market";
                    versionCode = getVersionCode(appMarketPkg);
                } else if (manufacturer.equalsIgnoreCase("oppo")) {
                    // On OPPO devices the store package depends on the OS level. API 28 and above
                    // queries com.heytap.market, and anything lower queries com.oppo.market.
                    if(Build.VERSION.SDK_INT >= 28){
                        appMarketPkg = "com.heytap.market";
                    }else{
                        appMarketPkg = "com.oppo.market";
                    }
                    versionCode = getVersionCode(appMarketPkg);
                }
            }
            return versionCode != null ? versionCode : "";
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取包的版本号
     * @param packageName 包名
     * @return 版本号
     */
    private static String getVersionCode (String packageName){
        try {
            // Flags 0 requests only basic package info. A package that is not installed throws,
            // and the catch turns that into null.
            PackageInfo info = PtgAdSdk.getContext().getPackageManager().getPackageInfo(packageName, 0);
            if (info == null) {
                return null;
            }
            // Uses the int versionCode field, rendered as a decimal string, for example 110301
            // becomes "110301".
            return String.valueOf(info.versionCode);
        }catch (Exception e){
            return null;
        }
    }
}
