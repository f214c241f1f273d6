/*
 * Keeps the comment list state across fragment views: the displayed list, starting from
 * `MessageManager`'s cached comments, plus the paging cursor and the guard flags that the
 * presenter reads and updates.
 */
package tv.solrozo.modules.main.chat.message

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.modules.main.components.GetCommentMessageListResponseItem
import tv.solrozo.modules.main.components.MessageManager

class CommentMessageViewModel : BaseViewModel<NoneArguments>() {

    val messages = MutableLiveData<List<GetCommentMessageListResponseItem>>(MessageManager.data.commentMessageList)

    /**
     * Null means the next request loads the first page.
     */
    var cursor: String? = null

    var loading: Boolean = false

    var hasMore = true
}
