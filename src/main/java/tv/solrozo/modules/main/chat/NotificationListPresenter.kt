/*
 * Loads and clears notifications on behalf of NotificationListViewModel; results reach the screen
 * only by posting to its notifications LiveData.
 */
package tv.solrozo.modules.main.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.modules.main.components.MessageManager

class NotificationListPresenter : BasePresenter() {
    fun getNotificationData() {
        (viewModel as NotificationListViewModel).viewModelScope.launch {
            try {
                // postValue hands the result to the main thread.
                val response = NetworkManager.request(ChatMessageListRequest(), GetNotificationResponse::class)

                (viewModel as NotificationListViewModel).notifications.postValue(response.data)
            } catch (e: Throwable) {
                // 忽略错误
            }
        }
    }

    fun clearNotification() {
        launchWithLoading {
            MessageManager.clearNotifications()
            // Launches its own coroutine and returns at once, so the reload runs outside the
            // loading wrapper.
            getNotificationData()
        }
    }
}
