/*
 * Keeps loaded media lists on an activity-scoped view model, so ChoosePhotoPresenter can reuse
 * mediaItems instead of loading them again.
 */
package tv.solrozo.components.ui

import tv.solrozo.base.screen.BaseActivityViewModel
import tv.solrozo.components.media.MediaFile

class ChooseMaterialLocalDataViewModel : BaseActivityViewModel() {
    var mediaItems = mutableListOf<MediaFile>()
    var albums = mutableListOf<Any>()
    var displayItems = mutableListOf<MediaFile>()
}
