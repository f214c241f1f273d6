/*
 * Loads, clears and acts on flower messages for the chorus message screen, writing each outcome
 * into the ChorusMessageViewModel held by the base presenter. requestMessages pages through
 * MessageManager with the view model's cursor. The requesting and loadMoreEnabled flags let only
 * one load run at a time and stop paging once a later page adds nothing. deleteAllMessage,
 * openVideo and sendFlower run inside launchWithLoading and report back through the view model's
 * LiveData.
 */
package tv.solrozo.modules.main.chat.message

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.work.WorkManager
import tv.solrozo.modules.main.components.MessageManager
import tv.solrozo.modules.main.components.MessageType

class ChorusMessagePresenter: BasePresenter() {

    fun requestMessages() {
        (viewModel as ChorusMessageViewModel).viewModelScope.launch {
            with(viewModel as ChorusMessageViewModel) {
                // Overlapping calls are dropped: requesting is set before the suspending load and
                // cleared in finally, so a second call made during a load returns at once.
                if (requesting || !loadMoreEnabled) {
                    return@launch
                }

                try {
                    requesting = true

                    val last = cursor
                    cursor = MessageManager.loadMessages(MessageType.Flower, cursor)
                    // A null previous cursor marks the first page, and only then are sessions
                    // refreshed as well.
                    if (last == null) {
                        MessageManager.refreshSessions()
                    }
                    // Paging stops when a later load leaves the list size unchanged, for example
                    // 20 rows shown and still 20 after the call. The first page is always posted,
                    // even when it is empty.
                    val historyCount = flowerMessages.value?.size ?: 0
                    if (last != null && historyCount == MessageManager.data.flowerMessageList.size) {
                        loadMoreEnabled = false
                    } else {
                        flowerMessages.postValue(MessageManager.data.flowerMessageList)
                    }
                } catch (e: Throwable) {
                    // a failed request keeps loading more enabled so it can be retried
                    loadMoreEnabled = true
                } finally {
                    requesting = false
                }
            }
        }
    }

    fun deleteAllMessage() {
        launchWithLoading {
            MessageManager.deleteMessages(MessageType.Flower)
            (viewModel as ChorusMessageViewModel).flowerMessages.postValue(emptyList())
            (viewModel as ChorusMessageViewModel).cursor = ""
        }
    }

    fun openVideo(sceneId: Int, sceneType: Int) {
        launchWithLoading {
            // Nothing happens when no fragment is attached.
            val screen = fragmentOrNull ?: return@launchWithLoading
            WorkManager.notifyFragment(screen, sceneId)
        }
    }

    fun sendFlower(holdUserId: Int, position: Int) {
        launchWithLoading {
            // With no current account, the sender id falls back to 0.
            val userId = AccountManager.currentAccount()?.id ?: 0
            val request = SendFlowerToHoldUserRequest(userId, SendFlowerType.FlowerFragment, holdUserId)
            // The response body is discarded. The row position is posted to sendFlowerResult only
            // if the request returns without throwing.
            NetworkManager.request(request, EmptyModel::class)

            (viewModel as ChorusMessageViewModel).sendFlowerResult.postValue(position)
        }
    }

}
