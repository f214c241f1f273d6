package tv.solrozo.modules.main.main.search

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments

/**
 * users starts as an empty list rather than null, so observers can read it before any search.
 */
class SearchUserResultViewModel : BaseViewModel<NoneArguments>() {
    var keyword: String? = null
    var loading: Boolean = false
    val users = MutableLiveData(emptyList<SearchUser>())
    var hasMore: Boolean = true

    /**
     * The paging cursor the last page answered with; null before the first search.
     */
    var seq: String? = null
}
