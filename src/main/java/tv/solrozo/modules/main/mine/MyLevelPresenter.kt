package tv.solrozo.modules.main.mine

import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class MyLevelPresenter : BasePresenter<MyLevelViewModel>() {
    fun loadGradeData() {
        // The request runs inside execute, so the result is sent with postValue rather than set
        // directly.
        execute {
            val req = NetworkManager.request(KaraokeGradeRequest(viewModel.arguments.levelType), KaraokeGradeResponse::class)
            // The current grade is the first entry flagged default, or -1 if none is flagged.
            viewModel.gradeIndex = req.data.grade_list.indexOfFirst { it.is_default }
            viewModel.selectedPosition = viewModel.gradeIndex
            viewModel.gradeLiveData.postValue(req.data)
        }
    }
}
