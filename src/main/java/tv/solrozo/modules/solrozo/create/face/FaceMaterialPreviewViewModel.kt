/*
 * Holds the face IDs that FaceMaterialPreviewPresenter reads to build its submit request, and the
 * LiveData it fills with each response.
 */
package tv.solrozo.modules.solrozo.create.face

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class FaceMaterialPreviewViewModel : BaseViewModel<FaceMaterialPreviewArguments>() {

    var maleFaceId: Int? = 0
    var femaleFaceId: Int? = 0

    val verifyResult: MutableLiveData<VerifyFaceResponse> = MutableLiveData()
    val submitResult: MutableLiveData<FaceSwapResponse> = MutableLiveData()
}
