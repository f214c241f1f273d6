package tv.solrozo.modules.solrozo.create.gallery

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.util2.TryResult
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.media.MediaFile
import tv.solrozo.components.media.MediaManager
import tv.solrozo.components.ui.ChooseMaterialLocalDataViewModel

class ChooseGalleryMaterialChildPresenter : BasePresenter() {
    val screenModel: ChooseGalleryMaterialChildViewModel get() = viewModel as ChooseGalleryMaterialChildViewModel

    // Shows the cached local media first, then reloads the list from MediaManager.
    fun loadMaterials(callback: (TryResult<List<MediaFile>>) -> Unit, updateCallback: (TryResult<List<MediaFile>>) -> Unit) {
        // When the list already holds items, callback fires once with them and MediaManager is
        // never called; only an empty list triggers a load.
        if (screenModel.materialList.isNotEmpty()) {
            callback(TryResult(screenModel.materialList))
        } else {
            // A type other than ALL, PHOTO or VIDEO matches no branch, so neither callback is ever
            // invoked.
            when(screenModel.arguments.type) {
                GalleryMaterialType.ALL.type -> {
                    val dataViewModel = ViewModelProvider(activity()).get(ChooseMaterialLocalDataViewModel::class.java)
                    // callback can run twice: once here with the shared photo and video lists,
                    // then again when loadAll finishes.
                    if (dataViewModel.photoList().isNotEmpty() || dataViewModel.videoList().isNotEmpty()) {
                        // Photos come before videos in the combined list.
                        screenModel.materialList = dataViewModel.photoList() + dataViewModel.videoList()
                        callback.invoke(TryResult(screenModel.materialList))
                    }
                    // A failed load reaches callback as a failed TryResult; updateCallback is
                    // passed through and does not touch materialList.
                    MediaManager.loadAll(activity(), {
                        try {
                            val list = it.getOrThrow()
                            screenModel.materialList = list
                            callback.invoke(TryResult(list))
                        } catch (e: Throwable) {
                            callback.invoke(TryResult(e))
                        }
                    }, updateCallback)
                }
                GalleryMaterialType.PHOTO.type -> {
                    val dataViewModel = ViewModelProvider(activity()).get(ChooseMaterialLocalDataViewModel::class.java)
                    if (dataViewModel.photoList().isNotEmpty()) {
                        screenModel.materialList = dataViewModel.photoList()
                        callback.invoke(TryResult(screenModel.materialList))
                    }

                    MediaManager.loadPhotos(activity(), {
                        try {
                            val list = it.getOrThrow()
                            screenModel.materialList = list
                            callback.invoke(TryResult(list))
                        } catch (e: Throwable) {
                            callback.invoke(TryResult(e))
                        }
                    }, updateCallback)
                }
                GalleryMaterialType.VIDEO.type -> {
                    val dataViewModel = ViewModelProvider(activity()).get(ChooseMaterialLocalDataViewModel::class.java)
                    if (dataViewModel.videoList().isNotEmpty()) {
                        screenModel.materialList = dataViewModel.videoList()
                        callback.invoke(TryResult(screenModel.materialList))
                    }

                    MediaManager.loadVideos(activity(), {
                        try {
                            val list = it.getOrThrow()
                            screenModel.materialList = list
                            callback.invoke(TryResult(list))
                        } catch (e: Throwable) {
                            callback.invoke(TryResult(e))
                        }
                    }, updateCallback)
                }
            }

        }
    }

    // Fails fast if the parent fragment's data is missing: no key throws RuntimeException, and a
    // key with no data throws from !!.
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // The gallery data is shared with the parent fragment through the data store.
        screenModel.chooseGalleryMaterialData = dataStore().keys().keyOf(ChooseGalleryMaterialFragment::class.java)?.let { key ->
            dataStore().getData(
                    key,
                    ChooseGalleryMaterialData::class.java
            )!!
        } ?: throw RuntimeException()

    }

}
