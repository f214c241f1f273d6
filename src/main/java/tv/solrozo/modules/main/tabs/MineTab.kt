package tv.solrozo.modules.main.tabs

import org.greenrobot.eventbus.EventBus

/**
 * One page of the mine pager: the id is the pager item id, path and arguments open the page.
 */
class MineTab(
    val id: Long,
    val key: String,
    val title: String,
    val path: String,
    val arguments: String? = null,
    val isDefaultChecked: Boolean = false,
    val useSingleColumn: Boolean = false,
)

/**
 * The mine tabs MainModule builds, the page shown and the count each page reported.
 */
object MineTabs {
    var tabs: List<MineTab> = emptyList()

    private var currentIndex = 0
    private val counts = hashMapOf<Int, Int>()

    fun setCurrentTab(index: Int) {
        currentIndex = index
    }

    fun getCurrentTab(): Int = currentIndex

    /**
     * The last count of each tab, in tab order; 0 where none was reported.
     */
    fun tabCounts(): List<Int> = tabs.indices.map { counts[it] ?: 0 }

    /**
     * Stores the count of the tab at index and tells the tab bar.
     */
    fun updateTabSum(index: Int, count: Int) {
        counts[index] = count
        EventBus.getDefault().post(UpdateTabSumEvent(index, count))
    }

    /**
     * The id of the tab that lists the published works.
     */
    fun getWorkTabId(): Long? = tabs.firstOrNull { it.key == "my_work" }?.id

    fun getCurrentTabId(): Long? = tabs.getOrNull(currentIndex)?.id

    fun getTabIdIndex(id: Long?): Int? = tabs.indexOfFirst { it.id == id }.takeIf { it >= 0 }
}

/**
 * A mine tab's item count changed.
 */
class UpdateTabSumEvent(
    val position: Int,
    val count: Int,
)
