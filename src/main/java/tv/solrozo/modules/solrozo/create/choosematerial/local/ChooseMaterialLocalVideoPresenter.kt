/*
 * Supplies the local video screen with its shared selection data and its video list. onCreate has
 * to run before the fragment reads chooseMaterialData, because it fills that lateinit field from
 * data scoped to ChooseMaterialFragment. loadMediaVideos returns a screen-cached list at once if
 * there is one. Otherwise it may first hand back the activity-scoped list and then still load from
 * MediaManager, so its callback can run twice.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.local

import tv.solrozo.components.media.IndexedMediaFile
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import app.util2.TryResult

import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.media.MediaFile
import tv.solrozo.components.media.MediaManager
import tv.solrozo.components.ui.ChooseMaterialLocalDataViewModel
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialData
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialFragment

class ChooseMaterialLocalVideoPresenter : BasePresenter() {
    /**
     * This cast holds only while the presenter is paired with ChooseMaterialLocalVideoViewModel.
     */
    val screenModel: ChooseMaterialLocalVideoViewModel get() = viewModel as ChooseMaterialLocalVideoViewModel

    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        screenModel.chooseMaterialData =
            getScopedData(ChooseMaterialFragment::class.java, ChooseMaterialData::class.java) as ChooseMaterialData
    }
    
    // 加载视频
    fun loadMediaVideos(
        callback: (TryResult<List<MediaFile>>) -> Unit,
        updateCallback: (TryResult<IndexedMediaFile>) -> Unit,
    ) {
        // A non-empty screen cache ends the call with no reload.
        if(screenModel.videoList.isNotEmpty()) {
            callback(TryResult(screenModel.videoList))
            return
        }
        
        val mediaDataViewModel = ViewModelProvider(activity).get(ChooseMaterialLocalDataViewModel::class.java)
        // There is no return here, because the cached items are shown early and the fresh load
        // below replaces them.
        if(mediaDataViewModel.displayItems.isNotEmpty()) {
            screenModel.videoList = mediaDataViewModel.displayItems
            callback(TryResult(screenModel.videoList))
        }
        
        MediaManager.loadVideos(
            context = activity,
            callback = { result ->
                try {
                    @Suppress("UNCHECKED_CAST")
                    val mediaFiles = result.getOrThrow() as List<MediaFile>
                    // The result is stored activity-scoped, so it outlives this screen, and also
                    // screen-scoped for later calls.
                    mediaDataViewModel.displayItems = mediaFiles.toMutableList()
                    screenModel.videoList = mediaFiles
                    callback(TryResult(mediaDataViewModel.displayItems))
                } catch (t: Throwable) {
                    // Load failures reach the fragment as a failed TryResult.
                    callback(TryResult(t))
                }
            },
            updateCallback = { updateCallback(TryResult(it.getOrThrow() as IndexedMediaFile)) },
        )
    }
}
