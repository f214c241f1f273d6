/*
 * Builds the JSON body for an ad request and picks the endpoint URL. The body is assembled from
 * three sources: the current ad slot, the app and device details held by AppEnvironment, and the
 * app id from the AdConfig2 singleton. bodyParams puts an impression list, an app object, a device
 * object and an empty user object into one map, each under a key produced by StringCipher.decrypt.
 * isJsonBody tells the base builder to send that map as JSON, and extraParams adds nothing.
 */
package app.ads2;

import static app.ads2.StringCipher.decrypt;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.net.request.ad.AdAppInfo;
import com.talnobex.insightvision.openadsdk.net.request.ad.AdDeviceInfo;
import com.talnobex.insightvision.openadsdk.net.request.ad.AdImpInfo;
import com.talnobex.insightvision.openadsdk.net.request.ad.AdUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdRequest extends BaseRequestBuilder {

    @Override
    public final boolean isJsonBody() {
        return true;
    }

    /**
     * Every call builds a fresh map with a new token from BaseRequestBuilder.newToken. adParams
     * must already be set, because its ad slot is read without a null check.
     */
    @Override
    public final Map bodyParams() {
        AdConfig2 config = AdConfig2.Holder.INSTANCE;
        Map params = new HashMap();
        String appId = config.sdkConfig.getAppId();
        params.put(decrypt("je"), BaseRequestBuilder.newToken());
        params.put(decrypt("bqw"), decrypt("w2/1/2"));
        params.put(decrypt("bqq`je"), appId);

        // Only one impression is sent. The slot id fills both the pid and the slot_id fields.
        List impList = new ArrayList();
        AdImpInfo impInfo = new AdImpInfo();
        impInfo.setId(decrypt("1"));
        AdSlot adSlot = this.adParams.getAdSlot();
        impInfo.setPid(adSlot.getSlotId());
        impInfo.setWidth(adSlot.getWidth());
        impInfo.setHeight(adSlot.getHeight());
        impInfo.setAd_num(adSlot.getAdCount());
        impInfo.setSlot_id(adSlot.getSlotId());
        impList.add(impInfo);
        params.put(decrypt("jnq"), impList);

        AdAppInfo appInfo = new AdAppInfo();
        DeviceInfo deviceInfo = AppEnvironment.getInstance().deviceInfo;
        appInfo.setName(deviceInfo.appName);
        appInfo.setPackage_name(deviceInfo.packageName);
        appInfo.setPackage_version(deviceInfo.packageVersion);
        appInfo.setSdk_version(deviceInfo.sdkVersion);
        params.put(decrypt("bqq"), appInfo);

        AdDeviceInfo adDeviceInfo = new AdDeviceInfo();
        adDeviceInfo.setUa(deviceInfo.getUserAgent());
        adDeviceInfo.setOs(decrypt("boespje"));
        adDeviceInfo.setOsv(deviceInfo.osVersion);
        adDeviceInfo.setDevice_type(deviceInfo.deviceType);
        adDeviceInfo.setConnection_type(deviceInfo.connectionType);
        adDeviceInfo.setCarrier(deviceInfo.carrier);
        adDeviceInfo.setModel(deviceInfo.model);
        adDeviceInfo.setBrand(deviceInfo.brand);
        adDeviceInfo.setWidth(deviceInfo.screenWidth);
        adDeviceInfo.setHeight(deviceInfo.screenHeight);
        adDeviceInfo.setOaid(deviceInfo.oaid);
        adDeviceInfo.setImei(deviceInfo.imei);
        adDeviceInfo.setMac(deviceInfo.mac);
        // The same device id fills both the device id and the utdid fields, and androidId likewise
        // fills both aaid and android_id.
        String deviceId = DeviceIdProvider.getDeviceId(config.context);
        adDeviceInfo.setDevice_id(deviceId);
        adDeviceInfo.setUtdid(deviceId);
        adDeviceInfo.setSdkv(deviceInfo.sdkVersion);
        adDeviceInfo.setAaid(deviceInfo.androidId);
        adDeviceInfo.setAndroid_id(deviceInfo.androidId);
        adDeviceInfo.setUmengId(deviceInfo.umengId);
        adDeviceInfo.setUmengZid(deviceInfo.umengZid);
        params.put(decrypt("efwjdf"), adDeviceInfo);

        // The user object is sent with no fields set.
        AdUserInfo userInfo = new AdUserInfo();
        params.put(decrypt("vtfs"), userInfo);
        return params;
    }

    /**
     * The endpoint depends on AppEnvironment.userAgentLoaded, so the URL returned can change
     * between calls once that flag changes.
     */
    @Override
    public final String getUrl() {
        return decrypt(AppEnvironment.getInstance().userAgentLoaded ? "iuuqt;00qsf.zl.ttq/be/zpvlv/dpn0vojpo0tel0be" : "iuuqt;00ttq/jzudeo/dpn0vojpo0tel0be");
    }

    /**
     * No extra parameters are supplied, and callers receive null rather than an empty map.
     */
    @Override
    public final Map extraParams() {
        return null;
    }
}
