package tv.solrozo.modules.solrozo.create.editlyrics

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongSearchRequest
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongSearchResponse
import tv.solrozo.modules.solrozo.create.components.draft.model.MVOnlineSongType

class SearchLyricsPresenter : BasePresenter<SearchLyricsViewModel>() {

    fun search() {
        launchTask {
            val keyword = getViewModel().keyword
            // An empty keyword clears the list without a request; the clear icon relies on this
            // after emptying the text.
            if (keyword.isEmpty()) {
                getViewModel().songs.value = emptyList()
                return@launchTask
            }

            val request = OnlineSongSearchRequest(word = keyword, installId = null, page = 1, type = MVOnlineSongType.Song.index)
            val response = NetworkManager.request(request, OnlineSongSearchResponse::class)

            if (response.data.list.isEmpty()) {
                showMessage("未搜索到歌曲")
            }
            getViewModel().songs.value = response.data.list
            // Page 1 is already shown, so the next loadMore asks for page 2; hasMore is reset
            // because this is a new keyword.
            getViewModel().page = 2
            getViewModel().hasMore = true
        }
    }


    fun loadMore() {
        getViewModel().viewModelScope.launch {
            val keyword = getViewModel().keyword
            if (getViewModel().isLoading || !getViewModel().hasMore || keyword.isEmpty()) {
                return@launch
            }

            // isLoading is set before the request and cleared in finally, so only one page request
            // runs at a time even if the scroll listener fires many times.
            getViewModel().isLoading = true
            try {
                val request = OnlineSongSearchRequest(word = keyword, installId = null, page = getViewModel().page, type = MVOnlineSongType.Song.index)
                val response = NetworkManager.request(request, OnlineSongSearchResponse::class)

                // A page that arrives after search() has reset page to 2 is dropped, so results
                // from an old keyword are not appended to the new list.
                if (request.page == getViewModel().page) {
                    if (response.data.list.isNotEmpty()) {
                        getViewModel().songs.value = getViewModel().songs.value.orEmpty()+response.data.list
                        getViewModel().page += 1
                        getViewModel().hasMore = true
                    } else {
                        getViewModel().hasMore = false
                    }
                }
            } catch (e: Throwable) {
                // A failed page leaves hasMore true so the next scroll retries; setting it false
                // would stop loading for this keyword.
                getViewModel().hasMore = true // 取消hasMore就再也不会加载
            } finally {
                getViewModel().isLoading = false
            }
        }
    }
}
