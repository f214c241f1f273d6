package tv.solrozo.modules.main.user

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class UserActivityViewModel : BaseViewModel<UserActivityArguments>() {
    /**
     * Holds a value of any type, including null.
     */
    val liveData = MutableLiveData<Any?>()
}
