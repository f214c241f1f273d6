/*
 * Loads a year ranking list in pages: getRankList fetches page 1 and replaces the list, and
 * loadMoreRankList fetches the next page and appends it.
 */
package tv.solrozo.modules.main.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.VMViewModel
import tv.solrozo.base.http.NetworkManager

class RankViewModel : VMViewModel() {
    val rankList = MutableLiveData<List<RankInfo>>()
    /**
     * Last page loaded; it advances only after a request succeeds, so a failed load asks for the
     * same page again.
     */
    var page = 1
    var isLoading = false
    var hasMore = true

    fun getRankList() {
        viewModelScope.launch {
            try {
                getLiveData().postValue(true)
                val response =
                    NetworkManager.request(
                        YearRankingRequest(1),
                        GetYearRankResponse::class
                    )
                // Reset only once page 1 arrives, so a failed refresh keeps the old paging state.
                page = 1
                hasMore = true
                rankList.postValue(response.data.list)
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                getLiveData().postValue(false)
            }
        }
    }

    fun loadMoreRankList() {
        if (!isLoading && hasMore) {
            viewModelScope.launch {
                try {
                    isLoading = true
                    val response =
                        NetworkManager.request(
                            YearRankingRequest(page + 1),
                            GetYearRankResponse::class
                        )
                    // An empty page sets hasMore to false, so later loadMoreRankList calls do
                    // nothing until getRankList runs.
                    page++
                    hasMore = response.data.list.isNotEmpty()
                    // A null list counts as empty; for example, 20 items held plus 20 fetched
                    // posts 40.
                    val currentList = rankList.value ?: emptyList()
                    rankList.postValue(currentList + response.data.list)
                } catch (e: Throwable) {
                    e.printStackTrace()
                } finally {
                    isLoading = false
                }
            }
        }
    }
}
