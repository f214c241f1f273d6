/*
 * A preference store with one string property, certStr, read and written through a
 * StringPreference delegate.
 */
package app.storage

import android.app.Application
import tv.solrozo.libraries.utils.PreferenceStore
import tv.solrozo.libraries.utils.StringPreference

class CertPreferences(
    application: Application,
    storeName: String,
) : PreferenceStore(application, storeName) {

    var certStr by StringPreference()

}
