/*
 * Picks a tab's fullTitle when MainSettings reports enabled, otherwise its shortTitle; other
 * settings types fail the cast.
 */
package tv.solrozo.modules.main.flow

import tv.solrozo.modules.main.MainModule
import tv.solrozo.modules.main.MainSettings
import tv.solrozo.modules.main.tabs.FlowTab

fun FlowTab.getTabTitle(): String {
    return if ((MainModule.settings as MainSettings).isEnabled()) {
        fullTitle
    } else {
        shortTitle
    }
}
