package tv.solrozo.components.ui.video.player

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.components.user.FollowState

class SingleVideoPlayerViewModel : BaseViewModel<SingleVideoPlayerArguments>() {
    var isPlaybackStarted = false
    var isPaused = false
    var isMuted: Boolean = false
    var isFullscreen = false
    var isCompleted = false

    // Set while a like request runs, so a second tap waits for it
    var isLikeRequestRunning = false

    // Set while a follow request runs
    var isFollowRequestRunning = false

    // System.nanoTime() when playback started, null while stopped
    var playbackStartTime: Long? = null

    val followState = MutableLiveData(FollowState.Followed)
    val isLiked = MutableLiveData<Boolean>()

    // Counts shown under the video
    val likeCount = MutableLiveData<Int>()
    val shareCount = MutableLiveData<Int>()
    val commentCount = MutableLiveData<Int>()
    val flowerCount = MutableLiveData<Int>()
}
