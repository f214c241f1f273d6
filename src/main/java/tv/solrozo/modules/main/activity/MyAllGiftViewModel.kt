/*
 * Fetches the gift work list page by page through NetworkManager and publishes it on workList,
 * reporting failures on loadFailed. getEnterWorkList asks for page 1 and replaces the list.
 * loadMoreWorkList appends the next page.
 */
package tv.solrozo.modules.main.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import tv.solrozo.base.VMViewModel
import tv.solrozo.base.http.NetworkManager

class MyAllGiftViewModel : VMViewModel() {

    var loading = false

    val workList = MutableLiveData<List<EnterWorkInfo>>()

    val loadFailed = MutableLiveData<Boolean>()

    var page = 1
    var hasMore = true

    fun getEnterWorkList(){
        viewModelScope.launch {
            try {
                val result = NetworkManager.request(
                        GiftListRequest(1),
                        GetEnterWorkResponse::class
                )
                page = 1
                hasMore = true
                workList.postValue(result.data.list)
            } catch (e: Throwable) {
                loadFailed.postValue(true)
            }
        }
    }

    fun loadMoreWorkList(){
        // The loading flag stops a second load-more from starting while one is still in flight.
        if (!loading && hasMore){
            viewModelScope.launch {
                try {
                    loading = true
                    val result = NetworkManager.request(
                        GiftListRequest(page + 1),
                        GetEnterWorkResponse::class
                    )
                    // page advances only after a successful response, so a failed load-more
                    // retries the same number: after page 1 it asks for page 2 and only then sets
                    // page to 2.
                    page += 1
                    // An empty page is taken as the end of the data.
                    hasMore = result.data.list.isNotEmpty()
                    val orgList = workList.value ?: listOf()
                    workList.postValue(orgList + result.data.list)
                } catch (e: Throwable) {
                    loadFailed.postValue(true)
                } finally {
                    loading = false
                }
            }
        }
    }

}
