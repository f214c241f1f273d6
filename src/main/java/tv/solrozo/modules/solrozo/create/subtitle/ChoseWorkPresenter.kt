/*
 * Loads a paged list of works into the view model's works LiveData, either replacing it on refresh
 * or appending the next page, and checks one work by id, posting the answer to checkResult. The
 * presenter's isLoading flag and the view model's page and hasMore together gate appends.
 */
package tv.solrozo.modules.solrozo.create.subtitle

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.modules.solrozo.create.face.FaceWork

/**
 * 选择作品，用于创作字幕
 */
class ChoseWorkPresenter: BasePresenter() {

    //是否正在加载中
    private var isLoading = false

    /**
     * 加载创作字幕列表
     */
    fun loadSubtitleWork(isRefresh: Boolean = false) {

        (viewModel as ChoseWorkViewModel).apply {

            //是否刷新或追加
            if (isRefresh) {
                // Refresh restarts at page 1 and skips the isLoading check, so it can start while
                // an append is still running.
                page = 1
                isLoading = true
            } else {
                //如果加载中或没有更多，则不执行追加
                if (isLoading || !hasMore) {
                    return
                }
                // The finally block clears this flag for both paths.
                isLoading = true
            }

            viewModelScope.launch {

                try {

                    val req = SubtitleWorkRequest(page)

                    val response = NetworkManager.request(req, SubtitleWorkResponse::class)

                    // An empty page sets hasMore to false, which blocks later appends, but page
                    // still advances, for example from 3 to 4.
                    val list = response.data.list

                    //设置是否有更多标记
                    hasMore = list.isNotEmpty()

                    //++分页
                    page ++

                    //ui
                    if (isRefresh) {
                        works.postValue(list)
                    } else {

                        // An append builds a new list from the current value, or from an empty
                        // list if there is none, followed by the new page.
                        val oldList = works.value ?: listOf()

                        val arrayList = mutableListOf<FaceWork>()

                        arrayList.addAll(oldList)
                        arrayList.addAll(list)

                        works.postValue(arrayList)
                    }
                } catch (e: Throwable) {
                    handleError(e)
                    works.postValue(works.value ?: listOf())
                } finally {
                    // This runs on both success and failure, so the append gate reopens either
                    // way.
                    isLoading = false
                }
            }
        }
    }

    /**
     * 检查作品是否有效
     */
    fun checkWork(workId: Int) {

        (viewModel as ChoseWorkViewModel).apply {

            viewModelScope.launch {

                try {

                    showLoading()

                    val req = SubtitleCheckRequest(workId)

                    val response = NetworkManager.request(req, WorkCheckResponse::class)

                    // On failure, checkResult keeps its old value.
                    checkResult.postValue(response.data)
                } catch (e: Exception) {
                    handleError(e)
                } finally {

                    hideLoading()
                }

            }
        }
    }
}
