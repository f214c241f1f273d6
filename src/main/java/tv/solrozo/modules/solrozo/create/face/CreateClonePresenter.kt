/*
 * Creates a face clone from an image and an icon, then fetches that clone's state. createFace
 * stores the returned id in the view model, and getFaceState reads the id back from there. For
 * that reason createFace must finish first; otherwise the state request sends the initial id 0.
 */
package tv.solrozo.modules.solrozo.create.face

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class CreateClonePresenter : BasePresenter() {

    fun createFace(image: String, icon: String) {
        viewModel.viewModelScope.launch {
            showLoading()
            val data = try {
                NetworkManager.request(CreateFaceRequest(image, icon), CreateFaceResponse::class)
            } catch (e: Throwable) {
                hideLoading()
                return@launch
            }
            try {
                with(viewModel as CreateCloneViewModel) {
                    // postValue applies on the main thread later, so a getFaceState call made
                    // right away may still read the old id.
                    getFaceId().postValue(data.data.id)
                }
            } catch (e: Throwable) {}
            hideLoading()
        }
    }

    fun getFaceState() {
        viewModel.viewModelScope.launch {
            showLoading()
            val data = try {
                // A failed !! or a wrong view model type lands in the catch, so no state is
                // posted.
                val faceId = with(viewModel as CreateCloneViewModel) { getFaceId().value!! }
                NetworkManager.request(FaceStateRequest(faceId), GetFaceStateResponse::class)
            } catch (e: Throwable) {
                hideLoading()
                return@launch
            }
            try {
                with(viewModel as CreateCloneViewModel) {
                    getFaceState().postValue(data.data)
                }
            } catch (e: Throwable) {}
            hideLoading()
        }
    }

}
