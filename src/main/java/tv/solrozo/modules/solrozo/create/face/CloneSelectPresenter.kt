/*
 * Loads the user's face clones into the screen's view model, optionally narrowed to one gender,
 * and deletes a clone by id. Both operations show the loader before the request and hide it again
 * on every exit path, and network errors are swallowed rather than rethrown.
 */
package tv.solrozo.modules.solrozo.create.face

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class CloneSelectPresenter : BasePresenter() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Returns false when the delete request throws and true otherwise. Callers must run it from a
     * coroutine, and it never touches the posted faces list.
     */
    suspend fun deleteFaceClone(faceInfo: FaceInfo): Boolean {
        try {
            showLoading()
            NetworkManager.request(FaceDeleteRequest(faceInfo.id), EmptyModel::class)
        } catch (e: Throwable) {
            hideLoading()
            return false
        }
        hideLoading()
        return true
    }

    fun getFaceList() {
        viewModel.viewModelScope.launch {
            showLoading()
            // If the fetch fails, the loader is hidden and the previously posted faces stay as
            // they were.
            val data = try {
                NetworkManager.request(FaceListRequest(), FaceListResponse::class)
            } catch (e: Throwable) {
                hideLoading()
                return@launch
            }
            // A failed cast or filter is ignored here, so the loader below is still hidden.
            try {
                with(viewModel as CloneSelectViewModel) {
                    // isAllGender means both flags are set, so this branch only runs with exactly
                    // one flag set. For example, isMan=true and isFemale=false keeps only gender 0
                    // faces.
                    if (arguments.isMaterial && !isAllGender() && (arguments.isMan || arguments.isFemale)) {
                        // only faces of the selected gender: 0 for men, 1 for women
                        getFaces().postValue(data.data.faces
                            .filter { face -> if (arguments.isMan) face.gender == 0 else arguments.isFemale && face.gender == 1 }
                        )
                    } else getFaces().postValue(data.data.faces)
                }
            } catch (e: Throwable) {}
            hideLoading()
        }
    }

}
