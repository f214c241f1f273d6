/*
 * Loads paged scene lists for one category from the network into FaceMaterialItemViewModel. Each
 * call sends the category id with the view model's seq cursor and stores the returned seq as the
 * next cursor. A refresh replaces the list, while load-more appends the new page to it. The
 * loading flag, which is cleared in finally, keeps load-more calls from overlapping.
 */
package tv.solrozo.modules.solrozo.create.face

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.modules.solrozo.create.choosematerial.online.CommonSceneResponse
import tv.solrozo.modules.solrozo.create.choosematerial.online.SceneItemContent

class FaceMaterialItemPresenter : BasePresenter() {
    private var loading = false

    /**
     * A refresh always runs and restarts from seq 0; load-more is dropped while another load is
     * running or when no pages remain.
     */
    fun loadItems(isRefresh: Boolean = false) {
        val viewModel = this.viewModel as FaceMaterialItemViewModel
        if (isRefresh) {
            // Resetting seq before launching makes a refresh fetch the first page, even when later
            // pages were already loaded.
            viewModel.seq = 0
            loading = true
        } else {
            if (loading || !viewModel.hasMore) {
                return
            }
            loading = true
        }
        viewModel.viewModelScope.launch {
            try {
                val body =
                    FaceMaterialRequestBody(
                        viewModel.arguments.categoryId,
                        viewModel.seq
                    )
                val data = NetworkManager.request(
                    FaceSceneCategoryRequest(body),
                    CommonSceneResponse::class
                ).data
                // Only the scene inside each returned entry is kept.
                val list = mutableListOf<SceneItemContent>()
                data.list.forEach {
                    list.add(it.scene)
                }

                // An empty page ends paging by setting hasMore to false. For example, a refresh
                // sends seq 0, the response returns seq N, and the next load-more sends N.
                viewModel.hasMore = list.isNotEmpty()
                viewModel.seq = data.seq
                if (isRefresh) {
                    viewModel.items.postValue(list)
                } else {
                    // Appending copies the currently held list. If items has no value yet, the new
                    // page becomes the whole list.
                    val newList = viewModel.items.value?.toMutableList() ?: mutableListOf()
                    newList.addAll(list)
                    viewModel.items.postValue(newList)
                }
            } catch (e: Throwable) {
                // items is not updated on failure, so refreshEvent is what tells the fragment to
                // stop its indicators.
                handleError(e)
                viewModel.refreshEvent.postValue(true)
            } finally {
                loading = false
            }
        }
    }
}
