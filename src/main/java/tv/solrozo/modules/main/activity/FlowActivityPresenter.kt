package tv.solrozo.modules.main.activity

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class FlowActivityPresenter : BasePresenter<FlowActivityViewModel>() {

    /**
     * A refresh always resets to page 1 and replaces the whole list.
     */
    fun loadActivityList() {
        getViewModel().viewModelScope.launch {
            try {
                getViewModel().page = 1
                val response = NetworkManager.request(
                    ActivityListRequest(getViewModel().page),
                    GetActivityResponse::class
                )
                // An empty page means the end of the list. For example, if page 3 returns no
                // items, hasMore becomes false and no page 4 is requested.
                getViewModel().hasMore = response.getData().list.isNotEmpty()
                getViewModel().activityList.postValue(response.getData().list)
                getViewModel().joinAmount.postValue(response.getData().join_amount)
                getViewModel().rankScheme = response.getData().open_ranking_button
            } catch (e: Throwable) {
                e.printStackTrace()
                getViewModel().loadError.postValue(true)
            }
        }
    }

    fun loadMoreActivities() {
        // Guards against overlapping requests and against paging past the end of the list.
        if (getViewModel().loadingMore || !getViewModel().hasMore) {
            return
        }
        getViewModel().viewModelScope.launch {
            try {
                getViewModel().loadingMore = true
                val response = NetworkManager.request(
                    ActivityListRequest(getViewModel().page + 1),
                    GetActivityResponse::class
                )
                getViewModel().page++
                getViewModel().hasMore = response.getData().list.isNotEmpty()
                // Appends the new page to the items already shown. If nothing has been posted yet,
                // the list starts from empty.
                val originData = getViewModel().activityList.value ?: emptyList()
                getViewModel().activityList.postValue(originData + response.getData().list)
                getViewModel().joinAmount.postValue(response.getData().join_amount)
                getViewModel().rankScheme = response.getData().open_ranking_button
            } catch (e: Throwable) {
                e.printStackTrace()
                getViewModel().loadError.postValue(true)
            } finally {
                // Cleared in finally so that a failure does not block later load-more requests.
                getViewModel().loadingMore = false
            }
        }
    }
}
