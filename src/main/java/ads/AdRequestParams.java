/*
 * Builds the body and endpoint of an ad request. buildParams fills a map with a generated id, a
 * fixed decoded value, and the app id from AppConfig. It adds one impression taken from the
 * request's AdSlot, app and device objects copied from the SdkInfo held by NetworkManager2, and a
 * user object with no fields set. getUrl picks one of two decoded addresses from the
 * NetworkManager2 useAltUrl flag, getHeaders returns null and isEnabled returns true.
 */
package ads;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.net.request.ad.AdAppInfo;
import com.talnobex.insightvision.openadsdk.net.request.ad.AdDeviceInfo;
import com.talnobex.insightvision.openadsdk.net.request.ad.AdImpInfo;
import com.talnobex.insightvision.openadsdk.net.request.ad.AdUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告请求参数
 */
public final class AdRequestParams extends BaseConfig {

    @Override
    public final Map getHeaders() {
        // Returns null rather than an empty map, so any caller that merges these headers has to
        // handle null.
        return null;
    }

    @Override
    public final Map buildParams() {
        Map parmas = new HashMap<>();

        // 基本参数
        AppConfig appConfig = AppConfig.Holder.INSTANCE;
        String appId = appConfig.config.getAppId();
        // Every key and fixed value in this map is produced by StringDecoder.decrypt each time the
        // map is built.
        parmas.put(StringDecoder.decrypt("je"), BaseConfig.generateId());
        parmas.put(StringDecoder.decrypt("bqw"), StringDecoder.decrypt("w2/1/2"));
        parmas.put(StringDecoder.decrypt("bqq`je"), appId);

        // 广告位参数
        List imps = new ArrayList<>();
        // Only one impression entry is sent; the slot's ad count travels in ad_num instead of as
        // extra entries in the list.
        AdImpInfo adImpInfo = new AdImpInfo();
        adImpInfo.setId(StringDecoder.decrypt("1"));

        // adRequest comes from BaseConfig and must already hold a non-null AdSlot; a null at
        // either step throws NullPointerException.
        AdSlot adSlot = this.adRequest.getAdSlot();
        adImpInfo.setPid(adSlot.getSlotId());
        adImpInfo.setWidth(adSlot.getWidth());
        adImpInfo.setHeight(adSlot.getHeight());
        adImpInfo.setAd_num(adSlot.getAdCount());
        // The slot id is sent twice, as pid and as slot_id.
        adImpInfo.setSlot_id(adSlot.getSlotId());
        imps.add(adImpInfo);
        parmas.put(StringDecoder.decrypt("jnq"), imps);

        // App参数
        AdAppInfo adApp = new AdAppInfo();
        // The same SdkInfo instance supplies both the app block and the device block below.
        SdkInfo sdkInfo = NetworkManager2.getInstance().sdkInfo;
        adApp.setName(sdkInfo.appName);
        adApp.setPackage_name(sdkInfo.packageName);
        adApp.setPackage_version(sdkInfo.packageVersion);
        adApp.setSdk_version(sdkInfo.sdkVersion);
        parmas.put(StringDecoder.decrypt("bqq"), adApp);

        // 设备参数
        AdDeviceInfo adDevice = new AdDeviceInfo();
        adDevice.setUa(sdkInfo.getUserAgent());
        adDevice.setOs(StringDecoder.decrypt("boespje"));
        adDevice.setOsv(sdkInfo.osVersion);
        adDevice.setDevice_type(sdkInfo.deviceType);
        adDevice.setConnection_type(sdkInfo.connectionType);
        adDevice.setCarrier(sdkInfo.carrier);
        adDevice.setModel(sdkInfo.model);
        adDevice.setBrand(sdkInfo.brand);
        adDevice.setWidth(sdkInfo.screenWidth);
        adDevice.setHeight(sdkInfo.screenHeight);
        adDevice.setOaid(sdkInfo.oaid);
        adDevice.setImei(sdkInfo.imei);
        adDevice.setMac(sdkInfo.mac);
        // One value from DeviceInfo.getAppId fills both device_id and utdid, just as androidId
        // fills both aaid and android_id further down.
        String deviceId = DeviceInfo.getAppId(appConfig.context);
        adDevice.setDevice_id(deviceId);
        adDevice.setUtdid(deviceId);
        adDevice.setSdkv(sdkInfo.sdkVersion);
        adDevice.setAaid(sdkInfo.androidId);
        adDevice.setAndroid_id(sdkInfo.androidId);
        adDevice.setUmengId(sdkInfo.umengId);
        adDevice.setUmengZid(sdkInfo.umengZid);
        parmas.put(StringDecoder.decrypt("efwjdf"), adDevice);

        // 用户参数
        AdUserInfo adUserInfo = new AdUserInfo();
        // The user object is added with no fields set.
        parmas.put(StringDecoder.decrypt("vtfs"), adUserInfo);

        return parmas;
    }

    @Override
    public final String getUrl() {
        NetworkManager2 networkManager = NetworkManager2.getInstance();
        // useAltUrl is read on every call, so changing it on the shared NetworkManager2 switches
        // the endpoint from the next request onward.
        String url = networkManager.useAltUrl ?
                StringDecoder.decrypt("iuuqt;00qsf.zl.ttq/be/zpvlv/dpn0vojpo0tel0be") :
                StringDecoder.decrypt("iuuqt;00ttq/jzudeo/dpn0vojpo0tel0be");
        return url;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
