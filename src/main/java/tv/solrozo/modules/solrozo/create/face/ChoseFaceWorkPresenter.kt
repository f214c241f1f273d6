/*
 * Loads pages of face works into ChoseFaceWorkViewModel and fetches one work's face scene.
 * loadFaceWork resets page to 1 and replaces workList, while loadMoreFaceWork appends the next
 * page, and each success advances page. hasMore and loadingMore let only one append run at a time
 * and none after a short page. Failures go to handleError.
 */
package tv.solrozo.modules.solrozo.create.face

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class ChoseFaceWorkPresenter : BasePresenter() {

    /**
     * Cleared when a response holds any count other than 20 items, after which loadMoreFaceWork
     * returns early.
     */
    private var hasMore = true
    private var loadingMore = false

    private fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    private fun setLoadingMore(loadingMore: Boolean) {
        this.loadingMore = loadingMore
    }

    /**
     *刷新成片数据
     */
    fun loadFaceWork() {
        val viewModel = (viewModel as ChoseFaceWorkViewModel)
        // Worked example: page 1 is requested, then page becomes 2, so the next loadMoreFaceWork
        // asks for page 2.
        viewModel.page = 1
        viewModel.viewModelScope.launch {
            try {
                val response =
                    NetworkManager.request(FaceWorkRequest(viewModel.page), FaceWorkResponse::class)
                response.data.apply {
                    // 返回满一页(20条)时认为还有更多
                    setHasMore(list.size == 20)
                    viewModel.page += 1
                    viewModel.workList.postValue(list)
                }

            } catch (throwable: Throwable) {
                handleError(throwable)
            }
        }
    }

    /**
     *加载更多成片数据
     */
    fun loadMoreFaceWork() {
        if (loadingMore || !hasMore) return
        setLoadingMore(true)
        val viewModel = (viewModel as ChoseFaceWorkViewModel)
        viewModel.viewModelScope.launch {
            try {
                val response =
                    NetworkManager.request(FaceWorkRequest(viewModel.page), FaceWorkResponse::class)
                response.data.apply {
                    setHasMore(list.size == 20)
                    viewModel.page += 1
                    // Copies the current list (empty if unset) and appends the new page, so
                    // observers receive a new list object.
                    viewModel.workList.postValue(viewModel.workList.value.orEmpty().toMutableList()
                        .apply { addAll(list) })
                }

            } catch (throwable: Throwable) {
                handleError(throwable)
            } finally {
                // Runs on both success and failure, so an error does not leave loadMoreFaceWork
                // blocked.
                setLoadingMore(false)
            }
        }
    }

    /**
     * 获取作品的人脸场景
     * @param workId 当前Work's id
     * @param callback 请求成功后的回调
     */
    fun getWorkFaceScene(workId: Int, callback: (data: GetFaceSceneResponse) -> Unit) {
        val viewModel = (viewModel as ChoseFaceWorkViewModel)
        viewModel.viewModelScope.launch {
            try {
                showLoading()
                val args = viewModel.arguments
                val request = FaceWorkInfoRequest(
                    args.female_face_id, args.male_face_id, workId
                )
                val response = NetworkManager.request(request, GetFaceSceneResponse::class)
                // callback runs only after a successful request, and on failure only handleError
                // runs.
                callback(response.data)
            } catch (throwable: Throwable) {
                handleError(throwable)
            } finally {
                hideLoading()
            }

        }
    }
}
