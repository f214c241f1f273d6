/*
 * Drives the one-to-one message screen through its UserMessageViewModel. It resolves the peer
 * user, pages messages by cursor, sends and deletes messages, and seeds the list from
 * MessageManager's cache on creation. The loading and hasMore flags on the view model keep page
 * loads from overlapping, and a successful send starts a fresh reload.
 */
package tv.solrozo.modules.main.chat.message

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.user.Sex
import tv.solrozo.components.user.User
import tv.solrozo.components.user.UserInfoManager
import tv.solrozo.modules.main.components.MessageManager
import tv.solrozo.modules.main.components.SendMessageRequest
import tv.solrozo.modules.main.components.MessageType

class UserMessagePresenter : BasePresenter() {

    fun requestUserInfoIfNeeded() {
        launchWithLoading {
            val vm = (viewModel as UserMessageViewModel)
            val args = vm.arguments
            val user = args.user
            // A user passed in the arguments is used as is; only a missing one is fetched by
            // userId and posted as a new User.
            if (user != null) {
                vm.userLiveData.value = user
            } else {
                val response = UserInfoManager.getUserInfo(args.userId)
                vm.userLiveData.postValue(
                    User(response.id, Sex.fromIndex(response.sex), response.user_name, response.user_image)
                )
            }
        }
    }

    fun requestMessages(refresh: Boolean) {
        (viewModel as UserMessageViewModel).viewModelScope.launch {
            val vm = (viewModel as UserMessageViewModel)
            // A refresh reopens paging that an earlier empty page closed, but the loading check
            // below can still skip it.
            if (refresh) vm.hasMore = true
            // Guards against overlapping loads, so the refresh that send starts does nothing if
            // another load is running.
            if (vm.loading || !vm.hasMore) return@launch
            try {
                vm.loading = true

                // A refresh always starts from the first page, whatever cursor is stored.
                val cursor = if (refresh) null else vm.cursor
                val userId = vm.arguments.userId
                val newCursor = MessageManager.loadMessages(MessageType.User, cursor, userId)

                vm.cursor = newCursor

                // Sessions are refreshed only when the first page is loaded.
                if (cursor == null) {
                    MessageManager.refreshSessions()
                }

                // The list is read back from MessageManager's cache after the load. For example,
                // an old count of 20 and a list size of 20 after a later page means nothing was
                // added.
                val oldCount = vm.messageList.value?.size ?: 0
                val list = MessageManager.data.getUserMessageList(userId)
                // A first page always replaces the list; a later page that adds nothing ends paging.
                if (cursor == null || oldCount != list.size) {
                    vm.messageList.postValue(list)
                } else {
                    vm.hasMore = false
                }
            } catch (e: Throwable) {
                // Leave paging open so the request can be retried.
                vm.hasMore = true
            }
            // Reached after both success and failure, so a failed load cannot leave loading stuck
            // at true.
            vm.loading = false
        }
    }

    fun deleteMessage(messageId: Int, simpleCallback: (Throwable?) -> Unit) {
        launchWithLoading {
            val request = DeleteMessageRequest(messageId)
            NetworkManager.request(request, EmptyModel::class)
            simpleCallback(null)
        }
    }

    fun send(message: String, callback: (Throwable?) -> Unit) {
        launchWithLoading {
            // Empty input shows a prompt and returns without calling the callback.
            if (message.isEmpty()) {
                showMessage("请输入内容")
                return@launchWithLoading
            }

            // Logged-out users are sent to phone verification, and the callback is not called.
            if (!AccountManager.isLoggedIn()) {
                screenNavigator?.transitionGate?.verifyPhone { }
                return@launchWithLoading
            }
            val vm = (viewModel as UserMessageViewModel)
            val request = SendMessageRequest(vm.arguments.userId, message)
            NetworkManager.request(request, EmptyModel::class)

            // This launches its own coroutine, so the callback below can run before the reloaded
            // list is posted.
            requestMessages(true)

            // The callback always runs on the main thread.
            withContext(Dispatchers.Main) {
                callback(null)
            }
        }
    }

    /**
     * Shows any cached messages for this user at once, before a network page arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vm = (viewModel as UserMessageViewModel)
        vm.messageList.postValue(MessageManager.data.getUserMessageList(vm.arguments.userId))
    }
}
