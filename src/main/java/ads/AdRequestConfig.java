package ads;

import android.app.Application;
import android.text.TextUtils;

import com.talnobex.insightvision.openadsdk.api.FanTiAppConfig;

import java.util.HashMap;
import java.util.Map;

public final class AdRequestConfig extends BaseConfig {

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getUrl() {
        if (NetworkManager2.getInstance().testMode) {
            return StringDecoder.decode("iuuqt;00qsf.zl.ttq/be/zpvlv/dpn0vojpo0tel0dpogjh");
        }

        return StringDecoder.decode("iuuqt;00ttq/jzudeo/dpn0vojpo0tel0dpogjh");
    }

    @Override
    public final Map buildParams() {

        Map<String, Object> params = new HashMap<>();

        AppConfig config = AppConfig.Holder.INSTANCE;

        Application app = config.application;
        FanTiAppConfig sdkConfig = config.config;
        SdkInfo sdkInfo = NetworkManager2.getInstance().sdkInfo;

        final String appId = sdkConfig.getAppId();

        params.put(StringDecoder.decode("sfr`je"), requestId());
        params.put(StringDecoder.decode("bqq`je"), appId);
        final String deviceId = DeviceInfo.getDeviceId(app);
        params.put(StringDecoder.decode("efwjdf`je"), deviceId);
        params.put(StringDecoder.decode("qbdlbhf`obnf"), sdkInfo.packageName);
        params.put(StringDecoder.decode("qbdlbhf`wfstjpo"), sdkInfo.packageVersion);
        params.put(StringDecoder.decode("tel`wfstjpo"), sdkInfo.sdkVersion);
        params.put(StringDecoder.decode("pt"), StringDecoder.decode("boespje"));
        params.put(StringDecoder.decode("ptw"), sdkInfo.osVersion);
        params.put(StringDecoder.decode("efwjdf`uzqf"), sdkInfo.deviceType);
        params.put(StringDecoder.decode("dpoofdujpo`uzqf"), sdkInfo.connectionType);
        String carrier = sdkInfo.carrier;
        carrier = TextUtils.isEmpty(carrier) ? " " : carrier;
        params.put(StringDecoder.decode("dbssjfs"), carrier);
        params.put(StringDecoder.decode("npefm"), sdkInfo.model);
        params.put(StringDecoder.decode("csboe"), sdkInfo.brand);
        params.put(StringDecoder.decode("ujnftubnq"), System.currentTimeMillis());
        params.put(StringDecoder.decode("vnfoh[je"), sdkInfo.umengZid);
        params.put(StringDecoder.decode("vnfohJe"), sdkInfo.umengId);
        final String sha = Crypto.getAppSha(app);
        params.put(StringDecoder.decode("bqq`tib"), Crypto.encrypt(sha, StringDecoder.decode("zlbevtdOP8Y9E6Oz")));

        return params;
    }
}
