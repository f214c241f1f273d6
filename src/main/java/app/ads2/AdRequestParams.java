package app.ads2;

import android.app.Application;
import android.text.TextUtils;

import com.talnobex.insightvision.openadsdk.api.FanTiAppConfig;

import java.util.HashMap;
import java.util.Map;

public final class AdRequestParams extends BaseRequestBuilder {

    @Override
    public final Map bodyParams() {
        Map map = new HashMap();
        AdConfig adConfig = AdConfig.Holder.INSTANCE;
        Application application = adConfig.application;
        FanTiAppConfig fanTiAppConfig = adConfig.appConfig;
        DeviceInfo deviceInfo = AppEnvironment.getInstance().config;
        String appId = fanTiAppConfig.getAppId();
        map.put(StringDecryptor.decrypt("sfr`je"), BaseRequestBuilder.buildUserAgentSeed());
        map.put(StringDecryptor.decrypt("bqq`je"), appId);
        map.put(StringDecryptor.decrypt("efwjdf`je"), DeviceInfoUtil.getDeviceId(application));
        map.put(StringDecryptor.decrypt("qbdlbhf`obnf"), deviceInfo.b);
        map.put(StringDecryptor.decrypt("qbdlbhf`wfstjpo"), deviceInfo.c);
        map.put(StringDecryptor.decrypt("tel`wfstjpo"), deviceInfo.d);
        map.put(StringDecryptor.decrypt("pt"), StringDecryptor.decrypt("boespje"));
        map.put(StringDecryptor.decrypt("ptw"), deviceInfo.f);
        map.put(StringDecryptor.decrypt("efwjdf`uzqf"), deviceInfo.g);
        map.put(StringDecryptor.decrypt("dpoofdujpo`uzqf"), deviceInfo.h);
        String str = deviceInfo.q;
        if (TextUtils.isEmpty(str)) {
            str = " ";
        }
        map.put(StringDecryptor.decrypt("dbssjfs"), str);
        map.put(StringDecryptor.decrypt("npefm"), deviceInfo.k);
        map.put(StringDecryptor.decrypt("csboe"), deviceInfo.l);
        map.put(StringDecryptor.decrypt("ujnftubnq"), Long.valueOf(System.currentTimeMillis()));
        map.put(StringDecryptor.decrypt("vnfoh[je"), deviceInfo.r);
        map.put(StringDecryptor.decrypt("vnfohJe"), deviceInfo.s);
        String appDigest = CryptoUtil.getAppDigest(application);
        map.put(StringDecryptor.decrypt("bqq`tib"), CryptoUtil.encrypt(appDigest, StringDecryptor.decrypt("zlbevtdOP8Y9E6Oz")));
        return map;
    }

    @Override
    public final String getUrl() {
        return StringDecryptor.decrypt(AppEnvironment.getInstance().userAgentLoaded ? "iuuqt;00qsf.zl.ttq/be/zpvlv/dpn0vojpo0tel0dpogjh" : "iuuqt;00ttq/jzudeo/dpn0vojpo0tel0dpogjh");
    }

    @Override
    public final boolean isJsonBody() {
        return true;
    }
}
