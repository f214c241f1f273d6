package tv.solrozo.components.ui.video.player

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class VideoPlayerViewPagerViewModel : BaseViewModel<VideoPlayerViewPagerArguments>() {

    /**
     * The pages' items, taken from the scoped data list.
     */
    val videos = MutableLiveData<List<ArgumentSource>>(listOf())
}
