/*
 * Connects the scoped video list to the pager's view model. onCreate looks up the scoped data by
 * the argument classes and seeds videos synchronously. Later loads publish the refreshed list with
 * postValue, so their callback need not run on the main thread.
 */
package tv.solrozo.components.ui.video.player

import android.os.Bundle
import tv.solrozo.base.screen.BasePresenter

class VideoPlayerViewPagerPresenter : BasePresenter() {
    private val vm: VideoPlayerViewPagerViewModel get() = viewModel as VideoPlayerViewPagerViewModel

    lateinit var videoListScopedData: VideoListScopedData<ArgumentSource>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The element type is not checked at runtime.
        @Suppress("unchecked_cast")
        videoListScopedData = getScopedData(vm.arguments.scopeClass, vm.arguments.scopedDataClass) as VideoListScopedData<ArgumentSource>
        vm.videos.value = videoListScopedData.getData()
    }

    fun requestMoreVideos() {
        videoListScopedData.loadMore {
            vm.videos.postValue(videoListScopedData.getData())
        }
    }

    /**
     * With 20 videos the threshold is 15, so positions 16 to 19 return true; with a null or empty
     * list every position from zero up is near the end.
     */
    fun isNearEnd(position: Int): Boolean {
        return position > (vm.videos.value?.size ?: 0) - 5
    }
}
