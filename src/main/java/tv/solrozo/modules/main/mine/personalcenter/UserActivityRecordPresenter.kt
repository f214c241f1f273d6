/*
 * Fetches a user's activity coin records page by page into the shared UserActivityRecordViewModel.
 * loadRecords fetches page 1 and sets pageNumber to 2, so later loadMoreRecords calls continue
 * from page 2. loadMoreRecords uses the view model's loading and hasMore flags to ignore calls
 * while a request is running or after an empty page. It appends each non-empty page to the
 * existing list.
 */
package tv.solrozo.modules.main.mine.personalcenter

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class UserActivityRecordPresenter : BasePresenter() {
    fun loadMoreRecords() {
        // The loading check and set happen before the first suspension point, so a second scroll
        // event sees loading true and returns.
        this.viewModel.viewModelScope.launch {
            val viewModel = this@UserActivityRecordPresenter.viewModel
            if ((viewModel as UserActivityRecordViewModel).loading || !(viewModel as UserActivityRecordViewModel).hasMore) {
                return@launch
            }
            (viewModel as UserActivityRecordViewModel).loading = true

            try {
                val request = GetActivityCoinRecordRequest(
                    (viewModel as UserActivityRecordViewModel).arguments.userId,
                    (viewModel as UserActivityRecordViewModel).pageNumber
                )
                val httpResult = NetworkManager.request(request, ActivityCoinRecordResponse::class)
                val response = httpResult.data

                if (request.userId == (viewModel as UserActivityRecordViewModel).pageNumber) {
                    if (response.value.isNotEmpty()) {
                        // A new list is built and assigned so observers receive a different list
                        // instance rather than a mutated one.
                        val list = ((viewModel as UserActivityRecordViewModel).records.value ?: emptyList<ActivityRecordModel>())
                            .toMutableList()
                        list.addAll(response.value)
                        (viewModel as UserActivityRecordViewModel).records.value = list.toList()
                        (viewModel as UserActivityRecordViewModel).pageNumber++
                        (viewModel as UserActivityRecordViewModel).hasMore = true
                    } else {
                        (viewModel as UserActivityRecordViewModel).hasMore = false
                        (viewModel as UserActivityRecordViewModel).records.value = (viewModel as UserActivityRecordViewModel).records.value ?: emptyList()
                    }
                }
            } catch (e: Throwable) {
                // A failed request leaves loading more possible
                (viewModel as UserActivityRecordViewModel).hasMore = true
            } finally {
                (viewModel as UserActivityRecordViewModel).loading = false
            }
        }
    }

    fun loadRecords() {
        this.launchWithLoading {
            val viewModel = this@UserActivityRecordPresenter.viewModel
            val request = GetActivityCoinRecordRequest(
                (viewModel as UserActivityRecordViewModel).arguments.userId,
                1
            )
            val httpResult = NetworkManager.request(request, ActivityCoinRecordResponse::class)
            val response = httpResult.data
            (viewModel as UserActivityRecordViewModel).hasMore = response.value.isNotEmpty()
            (viewModel as UserActivityRecordViewModel).pageNumber = 2
            (viewModel as UserActivityRecordViewModel).records.postValue(response.value)
        }
    }
}
