package tv.solrozo.modules.main.mine

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class MyKTVGiftPresenter : BasePresenter<MyKTVGiftViewModel>() {

    fun getGiftList() {
        launchTask {
            // Refresh always restarts from the first page, so the next loadMoreGiftList asks for
            // page 2.
            viewModel.page = 1
            val response = NetworkManager.request(
                KtvGiftListRequest(viewModel.page),
                KtvGiftListResponse::class
            ).data

            viewModel.giftList.postValue(response.value)
        }
    }

    fun loadMoreGiftList() {
        viewModel.viewModelScope.launch {
            // Skips while a page is in flight, so only one load-more request runs per view model.
            if (viewModel.loading or !viewModel.hasMore) return@launch
            try {
                viewModel.loading = true
                val nextPage = viewModel.page + 1
                val oldValue = viewModel.giftList.value

                val response = NetworkManager.request(
                    KtvGiftListRequest(nextPage),
                    KtvGiftListResponse::class
                ).data

                val value = response.value
                if (value.isEmpty()) {
                    // An empty page stops further loadMoreGiftList calls while hasMore stays
                    // false.
                    viewModel.hasMore = false
                } else {
                    // Only append when the list was not replaced while the request was running
                    if (oldValue == viewModel.giftList.value) {
                        // Page advances only when results are appended, so a discarded response's
                        // page is requested again next time.
                        viewModel.page = nextPage
                        val newValue = viewModel.giftList.value?.toMutableList()
                        newValue?.addAll(value)
                        viewModel.giftList.value = newValue
                    }
                }
            } catch (ex: Throwable) {
                viewModel.hasMore = true
            } finally {
                // Cleared on success, empty page and failure alike, so a finished request never
                // blocks the next attempt.
                viewModel.loading = false
            }
        }
    }
}
