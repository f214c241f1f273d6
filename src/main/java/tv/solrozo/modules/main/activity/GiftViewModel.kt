/*
 * Holds the state for a gift screen: a paged gift list, the current user's profile and how many
 * gifts to send. loadGiftList restarts at page 1 and replaces the list. loadMoreGiftList appends
 * the next page, guarded by loading and hasMore. submitGift sends giftCount gifts and reports
 * progress through callbacks from the caller.
 */
package tv.solrozo.modules.main.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util2.ToastHelper
import kotlinx.coroutines.launch
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.VMViewModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.account.AccountManager
import tv.solrozo.modules.main.mine.personalcenter.PersonalResponse
import tv.solrozo.modules.main.mine.personalcenter.GetUserMsgHomeRequest

class GiftViewModel : VMViewModel() {
    /**
     * Only loadMoreGiftList sets this flag, so it stops overlapping load-more calls but does not
     * track loadGiftList.
     */
    var loading: Boolean = false // 是否正在加载中
    val personalInfo = MutableLiveData<PersonalResponse>()

    /**
     * Number of gifts sent by each submitGift call; it is read when the request is built.
     */
    var giftCount = 1

    val giftList = MutableLiveData<List<GiftInfo>?>()
    /**
     * Last page loaded successfully; loadMoreGiftList advances it only after a request succeeds,
     * so a failed load-more retries the same page.
     */
    var page = 1
    var hasMore = true // 是否有要更多的数据

    fun loadGiftList() {
        viewModelScope.launch {
            try {
                page = 1
                val resp = NetworkManager.request(
                    GiftListRequest(page),
                    GetGiftListResponse::class
                )
                // An empty page marks the end of the list: if page 3 returns no items, hasMore
                // becomes false and later load-more calls return at once.
                hasMore = resp.data.list.isNotEmpty()
                giftList.postValue(resp.data.list)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 加载更多
     */
    fun loadMoreGiftList() {
        if (loading || !hasMore) {
            return
        }
        viewModelScope.launch {
            try {
                loading = true
                val resp = NetworkManager.request(
                    GiftListRequest(page + 1),
                    GetGiftListResponse::class
                )
                page += 1
                hasMore = resp.data.list.isNotEmpty()
                // A list that is still null is treated as empty, so the first appended page
                // becomes the whole list.
                val all = giftList.value ?: listOf()
                giftList.postValue(all + resp.data.list)
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                loading = false
            }
        }
    }

    fun requestPersonalInfoIfNecessary() {
        viewModelScope.launch {
            try {
                // With no current account, the profile is requested for id 0.
                val accountId = AccountManager.currentAccount()?.id ?: 0
                val resp = NetworkManager.request(
                    GetUserMsgHomeRequest(accountId),
                    PersonalResponse::class
                )
                personalInfo.postValue(resp.data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun submitGift(
        workId: Int,
        activityId: Int,
        id: Int,
        showLoading: (Boolean) -> Unit,
        onSucceed: () -> Unit
    ) {
        viewModelScope.launch {
            try {
                showLoading(true)
                NetworkManager.request(
                    SubmitGiftRequest(activityId, workId, id, giftCount),
                    EmptyModel::class
                )
                ToastHelper.instance.postToast(BaseApplication.instance, "助力成功")
                // Runs only if the request did not throw; failures show an error toast instead.
                onSucceed()
            } catch (e: Throwable) {
                e.printStackTrace()
                ToastHelper.instance.showError(BaseApplication.instance, e)
            } finally {
                // Clears the loading indicator after both success and failure.
                showLoading(false)
            }
        }
    }
}
