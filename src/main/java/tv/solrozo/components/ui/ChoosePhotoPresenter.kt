/*
 * Supplies the photo list from three sources, checked in order: the fragment's
 * ChoosePhotoViewModel.photos, the activity-wide ChooseMaterialLocalDataViewModel.mediaItems, and
 * finally MediaManager.loadPhotos. A hit in the fragment cache answers at once. A hit in the
 * activity cache calls back at once but still goes on to reload, so callback can fire twice.
 */
package tv.solrozo.components.ui

import androidx.lifecycle.ViewModelProvider
import app.util2.TryResult
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.media.MediaFile
import tv.solrozo.components.media.MediaManager

class ChoosePhotoPresenter : BasePresenter() {
    fun load(
        callback: (TryResult<Any>) -> Unit,
        updateCallback: (TryResult<Any>) -> Unit
    ) {
        // A non-empty fragment cache ends the call with no reload.
        if ((viewModel as ChoosePhotoViewModel).photos.isNotEmpty()) {
            callback(TryResult((viewModel as ChoosePhotoViewModel).photos))
            return
        }
        val mediaDataViewModel =
            ViewModelProvider(activity)[ChooseMaterialLocalDataViewModel::class.java]
        if (mediaDataViewModel.mediaItems.isNotEmpty()) {
            (viewModel as ChoosePhotoViewModel).photos = mediaDataViewModel.mediaItems
            callback(TryResult((viewModel as ChoosePhotoViewModel).photos))
        }
        // Loading is skipped if the fragment or its activity is gone. The new list is stored in
        // both view models before callback runs, and a failed load is passed on as an error
        // result.
        fragment?.activity?.let {
            MediaManager.loadPhotos(it, { result ->
                try {
                    @Suppress("UNCHECKED_CAST")
                    mediaDataViewModel.mediaItems = result.value as MutableList<MediaFile>
                    (viewModel as ChoosePhotoViewModel).photos = mediaDataViewModel.mediaItems
                    callback(TryResult(mediaDataViewModel.mediaItems))
                } catch (t: Throwable) {
                    callback(TryResult(t))
                }
            }, updateCallback)
        }
    }
}
