package tv.solrozo.components.ui

import androidx.compose.runtime.internal.StabilityInferred
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.components.media.MediaFile

@StabilityInferred(parameters = 0)
class ChoosePhotoViewModel : BaseViewModel<NoneArguments>() {
    /**
     * Per-screen list. The presenter points it at the activity's shared mediaItems.
     */
    var photos = mutableListOf<MediaFile>()
}
