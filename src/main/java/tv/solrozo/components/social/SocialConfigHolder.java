/*
 * Caches the AppValueMap from AppProfiles.INSTANCE.getTiktokAppId() in a static final field, read
 * once at class initialization and returned by the getter.
 */
package tv.solrozo.components.social;

import tv.solrozo.base.utils.AppProfiles;
import tv.solrozo.base.utils.AppValueMap;

/**
 * 缓存社交配置
 */
public abstract class SocialConfigHolder {
    public static final AppValueMap socialConfig = AppProfiles.INSTANCE.getTiktokAppId();

    public static final AppValueMap getSocialConfig() {
        return socialConfig;
    }
}
