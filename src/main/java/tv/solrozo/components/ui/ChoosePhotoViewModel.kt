/*
 * Keeps the photo list per fragment so that ChoosePhotoPresenter.load can return it without
 * loading again.
 */
package tv.solrozo.components.ui

import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.components.media.MediaFile

class ChoosePhotoViewModel : BaseViewModel<NoneArguments>() {
    var photos = mutableListOf<MediaFile>()
}
