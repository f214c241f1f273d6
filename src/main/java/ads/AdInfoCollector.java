/*
 * Builds the parameters for an ad request by collecting app and device fields from AppConfig and
 * from the SdkInfo held by NetworkManager2, together with adList, into one map. It serializes that
 * map to JSON with JsonUtil, encrypts the JSON with Crypto and a fixed key, and stores the result
 * as a single entry in params. isReady always returns true, and getToken returns whatever token a
 * caller assigned. Callers fill adList and token beforehand, because buildDeviceInfo and getToken
 * read them exactly as they are.
 */
package ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdInfoCollector extends BaseConfig {

    /**
     * Placed into the payload unchanged; it starts empty, so an empty list is serialized when
     * nothing was added.
     */
    public List adList;

    public Map params;

    public String token;

    public AdInfoCollector() {
        this.params = new HashMap();
        this.adList = new ArrayList();
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final Map buildDeviceInfo() {
        Map info = new HashMap();

        AppConfig appConfig = AppConfig.InstanceHolder.instance;
        String appId = DeviceInfo.getAppId(appConfig.application);
        SdkInfo sdkInfo = NetworkManager2.getInstance().request;

        // Values are not checked, so a null SDK field goes into the map as null and its output is
        // left to JsonUtil.
        info.put(StringDecoder.decrypt("vueje"), appId);
        info.put(StringDecoder.decrypt("vb"), sdkInfo.getVersion());
        info.put(StringDecoder.decrypt("pt"), StringDecoder.decrypt("boespje"));
        info.put(StringDecoder.decrypt("ptw"), sdkInfo.brand);
        info.put(StringDecoder.decrypt("efwjdf`uzqf"), sdkInfo.deviceType);
        info.put(StringDecoder.decrypt("dpoofdujpo`uzqf"), sdkInfo.connectionType);
        info.put(StringDecoder.decrypt("dbssjfs"), sdkInfo.carrier);
        info.put(StringDecoder.decrypt("npefm"), sdkInfo.model);
        info.put(StringDecoder.decrypt("csboe"), sdkInfo.vendor);
        info.put(StringDecoder.decrypt("xjeui"), sdkInfo.width);
        info.put(StringDecoder.decrypt("ifjhiu"), sdkInfo.height);
        info.put(StringDecoder.decrypt("pbje"), sdkInfo.oaid);
        info.put(StringDecoder.decrypt("jnfj"), sdkInfo.imei);
        info.put(StringDecoder.decrypt("nbd"), sdkInfo.mac);
        info.put(StringDecoder.decrypt("telw"), sdkInfo.sdkType);

        String appId2 = appConfig.config.getAppId();
        info.put(StringDecoder.decrypt("bqq`je"), appId2);

        info.put(StringDecoder.decrypt("bb"), adList);

        // Only the encrypted JSON leaves this method. params is the same map on every call, so a
        // repeated call overwrites that one entry and returns the same object.
        String json = JsonUtil.toJSONString(info);
        String edata = Crypto.encrypt(json, StringDecoder.decrypt("zlbevtdOP8Y9E6Oz"));
        params.put(StringDecoder.decrypt("ebub"), edata);

        return params;
    }

    @Override
    public final String getToken() {
        return token;
    }
}
