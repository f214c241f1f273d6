/*
 * Loads the KTV gift list into the shared view model one page at a time. A refresh resets paging
 * and replaces the list from page 1. Load-more requests the next page and appends it. Both paths
 * read and write the view model's page, hasMore and loading fields.
 */
package tv.solrozo.modules.main.mine

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class MyKTVGiftPresenter : BasePresenter() {

    fun getGiftList() {
        // Refresh resets paging first, so the next load-more asks for page 2. It leaves the
        // loading flag untouched.
        launchWithLoading {
            (viewModel as MyKTVGiftViewModel).page = 1
            (viewModel as MyKTVGiftViewModel).hasMore = true
            val response = NetworkManager.request(
                KtvGiftListRequest((viewModel as MyKTVGiftViewModel).page),
                KtvGiftListResponse::class
            ).data

            (viewModel as MyKTVGiftViewModel).giftList.postValue(response.value)
        }
    }

    fun loadMoreGiftList() {
        (viewModel as MyKTVGiftViewModel).viewModelScope.launch {
            if ((viewModel as MyKTVGiftViewModel).loading or !(viewModel as MyKTVGiftViewModel).hasMore) return@launch
            try {
                (viewModel as MyKTVGiftViewModel).loading = true
                val nextPage = (viewModel as MyKTVGiftViewModel).page + 1
                val oldValue = (viewModel as MyKTVGiftViewModel).giftList.value

                val response = NetworkManager.request(
                    KtvGiftListRequest(nextPage),
                    KtvGiftListResponse::class
                ).data

                val value = response.value
                if (value.isEmpty()) {
                    (viewModel as MyKTVGiftViewModel).hasMore = false
                } else {
                    // Only append when the list was not replaced while the request was running
                    if (oldValue == (viewModel as MyKTVGiftViewModel).giftList.value) {
                        (viewModel as MyKTVGiftViewModel).page = nextPage
                        val newValue = (viewModel as MyKTVGiftViewModel).giftList.value?.toMutableList()
                        newValue?.addAll(value)
                        (viewModel as MyKTVGiftViewModel).giftList.value = newValue
                    }
                }
            } catch (ex: Throwable) {
                (viewModel as MyKTVGiftViewModel).hasMore = true
            } finally {
                (viewModel as MyKTVGiftViewModel).loading = false
            }
        }
    }
}
