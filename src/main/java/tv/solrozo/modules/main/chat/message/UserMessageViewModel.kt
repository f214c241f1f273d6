/*
 * Keeps the message screen's state: the peer user and the message list as LiveData, plus the
 * cursor, hasMore and loading fields that UserMessagePresenter reads and updates around each page
 * load.
 */
package tv.solrozo.modules.main.chat.message

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.components.user.User
import tv.solrozo.modules.main.components.GetUserMessageListResponseItem

class UserMessageViewModel : BaseViewModel<UserMessageArguments>() {

    val userLiveData = MutableLiveData<User>()

    /**
     * Starts as an empty list, so its size reads as 0 before the first load.
     */
    val messageList = MutableLiveData<List<GetUserMessageListResponseItem>>(emptyList())

    var cursor: String? = null

    var hasMore: Boolean = true
    var loading: Boolean = false

    var deletePosition = 0
}
