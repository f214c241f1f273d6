/*
 * Loads the banner list in the view model's scope, with a loading indicator shown around the
 * request. A successful response posts data.list to the view model's liveData, and any failure
 * posts an empty list instead. The finally block hides the loading indicator on both paths.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class ChooseSongOnlinePresenter : BasePresenter() {

    fun loadBannerData() {
        viewModel.viewModelScope.launch {
            showLoading()
            try {
                (viewModel as ChooseSongOnlineViewModel).liveData.postValue(
                    NetworkManager.request(
                        ChooseSongBannerRequest(),
                        GetChooseSongBannerListResponse::class
                    ).data.list
                )
            } catch (e: Throwable) {
                (viewModel as ChooseSongOnlineViewModel).liveData.postValue(emptyList())
            } finally {
                hideLoading()
            }
        }
    }

}
