package tv.solrozo.modules.main.mine.personalcenter

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class UserHonorDetailViewModel : BaseViewModel<UserHonorDetailArguments>() {

    var requested: Boolean = false

    /**
     * LiveData replays the latest posted response to each new observer.
     */
    val honourResult = MutableLiveData<UserHonourResponse>()
}
