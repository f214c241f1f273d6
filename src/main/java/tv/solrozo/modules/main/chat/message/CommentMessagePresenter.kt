package tv.solrozo.modules.main.chat.message

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.work.WorkManager
import tv.solrozo.modules.main.components.MessageManager
import tv.solrozo.modules.main.components.MessageType

class CommentMessagePresenter : BasePresenter() {

    fun deleteAllMessage() {
        launch {
            MessageManager.deleteAllMessages(
                type = MessageType.Comment,
            )

            vm().messages.postValue(listOf())
            // Set to an empty string rather than null, so the next request is not treated as a
            // first page.
            vm().cursor = ""
        }
    }

    fun openVideo(sceneId: Int, sceneType: Int) {
        // Returns quietly when the fragment is already gone.
        launch {
            val fragment = fragment() ?: return@launch
            WorkManager.notifyFragment(
                owner = fragment,
                workId = sceneId,
            )
        }
    }

    fun requestMessages() {
        vm().viewModelScope.launch {
            val vm = vm()
            if (vm.loading) {
                return@launch
            }
            if (!vm.hasMore) {
                return@launch
            }
            try {
                vm.loading = true
                val cursor = vm.cursor
                vm.cursor = MessageManager.loadCommentMessages(cursor)
                // A null cursor means the first page, which also refreshes the session list.
                if (cursor == null) {
                    MessageManager.refreshSessions { }
                }
                val count = vm.messages.value?.count() ?: 0
                // A later page that adds no rows to the store marks the end of paging; the first
                // page is always posted.
                if (cursor == null || count != MessageManager.store().commentMessageList.count()) {
                    vm.messages.postValue(MessageManager.store().commentMessageList)
                } else {
                    vm.hasMore = false
                }
            } catch (e: Throwable) {
                vm.hasMore = true
            } finally {
                vm.loading = false
            }
        }
    }
}
