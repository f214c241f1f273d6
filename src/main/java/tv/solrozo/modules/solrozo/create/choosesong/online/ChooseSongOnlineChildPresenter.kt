package tv.solrozo.modules.solrozo.create.choosesong.online

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.modules.solrozo.create.choosesong.utils.MVChooseSongHistory
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongRecommendListResponse
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongRecommendRequest
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongResponseItem
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongSearchRequest
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongSearchResponse
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongUtils
import tv.solrozo.modules.solrozo.create.components.CreateManager
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio
import tv.solrozo.modules.solrozo.create.components.draft.model.MVOnlineSongType

class ChooseSongOnlineChildPresenter : BasePresenter() {
    private var searchTitle: String? = null
    private var searchArtist: String? = null

    fun currentSongs(): List<MVAudio> {
        val viewModel = vm<ChooseSongOnlineChildViewModel>()
        val songs = viewModel.audioListLiveData.value ?: emptyList()
        // An empty or unloaded list starts a recommend request but still returns the empty list
        // now. The view sees the songs when the LiveData updates.
        if (songs.isEmpty()) {
            requestRecommendSongs()
        }
        return songs
    }

    /**
     * Returns null while nothing is loaded. Callers can tell "not loaded yet" apart from an empty
     * result.
     */
    fun songsOrPendingSearch(): List<MVAudio>? {
        val viewModel = vm<ChooseSongOnlineChildViewModel>()
        val songs = viewModel.audioListLiveData.value
        // A null list means nothing has been loaded yet. An empty list is a finished result and
        // does not trigger the pending search.
        if (songs == null) {
            // Run the search passed in the arguments only once
            val title = searchTitle
            val artist = searchArtist
            // Both fields are cleared before searching, so later calls return the list without
            // searching again. The artist is only used together with a title.
            if (title != null) {
                searchTitle = null
                searchArtist = null
                search(title, artist)
            }
        }
        return songs
    }

    fun isSearchingSong(): Boolean {
        val args = vm<ChooseSongOnlineChildViewModel>().arguments
        return args.isSearch && args.songType == MVOnlineSongType.Song
    }

    fun loadMore() {
        val viewModel = vm<ChooseSongOnlineChildViewModel>()
        viewModel.viewModelScope.launch {
            val keyword = viewModel.queryText

            // The isLoading flag allows at most one page request at a time. An empty queryText
            // means no search has run, so there is nothing to page.
            if (viewModel.isLoading || !viewModel.hasMore || keyword.isEmpty()) {
                return@launch
            }
            viewModel.isLoading = true

            try {
                val args = viewModel.arguments
                val request = OnlineSongSearchRequest(
                    key = keyword,
                    artist = viewModel.searchKeyword,
                    page = viewModel.pageIndex,
                    type = args.songType.index
                )
                val networkResponse =
                    NetworkManager.request(request, OnlineSongSearchResponse::class)

                // Drop the result if the page changed while the request was running
                if (request.page != viewModel.pageIndex) return@launch

                val list = networkResponse.data.list
                if (list.isEmpty()) {
                    viewModel.hasMore = false
                    return@launch
                }

                val songs = viewModel.audioListLiveData.value ?: emptyList()
                val newSongs = list.map { item: OnlineSongResponseItem -> item.toMVAudio() }

                // Builds a new list rather than mutating the current value, so observers receive a
                // distinct list object.
                viewModel.audioListLiveData.value = songs.toMutableList()
                    .apply { addAll(newSongs) }
                    .toList()
                viewModel.pageIndex += 1
                viewModel.hasMore = true
            } catch (e: Throwable) {
                // A failed page keeps hasMore true and leaves pageIndex unchanged, so the next
                // loadMore retries the same page. Only an empty page stops paging.
                viewModel.hasMore = true
            } finally {
                viewModel.isLoading = false
            }
        }
    }

