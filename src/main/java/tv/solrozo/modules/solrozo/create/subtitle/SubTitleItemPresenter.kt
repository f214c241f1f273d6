package tv.solrozo.modules.solrozo.create.subtitle

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class SubTitleItemPresenter : BasePresenter<SubTitleItemViewModel>() {

    private var loading = false

    /**
     * A refresh resets to page 1 and is never blocked by a load already in progress; only
     * load-more checks loading and hasMore.
     */
    fun loadSubtitleItem(isRefresh: Boolean = false) {
        if (isRefresh) {
            viewModel.page = 1
        } else {
            if (loading || !viewModel.hasMore) return
            loading = true
        }
        viewModel.viewModelScope.launch {
            try {
                val request = SubtitleListRequest(
                    type = viewModel.arguments.type,
                    title = viewModel.arguments.title,
                    shape = viewModel.arguments.shape,
                    page = viewModel.page
                )
                val response = NetworkManager.execute(request, SubtitleItemResponse::class)
                val collection = response.data.list
                // A full page of 20 means more may exist; a short page, including an empty one,
                // ends paging.
                viewModel.hasMore = collection.size == 20
                viewModel.page++
                if (isRefresh) {
                    viewModel.subtitles.postValue(collection)
                } else {
                    // Appends to the list already shown, so page 2 follows page 1's items.
                    val current = viewModel.subtitles.value.orEmpty().toMutableList()
                    current.addAll(collection)
                    viewModel.subtitles.postValue(current)
                }
            } catch (e: Throwable) {
                handleError(e)
            } finally {
                // Cleared on success and failure alike so a failed page can be requested again.
                loading = false
            }
        }
    }
}
