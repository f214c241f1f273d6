/*
 * Fetches the scene category list and posts the categories of the response into the screen's view
 * model, without a loading indicator.
 */
package tv.solrozo.modules.solrozo.create.face

import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class ChoseFaceMaterialPresenter : BasePresenter() {
    fun getMaterialType() {
        launchWithoutLoading {
            val response = NetworkManager.request(SceneCategoryListRequest(), FaceMaterialTypeResponse::class).data
            (viewModel as ChoseFaceMaterialViewModel).categories.postValue(response.categories)
        }
    }
}
