package tv.solrozo.modules.solrozo.create.choosematerial.local

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import app.util2.TryResult

import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.media.MediaFile
import tv.solrozo.components.media.MediaManager
import tv.solrozo.components.media.MediaUpdate
import tv.solrozo.components.ui.ChooseMaterialLocalDataViewModel
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialData
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialFragment

class ChooseMaterialLocalVideoPresenter : BasePresenter() {
    
    override fun onPresenterCreate(savedInstanceState: Bundle?) {
        super.onPresenterCreate(savedInstanceState)
        
        // This screen shares its selection data with the enclosing ChooseMaterialFragment and
        // cannot run without it.
        val key = screenHost().screenKeys().keyOf(ChooseMaterialFragment::class.java) ?: throw RuntimeException()
        viewModel.chooseMaterialData = screenHost().getData(key, ChooseMaterialData::class.java)
    }
    
    // 加载视频
    fun loadMediaVideos(
        callback: (TryResult<List<MediaFile>>) -> Unit,
        updateCallback: (TryResult<MediaUpdate<MediaFile>>) -> Unit,
    ) {
        // Once loaded, the list is returned at once and the device is not queried again.
        if(viewModel.videoList.isNotEmpty()) {
            callback(TryResult(viewModel.videoList))
            return
        }
        
        // Scoped to the activity so the scanned files outlive this fragment and can be reused by
        // other screens.
        val mediaDataViewModel = ViewModelProvider(hostActivity()).get(ChooseMaterialLocalDataViewModel::class.java)
        // Cached files are shown at once, but the code does not return here, so a fresh query
        // still runs and calls callback a second time.
        if(mediaDataViewModel.mediaFiles.isNotEmpty()) {
            viewModel.videoList = mediaDataViewModel.mediaFiles
            callback(TryResult(viewModel.videoList))
        }
        
        MediaManager.queryVideos(
            context = hostActivity(),
            callback = { result ->
                try {
                    val mediaFiles = result.getOrThrow()
                    mediaDataViewModel.updateMediaFiles(mediaFiles)
                    viewModel.videoList = mediaFiles
                    // Passes the shared view model's list, not mediaFiles directly, so both
                    // callers see the same copy.
                    callback(TryResult(mediaDataViewModel.mediaFiles))
                } catch (t: Throwable) {
                    callback(TryResult(t))
                }
            },
            updateCallback = updateCallback,
        )
    }
}
