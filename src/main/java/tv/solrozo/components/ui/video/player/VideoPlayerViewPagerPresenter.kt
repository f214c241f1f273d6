package tv.solrozo.components.ui.video.player

import android.os.Bundle
import tv.solrozo.base.screen.BasePresenter

class VideoPlayerViewPagerPresenter : BasePresenter<VideoPlayerViewPagerArguments, VideoPlayerViewPagerViewModel>() {
    lateinit var videoListScopedData: VideoListScopedData<PlayableVideo>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("unchecked_cast")
        videoListScopedData = obtainScopedData(viewModel.arguments.scopeClass, viewModel.arguments.scopedDataClass)
        // Set synchronously so the fragment's adapter sees the current list in onCreate.
        viewModel.videos.value = videoListScopedData.data
    }

    fun requestMoreVideos() {
        videoListScopedData.loadMore {
            // postValue, since the loadMore callback may run off the main thread.
            viewModel.videos.postValue(videoListScopedData.data)
        }
    }

    /**
     * True within the last five items, e.g. size 20 gives true for positions above 15; an empty
     * list gives true for any position from -4 up.
     */
    fun isNearEnd(position: Int): Boolean {
        return position > (viewModel.videos.value?.size ?: 0) - 5
    }
}
