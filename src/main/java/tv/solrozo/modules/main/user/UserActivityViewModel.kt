package tv.solrozo.modules.main.user

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class UserActivityViewModel : BaseViewModel<UserActivityArguments>() {
    /**
     * The works shown in the grid, the whole list on each post.
     */
    val liveData = MutableLiveData<List<UserWork>>()
}
