package tv.solrozo.modules.main.mine.personalcenter

import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class UserHonorDetailPresenter : BasePresenter() {

    fun requestHonorDetail() {
        launch {
            withVM(UserHonorDetailViewModel::class.java) {
                val userId = withArgs(UserHonorDetailArguments::class.java).userId
                val response = NetworkManager.request(UserHonourRequest(userId), UserHonourResponse::class).data
                // postValue hands the response to the main thread, so this works whichever thread
                // launch runs the block on.
                honourResult.postValue(response)
            }
        }
    }

}
