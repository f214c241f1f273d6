/*
 * Loads like messages page by page through MessageManager. The paging state (cursor, hasMore and
 * loading) lives in the view model. Each loaded page republishes MessageManager's shared like list
 * as a whole. requestMessages runs in viewModelScope, while deletion and video opening run through
 * launchWithLoading.
 */
package tv.solrozo.modules.main.chat.message

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.work.WorkManager
import tv.solrozo.modules.main.components.MessageManager
import tv.solrozo.modules.main.components.MessageType

class LikeMessagePresenter : BasePresenter() {
    fun requestMessages() {
        (viewModel as LikeMessageViewModel).viewModelScope.launch {
            // The check and the loading flag are both set before loadMessages is called, so a
            // second request made during a load returns.
            if ((viewModel as LikeMessageViewModel).loading || !(viewModel as LikeMessageViewModel).hasMore) return@launch
            try {
                (viewModel as LikeMessageViewModel).loading = true
                val before = (viewModel as LikeMessageViewModel).cursor
                (viewModel as LikeMessageViewModel).cursor = MessageManager.loadMessages(MessageType.Like, before)
                if (before == null) {
                    MessageManager.refreshSessions()
                }
                val messageCount = (viewModel as LikeMessageViewModel).messages.value?.size ?: 0
                // If the list had 40 items and still has 40 after a later page, nothing new
                // arrived, so hasMore becomes false.
                if (before == null || messageCount != MessageManager.data.likeMessageList.size) {
                    (viewModel as LikeMessageViewModel).messages.postValue(MessageManager.data.likeMessageList)
                } else {
                    (viewModel as LikeMessageViewModel).hasMore = false
                }
            } catch (_: Throwable) {
                // A failed request keeps further paging possible
                (viewModel as LikeMessageViewModel).hasMore = true
            } finally {
                (viewModel as LikeMessageViewModel).loading = false
            }
        }
    }

    fun deleteAllMessages() {
        launchWithLoading {
            MessageManager.deleteMessages(MessageType.Like)
            (viewModel as LikeMessageViewModel).messages.postValue(listOf())
            (viewModel as LikeMessageViewModel).cursor = ""
        }
    }

    fun openVideo(sceneId: Int, sceneType: Int) {
        launchWithLoading {
            // If the fragment is gone, nothing is notified.
            val screen = fragment ?: return@launchWithLoading
            WorkManager.notifyFragment(screen, sceneId)
        }
    }
}
