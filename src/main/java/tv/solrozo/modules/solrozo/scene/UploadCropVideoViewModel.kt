/*
 * Holds the crop range, crop progress, output path and CropState for the fragment; an endSeconds
 * of -1 means no end is chosen yet.
 */
package tv.solrozo.modules.solrozo.scene

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class UploadCropVideoViewModel: BaseViewModel<UploadCropVideoArguments>() {
    var startSeconds = 0.0
    var endSeconds = -1.0
    val progressData = MutableLiveData(0.0)
    val stateData = MutableLiveData(CropState.None)
    var videoPath: String = ""
}