    /**
     * Paging for the recommend list. It follows the same rules as loadMore but needs no query
     * text.
     */
    fun loadMoreRecommend() {
        val viewModel = vm<ChooseSongOnlineChildViewModel>()
        viewModel.viewModelScope.launch {
            if (viewModel.isLoading || !viewModel.hasMore) {
                return@launch
            }
            viewModel.isLoading = true

            try {
                val args = viewModel.arguments
                val request = OnlineSongRecommendRequest(
                    page = viewModel.pageIndex,
                    type = args.songType.index
                )
                val networkResponse =
                    NetworkManager.request(request, OnlineSongRecommendListResponse::class)

                // Drop the result if the page changed while the request was running
                if (request.page != viewModel.pageIndex) return@launch

                val list = networkResponse.data.list
                if (list.isEmpty()) {
                    viewModel.hasMore = false
                    return@launch
                }

                val songs = viewModel.audioListLiveData.value ?: emptyList()
                val newSongs = list.map { item: OnlineSongResponseItem -> item.toMVAudio() }

                viewModel.audioListLiveData.value = songs.toMutableList()
                    .apply { addAll(newSongs) }
                    .toList()
                viewModel.pageIndex += 1
                viewModel.hasMore = true
            } catch (e: Throwable) {
                viewModel.hasMore = true
            } finally {
                viewModel.isLoading = false
            }
        }
    }

    fun requestRecommendSongs() {
        val viewModel = vm<ChooseSongOnlineChildViewModel>()
        launch {
            val args = viewModel.arguments
            val request = OnlineSongRecommendRequest(
                page = 1,
                type = args.songType.index
            )
            val networkResponse =
                NetworkManager.request(request, OnlineSongRecommendListResponse::class)
            val list = networkResponse.data.list
            viewModel.audioListLiveData.value = list.map { it.toMVAudio() }
            // Page 1 has just been loaded, so the next loadMore or loadMoreRecommend asks for page
            // 2.
            viewModel.pageIndex = 2
            viewModel.hasMore = true
        }
    }

    fun search(word: String, artist: String?) {
        val viewModel = vm<ChooseSongOnlineChildViewModel>()
        launch {
            viewModel.queryText = word
            viewModel.searchKeyword = artist

            // An empty word clears the list without a request. queryText is still set, so loadMore
            // stays idle until a real search runs.
            if (word.isEmpty()) {
                viewModel.audioListLiveData.value = emptyList()
                return@launch
            }

            val args = viewModel.arguments
            val request = OnlineSongSearchRequest(
                key = word,
                artist = artist,
                page = 1,
                type = args.songType.index
            )
            val networkResponse =
                NetworkManager.request(request, OnlineSongSearchResponse::class)
            val list = networkResponse.data.list
            viewModel.audioListLiveData.value = list.map { it.toMVAudio() }
            viewModel.pageIndex = 2
            viewModel.hasMore = true
        }
    }

    fun startKaraoke(audio: MVAudio) {
        val viewModel = vm<ChooseSongOnlineChildViewModel>()

        // Karaoke needs an online song id. Audio without online data is ignored.
        val songId = audio.onlineData?.songId ?: return

        val fragment = fragment<RootScreenFragment>() ?: return
        // The selection and the recorded file are stored only after permissions are granted.
        // tryStartMVWithKaraokeRecordFile consumes them later.
        CreateManager.requestKaraokePermissions(fragment) {
            launch {
                viewModel.selectedAudio = audio
                viewModel.audioFile = CreateManager.startKaraoke(songId)
                MVChooseSongHistory.data.addHistory(audio)
            }
        }
    }

    fun startMV(audio: MVAudio) {
        launch {
            OnlineSongUtils.downloadOnlineSongAndLyrics(audio)
            CreateManager.startMVWithAudio(audio)
            MVChooseSongHistory.data.addHistory(audio)
        }
    }

    fun tryStartMVWithKaraokeRecordFile() {
        val viewModel = vm<ChooseSongOnlineChildViewModel>()
        val audioFile = viewModel.audioFile
        val audio = viewModel.selectedAudio

        if (audioFile == null || audio == null) {
            return
        }
        // Clears the pending selection before the file check, so each recording is handled at most
        // once, even if the file is missing.
        viewModel.audioFile = null
        viewModel.selectedAudio = null

        if (!audioFile.exists()) return

        launch {
            OnlineSongUtils.downloadOnlineSongAndLyrics(audio)
            CreateManager.startWithRecording(audio, audioFile)
        }
    }

    /**
     * Copies the search arguments into fields, so songsOrPendingSearch can run them once and then
     * forget them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = vm<ChooseSongOnlineChildViewModel>()
        val args = viewModel.arguments
        searchTitle = args.searchTitle
        searchArtist = args.searchArtist
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
