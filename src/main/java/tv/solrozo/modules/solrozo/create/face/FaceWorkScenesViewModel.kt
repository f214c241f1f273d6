/*
 * Holds the scene and submit-result LiveData that FaceWorkScenesPresenter posts into. The getters
 * return the mutable objects themselves, so the presenter can post to them and observers can watch
 * them.
 */
package tv.solrozo.modules.solrozo.create.face

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class FaceWorkScenesViewModel : BaseViewModel<FaceWorkScenesArguments>() {
    private val faceScene = MutableLiveData<GetFaceSceneResponse>()
    private val submitResult = MutableLiveData<SubmitFaceTaskResponse>()

    fun getFaceScene(): MutableLiveData<GetFaceSceneResponse> {
        return faceScene
    }

    fun getSubmitResult(): MutableLiveData<SubmitFaceTaskResponse> {
        return submitResult
    }
}
