/*
 * Drives paging and deletion of official messages through MessageManager and stores the results in
 * OfficialMessageViewModel. State for paging lives in the view model (cursor, loading, hasMore),
 * so it is kept when the fragment's view is recreated.
 */
package tv.solrozo.modules.main.chat.message

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.modules.main.components.MessageManager
import tv.solrozo.modules.main.components.MessageType

class OfficialMessagePresenter: BasePresenter() {

    private val vm: OfficialMessageViewModel
        get() = viewModel as OfficialMessageViewModel

    /**
     * Runs inside launchWithLoading, then empties the shown list and resets the cursor to an empty
     * string.
     */
    fun deleteAllMessages() {
        launchWithLoading {
            MessageManager.deleteMessages(MessageType.Official)
            (viewModel as OfficialMessageViewModel).messages.postValue(emptyList())
            (viewModel as OfficialMessageViewModel).cursor = ""
        }
    }

    fun requestMessages() {

        (viewModel as OfficialMessageViewModel).viewModelScope.launch {
            // Skips the call while a load is running or after the end of the list has been seen.
            if ((viewModel as OfficialMessageViewModel).loading || !(viewModel as OfficialMessageViewModel).hasMore) {
                return@launch
            }
            var oldCursor: String? = null
            // loading is cleared in finally, so a failed load still unlocks paging. If
            // loadMessages throws, the cursor keeps its old value and hasMore is set true, so a
            // later scroll retries the same page.
            try {
                (viewModel as OfficialMessageViewModel).loading = true
                oldCursor = (viewModel as OfficialMessageViewModel).cursor
                (viewModel as OfficialMessageViewModel).cursor = MessageManager.loadMessages(MessageType.Official, (viewModel as OfficialMessageViewModel).cursor)
                if (oldCursor == null) {
                    MessageManager.refreshSessions()
                }
                // A later page that added nothing means the end of the list was reached
                val count = ((viewModel as OfficialMessageViewModel).messages.value?.size ?: 0)
                // The first page always posts. A later page posts only if the manager's list size
                // differs from the shown count.
                if (oldCursor == null || count != MessageManager.data.officialMessageList.size) {
                    (viewModel as OfficialMessageViewModel).messages.postValue(MessageManager.data.officialMessageList)
                } else {
                    (viewModel as OfficialMessageViewModel).hasMore = false
                }
            } catch (error: Throwable) {
                (viewModel as OfficialMessageViewModel).hasMore = true
            } finally {
                (viewModel as OfficialMessageViewModel).loading = false
            }
        }
    }
}
