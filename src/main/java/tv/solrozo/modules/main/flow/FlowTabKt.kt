package tv.solrozo.modules.main.flow

import tab.FlowTab
import tv.solrozo.modules.main.MainModule
import tv.solrozo.modules.main.MainSettings

fun FlowTab.getTabTitle(): String {
    // The cast throws if the settings are not MainSettings.
    return if ((MainModule.settings as MainSettings).isEnabled()) {
        fullTitle
    } else {
        shortTitle
    }
}
