package tv.solrozo.modules.main.mine.personalcenter

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class UserHonorDetailViewModel : BaseViewModel<UserHonorDetailArguments>() {

    var requested: Boolean = false

    /**
     * The status bar style last applied while scrolling, so the window flags are rewritten only on
     * a change.
     */
    var lightStatusBar: Boolean = false

    /**
     * LiveData replays the latest posted response to each new observer.
     */
    val honourResult = MutableLiveData<UserHonourResponse>()
}
