/*
 * Fetches flower account records page by page into MyFlowerViewModel. It shares page, hasMore,
 * loading and recordsLiveData with the view model. loadFlowerList resets to page 1 and replaces
 * the list. loadMoreFlowerList fetches the next page and appends it.
 */
package tv.solrozo.modules.main.mine.personalcenter

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class MyFlowerPresenter: BasePresenter() {
    fun loadFlowerList() {
        launchWithLoading {
            val flowerViewModel = viewModel as MyFlowerViewModel
            flowerViewModel.page = 1
            val response = NetworkManager.request(
                GetFlowerAccountRequest(flowerViewModel.page),
                GetFlowerAccountResponse::class
            ).data
            // An empty first page turns off paging.
            flowerViewModel.hasMore = !response.value.isEmpty()
            // Replacing the whole list is what lets an in-flight page load notice the change and
            // drop its result.
            flowerViewModel.recordsLiveData.postValue(response.value)
        }
    }

    fun loadMoreFlowerList() {
        (viewModel as MyFlowerViewModel).viewModelScope.launch {
            val flowerViewModel = viewModel as MyFlowerViewModel
            // Overlapping scroll triggers would otherwise fetch the same page twice.
            if (flowerViewModel.loading) { return@launch }
            if (!flowerViewModel.hasMore) { return@launch }

            try {
                flowerViewModel.loading = true
                // The page counter advances only after an append, so a failed or dropped request
                // retries the same page number.
                val pageNum = flowerViewModel.page + 1
                val requestModel = GetFlowerAccountRequest(pageNum)
                val oldList = flowerViewModel.recordsLiveData.value
                val response = NetworkManager.request(requestModel, GetFlowerAccountResponse::class).data
                if (response.value.isEmpty()) {
                    flowerViewModel.hasMore = false
                } else {
                    // Drop this page if the list was replaced while it was loading
                    if (oldList != flowerViewModel.recordsLiveData.value) {
                        return@launch
                    }
                    flowerViewModel.page = pageNum
                    val newList = flowerViewModel.recordsLiveData.value?.toMutableList()
                    newList?.addAll(response.value)
                    // Assigned directly rather than posted, because viewModelScope runs on the
                    // main dispatcher.
                    flowerViewModel.recordsLiveData.value = newList
                }
            } catch (e: Throwable) {
                // Keep paging enabled so a later scroll can retry
                flowerViewModel.hasMore = true
            } finally {
                flowerViewModel.loading = false
            }
        }
    }

}
