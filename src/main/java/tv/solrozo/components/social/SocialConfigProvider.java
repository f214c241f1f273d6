/*
 * Exposes the social settings entry from AppSettings through a static field, which is read once
 * when the class is initialized.
 */
package tv.solrozo.components.social;

import tv.solrozo.base.utils.AppSettings;
import tv.solrozo.base.utils.SettingsEntry;

public abstract class SocialConfigProvider {
    public static final SettingsEntry config = AppSettings.Companion.getSocialConfig();

    /**
     * Returns the same instance held in the field on every call.
     */
    public static final SettingsEntry getConfig() {
        return config;
    }
}
