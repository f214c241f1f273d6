/*
 * Holds the search screen's state across view recreation: the full recommendation list, plus the
 * shown subset and the history as LiveData. Both LiveData start empty, which the presenter treats
 * as not yet loaded.
 */
package tv.solrozo.modules.main.main.search

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments

class SearchMainViewModel : BaseViewModel<NoneArguments>() {

    var recommendList: List<SearchRecommendItem> = emptyList()
    val recommendLiveData = MutableLiveData<List<SearchRecommendItem>>(emptyList())
    val historyLiveData = MutableLiveData<List<String>>(emptyList())
}
