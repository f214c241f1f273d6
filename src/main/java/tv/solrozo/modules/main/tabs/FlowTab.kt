package tv.solrozo.modules.main.tabs

import org.greenrobot.eventbus.EventBus

/**
 * One page of the flow pager. The id is the pager item id, path and arguments open the page
 * through the ScreenRouter, and key matches the tabName in the page's arguments.
 */
class FlowTab(
    val id: Long,
    val key: String,
    val fullTitle: String,
    val shortTitle: String,
    val path: String,
    val arguments: String? = null,
    val isDefaultChecked: Boolean = false,
    val useSingleColumn: Boolean = false,
)

/**
 * The flow tabs MainModule builds, and the one currently selected.
 */
object FlowTabs {
    var tabs: List<FlowTab> = emptyList()

    private var currentIndex = -1

    /**
     * The selected tab; before any selection, the default one.
     */
    fun currentTab(): FlowTab =
        tabs.getOrNull(currentIndex) ?: tabs.first { it.isDefaultChecked }

    /**
     * Selects the tab at index and tells the pages with a FlowTabChangeEvent.
     */
    fun selectTab(index: Int) {
        val tab = tabs.getOrNull(index) ?: return
        currentIndex = index
        EventBus.getDefault().post(FlowTabChangeEvent(tab))
    }

    /**
     * Whether the tab keyed tabName is the selected flow tab.
     */
    fun isFlowTab(tabName: String): Boolean =
        tabs.isNotEmpty() && currentTab().key == tabName

    /**
     * The default tab keeps its first work on disk, to show before the first page loads.
     */
    fun isCachedTab(tabName: String): Boolean =
        tabs.firstOrNull { it.isDefaultChecked }?.key == tabName
}

/**
 * Posted when another flow tab is selected.
 */
class FlowTabChangeEvent(
    val tab: FlowTab,
)

/**
 * Asks the flow tab bar to read its titles again.
 */
class FlowTabTitleRefreshEvent
