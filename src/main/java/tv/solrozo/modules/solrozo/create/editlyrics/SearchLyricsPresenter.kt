/*
 * Runs keyword searches against the online song service and appends further pages into the shared
 * SearchLyricsViewModel, which the fragment observes. search always starts from page 1 and resets
 * the paging fields. loadMore uses page, hasMore and loading to request one page at a time.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongSearchRequest
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongSearchResponse
import tv.solrozo.modules.solrozo.create.components.draft.model.MVOnlineSongType

class SearchLyricsPresenter : BasePresenter() {
    val screenModel: SearchLyricsViewModel get() = viewModel as SearchLyricsViewModel

    fun search() {
        launchWithLoading {
            val keyword = screenModel.keyword
            // An empty keyword clears the results without a network request.
            if (keyword.isEmpty()) {
                screenModel.results.value = emptyList()
                return@launchWithLoading
            }

            val request = OnlineSongSearchRequest(query = keyword, artist = null, page = 1, type = MVOnlineSongType.Song.index)
            val response = NetworkManager.request(request, OnlineSongSearchResponse::class)

            if (response.data.list.isEmpty()) {
                showMessage("未搜索到歌曲")
            }
            screenModel.results.value = response.data.list
            // Page 1 was just fetched, so the next loadMore asks for page 2, and paging is
            // re-enabled for the new keyword.
            screenModel.page = 2
            screenModel.hasMore = true
        }
    }


    fun loadMore() {
        screenModel.viewModelScope.launch {
            val keyword = screenModel.keyword
            // Scroll callbacks can call this many times in a row. The loading flag lets only one
            // page request run at a time.
            if (screenModel.loading || !screenModel.hasMore || keyword.isEmpty()) {
                return@launch
            }

            screenModel.loading = true
            try {
                // The list shown before the request is kept so the identity check below can spot a
                // replacement by search.
                val shown = screenModel.results.value
                val request = OnlineSongSearchRequest(query = keyword, artist = null, page = screenModel.page, type = MVOnlineSongType.Song.index)
                val response = NetworkManager.request(request, OnlineSongSearchResponse::class)

                // A page that arrives after search() has replaced the list is dropped, so results
                // from an old keyword are not appended to the new list.
                if (request.page == screenModel.page && screenModel.results.value === shown) {
                    if (response.data.list.isNotEmpty()) {
                        screenModel.results.value = screenModel.results.value.orEmpty()+response.data.list
                        screenModel.page += 1
                        screenModel.hasMore = true
                    } else {
                        // An empty page stops paging until the next search sets hasMore again.
                        screenModel.hasMore = false
                    }
                }
            } catch (e: Throwable) {
                screenModel.hasMore = true // 取消hasMore就再也不会加载
            } finally {
                screenModel.loading = false
            }
        }
    }
}
