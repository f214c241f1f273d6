package tv.solrozo.modules.main.front

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.ApiResponse
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class FrontPresenter : BasePresenter() {

    private val frontViewModel: FrontViewModel
        get() = getViewModel() as FrontViewModel

    fun loadProcessWork() {
        // postValue, not setValue, so the list reaches observers on the main thread whatever
        // thread runs this callback.
        NetworkManager.send(GetFaceTaskListRequest(), ProcessWorkResponse::class) {
            try {
                // Any throw while unpacking, including data of another type, goes to handleError
                // and nothing is posted.
                val response = (it.get() as ApiResponse<*>).data as ProcessWorkResponse
                frontViewModel.processWorks.postValue(response.list)
            } catch (t: Throwable) {
                handleError(t)
            }
        }
    }

    fun deleteProcessWork(work: ProcessWork, callback: () -> Unit) {
        // Tied to viewModelScope, so clearing the view model cancels the request and callback
        // never runs.
        getViewModel().viewModelScope.launch {
            showLoading()
            try {
                NetworkManager.sendAwait(
                    DeleteFaceTaskRequest(work.draft_id, work.type, work.task_id),
                    EmptyModel::class
                )
                // Runs only if the request returned without throwing.
                callback()
            } catch (t: Throwable) {
                handleError(t)
            } finally {
                // In finally so loading always clears, even on error or cancellation.
                hideLoading()
            }
        }
    }

    fun retryProcessWork(work: ProcessWork, callback: () -> Unit) {
        // Same flow as delete, with RetryFaceTaskRequest.
        getViewModel().viewModelScope.launch {
            showLoading()
            try {
                NetworkManager.sendAwait(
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
