/*
 * Holds two persisted settings in the "AppSettingsV2" store: a version code and a privacy-dialog
 * flag that starts true.
 */
package tv.solrozo

import tv.solrozo.libraries.utils.BooleanPreference
import tv.solrozo.libraries.utils.IntPreference
import tv.solrozo.libraries.utils.PreferenceStore

class AppSettings(application: android.app.Application) : PreferenceStore(application, "AppSettingsV2") {
    var versionCode by IntPreference()
    var showPrivacyDialog by BooleanPreference(true)
}
