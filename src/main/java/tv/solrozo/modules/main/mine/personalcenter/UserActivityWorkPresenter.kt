/*
 * Fetches the award works for the selected tab type, falling back to MV when the type is null. It
 * posts the response list into the view model with postValue, which lets that write happen off the
 * main thread.
 */
package tv.solrozo.modules.main.mine.personalcenter

import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class UserActivityWorkPresenter : BasePresenter() {

    fun getAwardData() {
        launchWithoutLoading {
            val type = (viewModel as UserActivityWorkViewModel).typeLiveData.value ?: ActivityWorkType.MV

            val request = MyAwardWorksRequest(type)
            val resp = NetworkManager.request(request, MyAwardWorksResponse::class)
            (viewModel as UserActivityWorkViewModel).listLiveData.postValue(resp.data.value)
        }
    }
}
