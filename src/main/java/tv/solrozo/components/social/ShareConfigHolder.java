/*
 * Caches the AppValueMap from AppProfiles.INSTANCE.getWechatAppId() in a static final field, read
 * once at class initialization and returned by the getter.
 */
package tv.solrozo.components.social;

import tv.solrozo.base.utils.AppProfiles;
import tv.solrozo.base.utils.AppValueMap;

/**
 * 分享配置持有者
 */
public abstract class ShareConfigHolder {
    public static final AppValueMap shareConfig = AppProfiles.INSTANCE.getWechatAppId();

    public static final AppValueMap getShareConfig() {
        return shareConfig;
    }
}
