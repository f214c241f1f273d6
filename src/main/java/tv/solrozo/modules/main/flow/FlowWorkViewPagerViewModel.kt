/*
 * Holds the paging state for the flow pager: the presenter reads and writes cursor, loading and
 * hasMore, and works drives the fragment's pages.
 */
package tv.solrozo.modules.main.flow

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.components.custom.MainTab
import tv.solrozo.components.custom.MainTabManager

class FlowWorkViewPagerViewModel : BaseViewModel<FlowWorkViewPagerArguments>() {
    var cursor: String? = null
    var loading = false
    var hasMore = true
    val works = MutableLiveData<List<FlowWork>>(emptyList())
    var tab: MainTab = MainTabManager.fragmentType.defaultTab
}
