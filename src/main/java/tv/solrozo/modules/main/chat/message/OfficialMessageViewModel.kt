/*
 * Holds paging state and the message LiveData across view recreation. The LiveData starts from
 * MessageManager's current list.
 */
package tv.solrozo.modules.main.chat.message

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.modules.main.components.MessageManager

class OfficialMessageViewModel: BaseViewModel<NoneArguments>() {
    var hasMore: Boolean = true
    var loading: Boolean = false
    var cursor: String? = null
    val messages = MutableLiveData(MessageManager.data.officialMessageList)
}
