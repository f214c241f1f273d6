/*
 * Fetches the front screen's activity banners and face-task list into FrontViewModel's LiveData,
 * and deletes or retries one face task. Banners, delete and retry run as coroutines in the view
 * model's scope, while the task list uses NetworkManager's callback form and unwraps its result.
 * Every failure goes to handleError, and delete and retry show a loader around the request and
 * call the caller's callback only if the request does not throw.
 */
package tv.solrozo.modules.main.front

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.modules.main.activity.GetActivityResponse

class FrontPresenter : BasePresenter() {

    /**
     * The cast runs on each access, so viewModel must be a FrontViewModel or this throws
     * ClassCastException.
     */
    private val frontViewModel: FrontViewModel
        get() = (viewModel as FrontViewModel)

    /**
     * The banners of the activities running now.
     */
    fun loadBanners() {
        (viewModel as FrontViewModel).viewModelScope.launch {
            try {
                val response = NetworkManager.request(ActivityBannerRequest(), GetActivityResponse::class).data
                // postValue allows the update from whatever thread the request resumes on.
                frontViewModel.banners.postValue(response.list)
            } catch (t: Throwable) {
                handleError(t)
            }
        }
    }

    fun loadProcessWork() {
        NetworkManager.request(GetFaceTaskListRequest(), ProcessWorkResponse::class) {
            try {
                // getOrThrow rethrows a failed result so the catch below handles it like the
                // coroutine paths.
                val response = it.getOrThrow().data
                frontViewModel.processWorks.postValue(response.list)
            } catch (t: Throwable) {
                handleError(t)
            }
        }
    }

    fun deleteProcessWork(work: ProcessWork, callback: () -> Unit) {
        (viewModel as FrontViewModel).viewModelScope.launch {
            showLoading()
            try {
                NetworkManager.request(
                    DeleteFaceTaskRequest(work.draft_id, work.type, work.task_id),
                    EmptyModel::class
                )
                callback()
            } catch (t: Throwable) {
                handleError(t)
            } finally {
                // Runs on success and failure alike, so every showLoading above is paired.
                hideLoading()
            }
        }
    }

    fun retryProcessWork(work: ProcessWork, callback: () -> Unit) {
        (viewModel as FrontViewModel).viewModelScope.launch {
            showLoading()
            try {
                NetworkManager.request(
                    RetryFaceTaskRequest(work.draft_id, work.type, work.task_id),
                    EmptyModel::class
                )
                callback()
            } catch (t: Throwable) {
                handleError(t)
            } finally {
                hideLoading()
            }
        }
    }
}
