/*
 * Loads level grade data into the view model for the level screen.
 */
package tv.solrozo.modules.main.mine

import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class MyLevelPresenter : BasePresenter() {
    /**
     * Fetches grades for levelType, makes the first is_default grade current and selected (-1 if
     * none), then posts the response to the observer.
     */
    fun loadGradeData() {
        launchWithLoading {
            val response = NetworkManager.request(KaraokeGradeRequest((viewModel as MyLevelViewModel).arguments.levelType), KaraokeGradeResponse::class)
            (viewModel as MyLevelViewModel).gradeIndex = response.data.grade_list.indexOfFirst { it.is_default }
            (viewModel as MyLevelViewModel).selectedPosition = (viewModel as MyLevelViewModel).gradeIndex
            (viewModel as MyLevelViewModel).gradeLiveData.postValue(response.data)
        }
    }
}
