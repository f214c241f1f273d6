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

class ChooseMaterialLocalPhotoPresenter : BasePresenter() {
    val screenModel: ChooseMaterialLocalPhotoViewModel get() = viewModel as ChooseMaterialLocalPhotoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Shares its selection data with the enclosing ChooseMaterialFragment.
        screenModel.chooseMaterialData =
            getScopedData(ChooseMaterialFragment::class.java, ChooseMaterialData::class.java) as ChooseMaterialData
    }

    // 加载图片
    fun loadMediaPhotos(
        callback: (TryResult<List<MediaFile>>) -> Unit,
        updateCallback: (TryResult<IndexedMediaFile>) -> Unit,
    ) {
        if (screenModel.photoList.isNotEmpty()) {
            callback(TryResult(screenModel.photoList))
            return
        }

        // Activity-scoped cache, shown at once while a fresh query runs.
        val mediaDataViewModel = ViewModelProvider(activity).get(ChooseMaterialLocalDataViewModel::class.java)
        if (mediaDataViewModel.mediaItems.isNotEmpty()) {
            screenModel.photoList = mediaDataViewModel.mediaItems
            callback(TryResult(screenModel.photoList))
        }

        MediaManager.loadPhotos(
            context = activity,
            callback = { result ->
                try {
                    @Suppress("UNCHECKED_CAST")
                    val mediaFiles = result.getOrThrow() as List<MediaFile>
                    mediaDataViewModel.mediaItems = mediaFiles.toMutableList()
                    screenModel.photoList = mediaDataViewModel.mediaItems
                    callback(TryResult(screenModel.photoList))
                } catch (t: Throwable) {
                    callback(TryResult(t))
                }
            },
            updateCallback = { result ->
                try {
                    updateCallback(TryResult(result.getOrThrow() as IndexedMediaFile))
                } catch (t: Throwable) {
                    updateCallback(TryResult(t))
                }
            },
        )
    }
}
