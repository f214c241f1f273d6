/*
 * Fetches subtitle items one page at a time for the arguments' type, title and shape. Page,
 * hasMore and the list are stored in SubTitleItemViewModel, where the fragment observes them. A
 * refresh restarts at page 1 and replaces the list. A load-more appends to the list and is skipped
 * while another load runs or when no pages are left.
 */
package tv.solrozo.modules.solrozo.create.subtitle

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class SubTitleItemPresenter : BasePresenter() {
    val screenModel: SubTitleItemViewModel get() = viewModel as SubTitleItemViewModel

    private var loading = false

    /**
     * Example: a refresh that returns 20 items sets page to 2 and keeps hasMore true. A following
     * load-more that returns 7 items makes 27 in total and sets hasMore false.
     */
    fun loadSubtitleItem(isRefresh: Boolean = false) {
        if (isRefresh) {
            screenModel.page = 1
            loading = true
        } else {
            // A refresh skips this guard, so it can start while a load-more is still running.
            if (loading || !screenModel.hasMore) return
            loading = true
        }
        screenModel.viewModelScope.launch {
            try {
                val request = SubtitleListRequest(
                    type = screenModel.arguments.type,
                    title = screenModel.arguments.title,
                    shape = screenModel.arguments.shape,
                    page = screenModel.page
                )
                val response = NetworkManager.request(request, SubtitleItemResponse::class)
                val collection = response.data.list
                // A full page is taken to be 20 items, and any shorter page ends paging.
                screenModel.hasMore = collection.size == 20
                screenModel.page++
                if (isRefresh) {
                    screenModel.subtitles.postValue(collection)
                } else {
                    val current = screenModel.subtitles.value.orEmpty().toMutableList()
                    current.addAll(collection)
                    screenModel.subtitles.postValue(current)
                }
            } catch (e: Throwable) {
                handleError(e)
                // Reposting the current list after a failure still triggers the fragment's
                // observer, which ends the active indicator.
                screenModel.subtitles.postValue(screenModel.subtitles.value.orEmpty())
            } finally {
                // Cleared in finally so a failed request does not block later load-mores.
                loading = false
            }
        }
    }
}
