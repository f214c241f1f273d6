package ads;

import android.app.Application;

import com.talnobex.insightvision.openadsdk.api.FanTiAppConfig;

public final class AppConfig {
    public Application application;
    public FanTiAppConfig config;

    public AppConfig() {
    }

    public static abstract class Holder {
        public static final AppConfig INSTANCE = new AppConfig();
    }
}
