/*
 * Keeps the paging flags, cursor and result LiveData that ChorusMessagePresenter reads and updates
 * between calls.
 */
package tv.solrozo.modules.main.chat.message

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.modules.main.components.MessageManager

class ChorusMessageViewModel: BaseViewModel<NoneArguments>() {

    /**
     * Null means no page has been loaded yet, and the presenter treats that as the first load.
     */
    var cursor: String? = null
    var requesting = false
    /**
     * Starts with whatever list MessageManager already holds, so earlier messages show before any
     * request.
     */
    val flowerMessages = MutableLiveData(MessageManager.data.flowerMessageList)
    var loadMoreEnabled = true

    val sendFlowerResult = MutableLiveData<Int>()
}
