/*
 * Holds the single-work screen's LiveData state: recovery progress starting at 0.0, the recovery
 * state, and a best gift that may be null, all posted by the presenter from coroutines.
 */
package tv.solrozo.modules.main.user

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.modules.main.activity.WorkGiftInfo
import tv.solrozo.modules.main.mine.VipRecoverState

class UserSingleWorkViewModel : BaseViewModel<UserSingleWorkArguments>() {
    var recovering = false
    val progress = MutableLiveData(0.0)
    val state = MutableLiveData<VipRecoverState>()
    val bestGift = MutableLiveData<WorkGiftInfo?>()
}
