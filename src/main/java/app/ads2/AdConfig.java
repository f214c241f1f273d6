package app.ads2;

import android.app.Application;

import com.talnobex.insightvision.openadsdk.api.FanTiAppConfig;

public final class AdConfig {

    public Application application;
    public FanTiAppConfig appConfig;

    public AdConfig() {
    }

    public static abstract class Holder {
        public static final AdConfig INSTANCE = new AdConfig();
    }
}
