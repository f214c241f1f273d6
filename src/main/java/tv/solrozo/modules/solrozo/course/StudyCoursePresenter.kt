/*
 * Fetches a course list without a loading indicator and publishes it to the view model. A null
 * type also posts the categories, while a typed request stores the tapped position instead. The
 * courses are posted in both cases.
 */
package tv.solrozo.modules.solrozo.course

import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class StudyCoursePresenter : BasePresenter() {
    val screenModel: StudyCourseViewModel get() = viewModel as StudyCourseViewModel

    fun loadCourseList(type : Int?, position: Int){
        launchWithoutLoading {
            val courseListResp = NetworkManager.request(
                CourseListRequest(type),
                CourseListResponse::class
            ).data
            type?.run {
                screenModel.selectedPosition = position
            } ?: run{
                screenModel.categoryLiveData.postValue(courseListResp.category)
            }
            screenModel.courseLiveData.postValue(courseListResp.list)

        }
    }
}
