/*
 * Holds the search screen's state apart from the fragment's view: the history and recommendation
 * lists as LiveData, both starting empty, a keyword, and the full recommendation list the
 * presenter picks from.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongSearchRecommendItem

internal class ChooseSongOnlineSearchViewModel : BaseViewModel<ChooseSongOnlineSearchArguments>() {

    val searchHistoryLiveData = MutableLiveData<List<String>>(emptyList())
    val recommendLiveData = MutableLiveData<List<OnlineSongSearchRecommendItem>>(emptyList())

    var searchKeyword: String = ""

    /**
     * The full fetched list; recommendLiveData carries only the random subset drawn from it.
     */
    private var recommendItems: List<OnlineSongSearchRecommendItem> = emptyList()
    fun getRecommendItems() = recommendItems

    fun setRecommendItems(recommendItems: List<OnlineSongSearchRecommendItem>) {
        this.recommendItems = recommendItems
    }
}
