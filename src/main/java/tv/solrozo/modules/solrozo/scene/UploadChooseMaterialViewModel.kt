/*
 * Holds state for choosing upload media: the selected file, the candidates, a subtitle, and
 * observable progress, compression state and errors.
 */
package tv.solrozo.modules.solrozo.scene

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.components.media.MediaFile

class UploadChooseMaterialViewModel: BaseViewModel<NoneArguments>() {
    var selectedMedia: MediaFile? = null
    var materials: List<MediaFile> = arrayListOf()
    /**
     * Starts at 0.0, so observers get a value immediately.
     */
    val progress = MutableLiveData(0.0)
    val compressState = MutableLiveData(CropState.None)
    val errorMessage = MutableLiveData<String>()
    var subtitle = ""
}
