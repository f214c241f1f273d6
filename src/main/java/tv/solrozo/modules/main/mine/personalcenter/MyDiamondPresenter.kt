/*
 * Loads the diamond record history into MyDiamondViewModel one page at a time.
 * getDiamondRecordList resets to page 1 and replaces recordList. loadMoreDiamondRecordList fetches
 * pageIndex + 1 and appends it to recordList. Both share pageIndex, hasMore, loading and
 * recordList on the view model, so a refresh should come first to give load-more a list to extend.
 */
package tv.solrozo.modules.main.mine.personalcenter

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class MyDiamondPresenter : BasePresenter() {
    fun getDiamondRecordList() {
        launchWithLoading {
            val vm = viewModel as MyDiamondViewModel
            // A refresh always restarts paging, so a later load-more asks for page 2.
            vm.pageIndex = 1
            val response = NetworkManager.request(
                GetDiamondListRequest(vm.pageIndex),
                DiamondListResponse::class
            ).data

            // An empty first page means there is nothing to page through, which turns load-more
            // into a no-op.
            vm.hasMore = response.value.isNotEmpty()
            vm.recordList.postValue(response.value)
        }
    }

    fun loadMoreDiamondRecordList() {
        val vm = viewModel as MyDiamondViewModel
        vm.viewModelScope.launch {
            // Stops overlapping load-more calls and stops requests once a page came back empty.
            if (vm.loading || !vm.hasMore) {
                return@launch
            }

            try {
                vm.loading = true

                val nextPage = vm.pageIndex + 1
                // Kept to compare after the await, so that a refresh finishing in the meantime is
                // detected.
                val originList = vm.recordList.value

                val response = NetworkManager.request(
                    GetDiamondListRequest(nextPage),
                    DiamondListResponse::class
                ).data

                if (response.value.isEmpty()) {
                    vm.hasMore = false
                } else {
                    // Only append when the list was not replaced while the page was loading
                    if (originList == vm.recordList.value) {
                        vm.pageIndex = nextPage
                        // A new list is assigned rather than mutating the old one, so observers
                        // receive a changed value. If the value is null, null is stored again.
                        vm.recordList.value = vm.recordList.value?.toMutableList()?.apply {
                            addAll(response.value)
                        }
                    }
                }
            } catch (e: Throwable) {
                // The page index is not advanced on failure, so the next call retries the same
                // page.
                vm.hasMore = true
            } finally {
                vm.loading = false
            }
        }
    }
}
