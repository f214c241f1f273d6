/*
 * Loads the media list for one gallery tab, with the tab's argument type choosing all media,
 * photos only or videos only. A list already held in the screen model is returned straight away.
 * Otherwise any lists already in the activity-scoped ChooseMaterialLocalDataViewModel are sent
 * first, and then MediaManager is asked for a fresh load that replaces the stored list. onCreate
 * must run before the shared selection data is read.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.util2.TryResult
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.media.IndexedMediaFile
import tv.solrozo.components.media.MediaFile
import tv.solrozo.components.media.MediaManager
import tv.solrozo.components.ui.ChooseMaterialLocalDataViewModel

class ChooseGalleryMaterialChildPresenter : BasePresenter() {
    /**
     * The cast throws ClassCastException if this presenter is bound to a view model of another
     * type.
     */
    val screenModel: ChooseGalleryMaterialChildViewModel get() = viewModel as ChooseGalleryMaterialChildViewModel

    // Shows the cached local media first, then reloads the list from MediaManager.
    fun loadMaterials(callback: (TryResult<List<MediaFile>>) -> Unit, updateCallback: (TryResult<IndexedMediaFile>) -> Unit) {
        // A nonempty stored list ends the call without a reload, so callback runs once. A load
        // that returned an empty list leaves this empty, so the next call loads again.
        if (screenModel.materialList.isNotEmpty()) {
            callback(TryResult(screenModel.materialList))
        } else {
            // A type matching none of the three branches calls neither callback.
            when(screenModel.arguments.type) {
                GalleryMaterialType.ALL.type -> {
                    // Scoping to the activity lets every gallery tab share the same instance.
                    val dataViewModel = ViewModelProvider(activity).get(ChooseMaterialLocalDataViewModel::class.java)
                    // callback can run twice: once here with the shared photo and video lists,
                    // then again when loadAllMedia finishes.
                    if (dataViewModel.mediaItems.isNotEmpty() || dataViewModel.displayItems.isNotEmpty()) {
                        // The list is mediaItems followed by displayItems, so 3 and 2 items give 5
                        // entries in that order.
                        screenModel.materialList = dataViewModel.mediaItems + dataViewModel.displayItems
                        callback.invoke(TryResult(screenModel.materialList))
                    }
                    // The finished load overwrites the preview stored above.
                    MediaManager.loadAllMedia(activity, {
                        try {
                            @Suppress("UNCHECKED_CAST")
                            val list = it.getOrThrow() as List<MediaFile>
                            screenModel.materialList = list
                            callback.invoke(TryResult(list))
                        } catch (e: Throwable) {
                            callback.invoke(TryResult(e))
                        }
                    }, {
                        @Suppress("UNCHECKED_CAST")
                        updateCallback(it as TryResult<IndexedMediaFile>)
                    })
                }
                GalleryMaterialType.PHOTO.type -> {
                    val dataViewModel = ViewModelProvider(activity).get(ChooseMaterialLocalDataViewModel::class.java)
                    // The photo tab previews only mediaItems.
                    if (dataViewModel.mediaItems.isNotEmpty()) {
                        screenModel.materialList = dataViewModel.mediaItems
                        callback.invoke(TryResult(screenModel.materialList))
                    }

                    MediaManager.loadPhotos(activity, {
                        try {
                            @Suppress("UNCHECKED_CAST")
                            val list = it.getOrThrow() as List<MediaFile>
                            screenModel.materialList = list
                            callback.invoke(TryResult(list))
                        } catch (e: Throwable) {
                            callback.invoke(TryResult(e))
                        }
                    }, {
                        @Suppress("UNCHECKED_CAST")
                        updateCallback(it as TryResult<IndexedMediaFile>)
                    })
                }
                GalleryMaterialType.VIDEO.type -> {
                    val dataViewModel = ViewModelProvider(activity).get(ChooseMaterialLocalDataViewModel::class.java)
                    // The video tab previews only displayItems.
                    if (dataViewModel.displayItems.isNotEmpty()) {
                        screenModel.materialList = dataViewModel.displayItems
                        callback.invoke(TryResult(screenModel.materialList))
                    }

                    MediaManager.loadVideos(activity, {
                        try {
                            @Suppress("UNCHECKED_CAST")
                            val list = it.getOrThrow() as List<MediaFile>
                            screenModel.materialList = list
                            callback.invoke(TryResult(list))
                        } catch (e: Throwable) {
                            callback.invoke(TryResult(e))
                        }
                    }, {
                        @Suppress("UNCHECKED_CAST")
                        updateCallback(it as TryResult<IndexedMediaFile>)
                    })
                }
            }

        }
    }

    // Fails fast if the parent fragment's data is missing: no key throws RuntimeException.
    override fun onCreate(savedState: Bundle?) {
        // The base presenter is set up before the scoped data is read.
        super.onCreate(savedState)

        // The gallery data is shared with the parent fragment through the data store.
        screenModel.chooseGalleryMaterialData =
            getScopedData(ChooseGalleryMaterialFragment::class.java, ChooseGalleryMaterialData::class.java) as ChooseGalleryMaterialData

    }

}
