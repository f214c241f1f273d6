package tv.solrozo.components

import android.app.Application
import tv.solrozo.libraries.utils.PreferenceStore
import tv.solrozo.libraries.utils.StringPreference

/**
 * Preferences of the components module, stored in the PreferenceStore named by the caller.
 */
class ComponentsSettings(
    application: Application,
    name: String
) : PreferenceStore(application, name) {

    // The OAID SDK certificate last fetched from the server, empty until one arrives
    var certStr by StringPreference("")
}
