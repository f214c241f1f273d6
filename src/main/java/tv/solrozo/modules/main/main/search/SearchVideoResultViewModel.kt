/*
 * Keeps the result list for one search tab as LiveData that starts empty and is both read and
 * posted by the presenter, plus a hasMore flag starting true.
 */
package tv.solrozo.modules.main.main.search

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.modules.main.components.work.PlayableWork

class SearchVideoResultViewModel: BaseViewModel<SearchVideoResultArguments>() {
    private val videoList: MutableLiveData<List<PlayableWork>> = MutableLiveData(listOf())
    fun getVideoList(): MutableLiveData<List<PlayableWork>> {
        return videoList
    }

    var hasMore = true
}
