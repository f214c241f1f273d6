/*
 * Fetches a work's face-swap scene and submits a face-swap task using the face and work ids from
 * the view model's arguments, posting each response's data to its LiveData. Each request runs in
 * viewModelScope between showLoading and a finally hideLoading. Fetch errors are only printed,
 * while submit errors go to handleError.
 */
package tv.solrozo.modules.solrozo.create.face

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.base.stat.StatUtils

class FaceWorkScenesPresenter : BasePresenter() {
    fun getWorkFaceScene() {
        // Throws ClassCastException if the base view model is not a FaceWorkScenesViewModel.
        val viewModel = viewModel as FaceWorkScenesViewModel
        val arguments = viewModel.arguments
        // A scene passed in with the arguments is shown once instead of being fetched
        if (arguments.faceScene != null) {
            viewModel.getFaceScene().postValue(arguments.faceScene)
            // Clearing it makes any later call fetch from the network.
            arguments.faceScene = null
            return
        }
        viewModel.viewModelScope.launch {
            try {
                showLoading()
                val arguments  = viewModel.arguments
                val result = NetworkManager.request(
                    FaceWorkInfoRequest(arguments.getFemale_face_id(), arguments.getMale_face_id(), arguments.workId),
                    GetFaceSceneResponse::class
                )
                viewModel.getFaceScene().postValue(result.data)
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                hideLoading()
            }
        }
    }
    fun submitFaceTask() {
        viewModel.viewModelScope.launch {
            try {
                showLoading()
                val arguments  = (viewModel as FaceWorkScenesViewModel).arguments
                  val result = NetworkManager.request(
                  FaceCommitRequest(arguments.getFemale_face_id(), arguments.getMale_face_id(), arguments.workId),
                  SubmitFaceTaskResponse::class
                )
                 (viewModel as FaceWorkScenesViewModel).getSubmitResult().postValue(result.data)
                // Logged only when both the request and the post succeed.
                StatUtils.logEvent("face_swap_submit")
            } catch (e: Throwable) {
                 // Unlike the scene fetch, submit failures are passed on for handling.
                 handleError(e)
            } finally {
                hideLoading()
            }
        }
    }
}
