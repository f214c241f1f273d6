package tv.solrozo.modules.main.chat.message

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.modules.main.components.MessageManager
import tv.solrozo.modules.main.components.MessageType

class OfficialMessagePresenter: BasePresenter() {

    private val viewModel: OfficialMessageViewModel get() = viewModel() as OfficialMessageViewModel

    fun deleteAllMessages() {
        execute {
            MessageManager.deleteMessages(MessageType.Official)
            // postValue lets this run off the main thread.
            viewModel.messages.postValue(emptyList())
            // An empty cursor, not null, so the next request is not treated as a first page.
            viewModel.cursor = ""
        }
    }

    fun requestMessages() {

        viewModel.viewModelScope.launch {
            // Skips overlapping requests and requests after the end was reached.
            if (viewModel.loading || !viewModel.hasMore) {
                return@launch
            }
            var oldCursor: String? = null
            try {
                viewModel.loading = true
                oldCursor = viewModel.cursor
                viewModel.cursor = MessageManager.requestOfficialMessages(viewModel.cursor)
                // A null old cursor marks the first page, the only one that marks messages read.
                if (oldCursor == null) {
                    MessageManager.markRead {
                        MessageManager.data.officialMessageList
                    }
                }
                // A later page that added nothing means the end of the list was reached
                val count = (viewModel.messages.value?.size ?: 0)
                // The first page always publishes, even if its size matches the shown list.
                if (oldCursor == null || count != MessageManager.data.officialMessageList.size) {
                    viewModel.messages.postValue(MessageManager.data.officialMessageList)
                } else {
                    viewModel.hasMore = false
                }
            } catch (error: Throwable) {
                // A failed request leaves paging open so a later scroll can retry.
                viewModel.hasMore = true
            } finally {
                // Cleared even on failure so later requests are not blocked.
                viewModel.loading = false
            }
        }
    }
}
