/*
 * Keeps the main screen's navigation state in one singleton. setTab announces each tab change
 * through the default EventBus, while selectFragmentType resets the tab to that type's default
 * without posting an event.
 */
package tv.solrozo.components.custom

import org.greenrobot.eventbus.EventBus
import tv.solrozo.base.utils.AppProfiles

object MainNavigator {
    val tabs: List<MainTab> = arrayListOf(MainTab.Flow, MainTab.KTV, MainTab.Chat, MainTab.Mine)
    var fragmentType: MainFragmentType = MainFragmentType.Main
    var currentTab: MainTab = MainTab.Flow

    fun setTab(tab: MainTab) {
        currentTab = tab
        EventBus.getDefault().post(TabSwitchEvent(currentTab))
    }

    fun selectFragmentType(type: String?) {
        // A null type falls back to the profile default.
        fragmentType = MainFragmentType.fromValue(type ?: AppProfiles.defaultFragmentType.resolveForCurrentApp())
        currentTab = fragmentType.defaultTab
    }

    fun isCurrentTab(tab: MainTab) = currentTab == tab

}
