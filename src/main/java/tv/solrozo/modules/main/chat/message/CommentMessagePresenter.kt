/*
 * Runs the comment-message work for the fragment inside coroutines and writes results into
 * `CommentMessageViewModel`. Loading a page reads and advances the view model's cursor, then
 * publishes `MessageManager`'s shared comment list. Deleting clears the messages through
 * `MessageManager` and empties the displayed list.
 */
package tv.solrozo.modules.main.chat.message

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.work.WorkManager
import tv.solrozo.modules.main.components.MessageManager
import tv.solrozo.modules.main.components.MessageType

class CommentMessagePresenter : BasePresenter() {

    /**
     * `postValue` is used because the update comes from a coroutine and may be off the main
     * thread; the cursor is reset together with the list.
     */
    fun deleteAllMessage() {
        launchWithoutLoading {
            MessageManager.deleteMessages(MessageType.Comment)

            (viewModel as CommentMessageViewModel).messages.postValue(listOf())
            (viewModel as CommentMessageViewModel).cursor = ""
        }
    }

    fun openVideo(sceneId: Int, sceneType: Int) {
        launchWithoutLoading {
            // If the fragment is no longer attached, nothing is opened.
            val fragment = fragmentOrNull ?: return@launchWithoutLoading
            WorkManager.notifyFragment(
                fragment = fragment,
                workId = sceneId,
            )
        }
    }

    fun requestMessages() {
        (viewModel as CommentMessageViewModel).viewModelScope.launch {
            val vm = (viewModel as CommentMessageViewModel)
            // Drops the call while another page is loading or after the end has been reached.
            if (vm.loading) {
                return@launch
            }
            if (!vm.hasMore) {
                return@launch
            }
            try {
                vm.loading = true
                val cursor = vm.cursor
                // The cursor is replaced only when the load returns, so a failed load keeps the
                // old cursor and the same page is retried later.
                vm.cursor = MessageManager.loadMessages(MessageType.Comment, cursor)
                if (cursor == null) {
                    MessageManager.refreshSessions()
                }
                val count = vm.messages.value?.count() ?: 0
                // The first page is always posted; after that, if the shared list is still the
                // same size as the displayed one (for example 40 before and 40 after), the page
                // added nothing, so paging stops.
                if (cursor == null || count != MessageManager.data.commentMessageList.count()) {
                    vm.messages.postValue(MessageManager.data.commentMessageList)
                } else {
                    vm.hasMore = false
                }
            } catch (e: Throwable) {
                // A failure leaves paging enabled so a later scroll can try again, and `finally`
                // always clears `loading`.
                vm.hasMore = true
            } finally {
                vm.loading = false
            }
        }
    }
}
