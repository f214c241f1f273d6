package tv.solrozo.modules.main.mine.personalcenter

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class UserActivityRecordPresenter : BasePresenter<UserActivityRecordArguments, UserActivityRecordViewModel, UserActivityRecordFragment>() {
    fun loadMoreRecords() {
        this.viewModel.viewModelScope.launch {
            val viewModel = this@UserActivityRecordPresenter.viewModel
            // This check and the flag below run before the first suspension on the main
            // dispatcher. Overlapping scroll callbacks therefore start at most one request.
            if (viewModel.loading || !viewModel.hasMore) {
                return@launch
            }
            viewModel.loading = true

            try {
                val request = ActivityCoinRecordRequest(
                    viewModel.arguments.userId,
                    viewModel.pageNumber
                )
                val httpResult = NetworkManager.request(request, ActivityCoinRecordResponse::class)
                val response = httpResult.data

                // The result is dropped if pageNumber moved while the request ran, for example
                // after loadRecords reset it to 2.
                if (request.page == viewModel.pageNumber) {
                    if (response.value.isNotEmpty()) {
                        val list = (viewModel.records.value ?: emptyList<ActivityRecordModel>())
                            .toMutableList()
                        list.addAll(response.value)
                        viewModel.records.value = list.toList()
                        viewModel.pageNumber++
                        viewModel.hasMore = true
                    } else {
                        viewModel.hasMore = false
                        // Setting the value again, even unchanged, notifies observers. The
                        // fragment then rebinds and shows the no-more state.
                        viewModel.records.value = viewModel.records.value ?: emptyList()
                    }
                }
            } catch (e: Throwable) {
                // A failed request leaves loading more possible
                viewModel.hasMore = true
            } finally {
                viewModel.loading = false
            }
        }
    }

    fun loadRecords() {
        this.launchRequest {
            val viewModel = this@UserActivityRecordPresenter.viewModel
            val request = ActivityCoinRecordRequest(
                viewModel.arguments.userId,
                1
            )
            val httpResult = NetworkManager.request(request, ActivityCoinRecordResponse::class)
            val response = httpResult.data
            // An empty first page ends paging at once. hasMore and pageNumber are set before
            // posting, so the observer sees them together with the records.
            viewModel.hasMore = response.value.isNotEmpty()
            // Page 1 was just fetched, so the next load-more asks for page 2.
            viewModel.pageNumber = 2
            viewModel.records.postValue(response.value)
        }
    }
}
