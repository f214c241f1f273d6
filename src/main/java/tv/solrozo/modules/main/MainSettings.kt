package tv.solrozo.modules.main

import android.app.Application
import tv.solrozo.libraries.utils.BooleanPreference
import tv.solrozo.libraries.utils.PreferenceStore

/**
 * Preferences for this module, stored in the PreferenceStore named by the caller.
 */
class MainSettings(
    application: Application,
    name: String
) : PreferenceStore(application, name) {

    /**
     * Set once the user agreed to the first-run guide on the main screen.
     */
    var isAgreed by BooleanPreference(false)

    /**
     * Whether flow tabs show their full titles rather than the short ones.
     */
    private var fullTitles by BooleanPreference(true)

    /**
     * Whether the mine screen may still ask to turn notifications on.
     */
    private var notificationTip by BooleanPreference(true)

    fun isEnabled(): Boolean = fullTitles

    fun isNotificationTipEnabled(): Boolean = notificationTip

    fun setNotificationTipEnabled(enabled: Boolean) {
        notificationTip = enabled
    }
}
