/*
 * Fetches the honour details for the user id in the screen arguments and publishes them through
 * the view model.
 */
package tv.solrozo.modules.main.mine.personalcenter

import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class UserHonorDetailPresenter : BasePresenter() {

    fun requestHonorDetail() {
        launchWithoutLoading {
            val vm = viewModel as UserHonorDetailViewModel
            val userId = vm.arguments.userId
            val response = NetworkManager.request(GetUserHonourRequest(userId), UserHonourResponse::class).data
            // postValue lets observers receive the data from any thread.
            vm.honourResult.postValue(response)
        }
    }

}
