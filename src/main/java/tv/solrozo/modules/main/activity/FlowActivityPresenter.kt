/*
 * Loads the activity list over the network in pages and writes each result into
 * FlowActivityViewModel, which the fragment observes. loadActivityList starts again at page 1 and
 * replaces the list. loadMoreActivities requests the next page and appends it, guarded by
 * loadingMore and hasMore. Any failure posts true to loadError.
 */
package tv.solrozo.modules.main.activity

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class FlowActivityPresenter : BasePresenter() {

    fun loadActivityList() {
        (viewModel as FlowActivityViewModel).viewModelScope.launch {
            try {
                // Paging state is reset only after a successful response. An empty first page sets
                // hasMore false, which stops load-more.
                val response = NetworkManager.request(
                    ActivityListRequest(1),
                    GetActivityResponse::class
                )
                (viewModel as FlowActivityViewModel).page = 1
                (viewModel as FlowActivityViewModel).hasMore = response.data.list.isNotEmpty()
                (viewModel as FlowActivityViewModel).activityList.postValue(response.data.list)
                (viewModel as FlowActivityViewModel).joinAmount.postValue(response.data.join_amount)
                (viewModel as FlowActivityViewModel).rankScheme = response.data.open_ranking_button
            } catch (e: Throwable) {
                e.printStackTrace()
                (viewModel as FlowActivityViewModel).loadError.postValue(true)
            }
        }
    }

    fun loadMoreActivities() {
        // If a load is already running or no pages remain, the call does nothing.
        if ((viewModel as FlowActivityViewModel).loadingMore || !(viewModel as FlowActivityViewModel).hasMore) {
            return
        }
        (viewModel as FlowActivityViewModel).viewModelScope.launch {
            try {
                (viewModel as FlowActivityViewModel).loadingMore = true
                // Example: with page 3 this requests page 4 and only then sets page to 4, so a
                // failed request retries the same page next time.
                val response = NetworkManager.request(
                    ActivityListRequest((viewModel as FlowActivityViewModel).page + 1),
                    GetActivityResponse::class
                )
                (viewModel as FlowActivityViewModel).page++
                (viewModel as FlowActivityViewModel).hasMore = response.data.list.isNotEmpty()
                // The new page is appended to the list the LiveData currently holds, or to an
                // empty list if none has been set.
                val originData = (viewModel as FlowActivityViewModel).activityList.value ?: emptyList()
                (viewModel as FlowActivityViewModel).activityList.postValue(originData + response.data.list)
                (viewModel as FlowActivityViewModel).joinAmount.postValue(response.data.join_amount)
                (viewModel as FlowActivityViewModel).rankScheme = response.data.open_ranking_button
            } catch (e: Throwable) {
                e.printStackTrace()
                (viewModel as FlowActivityViewModel).loadError.postValue(true)
            } finally {
                (viewModel as FlowActivityViewModel).loadingMore = false
            }
        }
    }
}
