package tv.solrozo.modules.main.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.VMViewModel
import tv.solrozo.base.http.NetworkManager

class PersonGiftViewModel : VMViewModel() {

    val giveList = MutableLiveData<List<WorkGiftInfo>>()
    val giftInfo = MutableLiveData<GiveUserInfo>()
    val loadError = MutableLiveData<Boolean>()

    var loading = false

    var page = 1

    var hasMore = true

    // The server's cursor for the next page, taken from the last response
    var seq = ""

    /**
     * Replaces the whole list and the summary info, unlike loadMoreGiveList, which appends.
     */
    fun getWorkGiveList(activityId: Int, workId: Int, userId: Int) {
        viewModelScope.launch {
            try {
                getLiveData().postValue(true)
                val response = NetworkManager.request(
                    BestGiftRequest(activityId, workId, "", userId),
                    GiveGiftHistoryResponse::class
                )
                seq = response.data.seq
                hasMore = true
                giveList.postValue(response.data.list)
                giftInfo.postValue(response.data.info)
            } catch (e: Throwable) {
                loadError.postValue(true)
            } finally {
                // Runs on success and failure alike, so the loading indicator is always cleared.
                getLiveData().postValue(false)
            }
        }
    }

    fun loadMoreGiveList(activityId: Int, workId: Int, userId: Int) {
        viewModelScope.launch {
            try {
                // This flag is separate from loadingState(), so a load-more call does not drive
                // the full-screen loading indicator.
                loading = true
                val response = NetworkManager.request(
                    BestGiftRequest(activityId, workId, seq, userId),
                    GiveGiftHistoryResponse::class
                )
                // The page counter and cursor advance only after a successful response, so a
                // failed load leaves them unchanged for a retry.
                page++
                seq = response.data.seq
                // An empty page means there is nothing more to load
                hasMore = response.data.list.isNotEmpty()
                // Appends the new page to whatever list is already posted; if none has been posted
                // yet, the page becomes the whole list.
                giveList.postValue(giveList.value.orEmpty() + response.data.list)
            } catch (e: Throwable) {
                loadError.postValue(true)
            } finally {
                loading = false
            }
        }
    }
}
