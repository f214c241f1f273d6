/*
 * Runs the two network calls for the select-work screen, taking the work type from the screen's
 * arguments. Loading stores the total count and posts the list to the view model. Signing up shows
 * a success message that matches the type and then invokes the callback.
 */
package tv.solrozo.modules.main.mine.selectwork

import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class SelectWorkChildPresenter : BasePresenter() {

    fun signUpWork(workId: Int, callback: (t: Throwable?) -> Unit) {
        launchWithoutLoading {
            val activityRecommendWorksRequest = ActivityRecommendWorksRequest(
                workType = (viewModel as SelectWorkChildViewModel).arguments.workType,
                workId = workId
            )

            // The response body is not used. If the request throws, the lines below do not run.
            NetworkManager.request(activityRecommendWorksRequest, EmptyModel::class).data

            showMessage(
                if ((viewModel as SelectWorkChildViewModel).arguments.workType == ActivityWorkType.MV) {
                    "MV作品报名成功!"
                } else {
                    "K歌作品报名成功!"
                }
            )

            // The callback is reached only after a successful request, and it always receives
            // null.
            callback(null)
        }
    }

    fun loadActivityWorks() {
        launchWithoutLoading {
            val worksListResponse = NetworkManager.request(
                ActivityWorksListRequest((viewModel as SelectWorkChildViewModel).arguments.workType),
                ActivityWorksListResponse::class
            ).data

            (viewModel as SelectWorkChildViewModel).count = worksListResponse.count
            (viewModel as SelectWorkChildViewModel).worksLiveData.postValue(worksListResponse.list)
        }
    }
}
