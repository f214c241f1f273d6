/*
 * Stores this module's guide and tip flags and a resource version number in a named
 * PreferenceStore, exposing each preference object next to the delegated property so callers can
 * reach either the preference or its value.
 */
package tv.solrozo.modules.solrozo

import android.app.Application
import tv.solrozo.libraries.utils.BooleanPreference
import tv.solrozo.libraries.utils.IntPreference
import tv.solrozo.libraries.utils.PreferenceStore

class SolrozoSettings(
    application: Application,
    name: String
) : PreferenceStore(application, name) {

    /**
     * Reads as 0 until a value has been written.
     */
    val createResourceVersionDelegate = IntPreference(0)
    val hasShownMVWorkGuideDelegate = BooleanPreference(false)
    val hasShownMVWorkNextSegmentGuideDelegate = BooleanPreference(false)
    val doNotShowCreateFinishTipsDelegate = BooleanPreference(false)

    var createResourceVersion by createResourceVersionDelegate
    var hasShownMVWorkGuide by hasShownMVWorkGuideDelegate
    var hasShownMVWorkNextSegmentGuide by hasShownMVWorkNextSegmentGuideDelegate
    var doNotShowCreateFinishTips by doNotShowCreateFinishTipsDelegate
}
