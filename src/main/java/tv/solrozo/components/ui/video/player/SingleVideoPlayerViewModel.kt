package tv.solrozo.components.ui.video.player

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.components.user.FollowState

class SingleVideoPlayerViewModel : BaseViewModel<SingleVideoPlayerArguments>() {
    var videoId: Long? = null
    var muted: Boolean = false
    var fullscreen = false
    var playing: Boolean = false
    var loading = false
    var liked: Boolean = false
    var bound: Boolean = false
    val followState = MutableLiveData(FollowState.Followed)

    /**
     * Nullable, so observers can be handed null as well as a result pair.
     */
    val shareResult = MutableLiveData<Pair<String, String>?>()

    val toastMessage = MutableLiveData<String>()

    val errorMessage = MutableLiveData<String?>()

    val playerState = MutableLiveData<Int>()

    /**
     * Holds a Boolean outcome and an optional message. It is nullable, so null can be posted.
     */
    val followResult = MutableLiveData<Pair<Boolean, String?>?>()

}
