package tv.solrozo.modules.main.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.VMViewModel
import tv.solrozo.base.http.NetworkManager

class EnterWorkViewModel : VMViewModel() {
    var loading = false
    val workList = MutableLiveData<List<EnterWorkInfo>?>()
    val loadError = MutableLiveData<Boolean>()
    var page = 1
    var hasMore = true

    fun getEnterWorkList() {
        viewModelScope.launch {
            runCatching {
                val result = NetworkManager.request(ActivityJoinListRequest(1), GetEnterWorkResponse::class)
                // Resets paging and allows load-more again after an earlier empty page; a failed
                // refresh leaves both as they were, matching the list still shown.
                page = 1
                hasMore = true
                workList.postValue(result.data.list)
            }.onFailure {
                loadError.postValue(true)
            }
        }
    }

    fun loadMoreWorkList() {
        // Skip while a request is running or after an empty page
        if (!loading && hasMore) {
            viewModelScope.launch {
                try {
                    loading = true
                    val result = NetworkManager.request(ActivityJoinListRequest(page + 1), GetEnterWorkResponse::class)
                    // Page advances only after the fetch succeeds, so a failed request retries the
                    // same page next time.
                    page += 1
                    // An empty page ends paging; a short but non-empty page still allows another
                    // request.
                    hasMore = result.data.list.isNotEmpty()
                    // Reads the current value, not a pending postValue, so appending right after a
                    // refresh may build on stale items.
                    val list = workList.value.orEmpty()
                    workList.postValue(list + result.data.list)
                } catch (e: Throwable) {
                    loadError.postValue(true)
                } finally {
                    loading = false
                }
            }
        }
    }
}
