package tv.solrozo.modules.solrozo.course

import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class StudyCoursePresenter : BasePresenter() {

    /**
     * A null type is the initial load, which also publishes categories. A non-null type only
     * records which tag is selected and refreshes the course list.
     */
    fun loadCourseList(type : Int?, position: Int){
        launch {
            val courseListResp = NetworkManager.request(
                CourseListRequest(type),
                CourseListResponse::class
            ).data
            type?.run {
                viewModel().selectedPosition = position
            } ?: run{
                viewModel().categoryLiveData.postValue(courseListResp.category)
            }
            viewModel().courseLiveData.postValue(courseListResp.list)

        }
    }
}
