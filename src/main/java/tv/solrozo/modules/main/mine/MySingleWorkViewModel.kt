package tv.solrozo.modules.main.mine

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.modules.main.activity.WorkGiftInfo

class MySingleWorkViewModel : BaseViewModel<MySingleWorkArguments>() {
    /**
     * Recovery render progress, a fraction. Starts at 0.0 rather than null, so observers always
     * receive a number.
     */
    val progress = MutableLiveData(0.0)

    /**
     * Today's recovery queue (remaining recoveries, position); null until it has been requested.
     */
    val recoverStatus = MutableLiveData<RecoverQueueStatusResponse>()

    /**
     * The VIP recovery panel state. The fragment renders every posted value.
     */
    val recoverState = MutableLiveData<VipRecoverState>()

    /**
     * Null means no best gift is known or the response had none.
     */
    val bestGift = MutableLiveData<WorkGiftInfo?>()

    /**
     * Posted after the share description was copied to the clipboard.
     */
    val copyDone = MutableLiveData<Unit>()

    /**
     * Posted after the hidden or on-top state changed, so the more menu is rebuilt with the new
     * labels.
     */
    val toggleState = MutableLiveData<Unit>()

    /**
     * Set when the user left for the VIP page to speed up a recovery; the recovery is submitted
     * once the view comes back with a member account.
     */
    var pendingVipRecovery = false
}
