/*
 * Holds the like-message list and its paging state for the presenter. The messages LiveData starts
 * from MessageManager's cached like list.
 */
package tv.solrozo.modules.main.chat.message

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.modules.main.components.MessageManager

class LikeMessageViewModel : BaseViewModel<NoneArguments>() {
    val messages = MutableLiveData(MessageManager.data.likeMessageList)
    var hasMore = true
    var loading = false
    /**
     * A null cursor means no page has been loaded yet.
     */
    var cursor: String? = null
}
