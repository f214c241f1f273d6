/*
 * Exposes the social utilities settings entry from AppSettings through a static field, which is
 * read once when the class is initialized and shared by every caller.
 */
package tv.solrozo.components.social;

import tv.solrozo.base.utils.AppSettings;
import tv.solrozo.base.utils.SettingsEntry;

public abstract class SocialUtilsProvider {
    public static final SettingsEntry provider = AppSettings.Companion.getSocialUtils();

    public static final SettingsEntry getProvider() {
        return provider;
    }
}
