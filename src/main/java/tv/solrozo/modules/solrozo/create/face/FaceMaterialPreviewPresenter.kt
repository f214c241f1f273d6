/*
 * Verifies and commits face swaps for the scene ID in the view model's arguments, and publishes
 * each server response through the view model's LiveData. Each method runs inside
 * launchWithoutLoading, casts the shared viewModel to FaceMaterialPreviewViewModel, sends its
 * request through NetworkManager and posts the response's data field.
 */
package tv.solrozo.modules.solrozo.create.face

import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.base.stat.StatUtils

class FaceMaterialPreviewPresenter : BasePresenter() {

    fun verifyFaceSwap() {
        launchWithoutLoading {

            val viewModel = (viewModel as FaceMaterialPreviewViewModel)

            val result = NetworkManager.request(
                request = FaceSwapVerifyRequest(
                    VerifyFaceSwapRequestBody(
                        scene_id = viewModel.arguments.sceneId
                    )
                ),
                dataClass = VerifyFaceResponse::class
            ).data


            // postValue can be called from any thread, and observers then receive the result on
            // the main thread.
            viewModel.verifyResult.postValue(result)
        }
    }

    /**
     * Sends the viewModel's current maleFaceId and femaleFaceId, so they must be set before this
     * runs; both start at 0 and may also be null.
     */
    fun submitFaceSwap() {

        launchWithoutLoading {
            val viewModel = (viewModel as FaceMaterialPreviewViewModel)

            // The face IDs are passed by position, female before male, so reordering the
            // parameters of SubmitFaceSwapRequestBody would silently swap them.
            val result = NetworkManager.request(
                request = FaceSwapCommitRequest(
                    SubmitFaceSwapRequestBody(
                        viewModel.femaleFaceId,
                        viewModel.maleFaceId,
                        viewModel.arguments.sceneId
                    )
                ),
                dataClass = FaceSwapResponse::class
            ).data
            // This event is logged only after the request returns without throwing.
            StatUtils.logEvent("face_swap_material_submit")

            viewModel.submitResult.postValue(result)
        }
    }


}
