/*
 * Drives an online song picker: it fills the view model's audio list from paged recommendations or
 * from a keyword search, and starts karaoke or MV creation from a chosen song. Both list sources
 * share the view model's pageIndex, hasMore and loading fields. The first-page loaders set
 * pageIndex to 2, and the load-more methods continue from there, dropping a response if pageIndex
 * moved while it was in flight. A search passed in the screen arguments is copied in onCreate and
 * started at most once by songsOrPendingSearch. Karaoke keeps selectedAudio and audioFile in the
 * view model so tryStartMVWithKaraokeRecordFile can later continue with the recording.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.modules.solrozo.create.choosesong.utils.MVChooseSongHistory
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongRecommendListResponse
import tv.solrozo.modules.solrozo.create.choosesong.utils.SongRecommendRequest
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongResponseItem
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongSearchRequest
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongSearchResponse
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongUtils
import tv.solrozo.modules.solrozo.create.components.CreateManager
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio
import tv.solrozo.modules.solrozo.create.components.draft.model.MVOnlineSongType

class ChooseSongOnlineChildPresenter : BasePresenter() {
    /**
     * Casts the base viewModel on every access, so it fails with a ClassCastException if this
     * presenter is bound to another view model type.
     */
    val screenModel: ChooseSongOnlineChildViewModel get() = viewModel as ChooseSongOnlineChildViewModel

    /**
     * Pending search copied from the arguments in onCreate; both fields are cleared as soon as
     * that search starts.
     */
    private var searchTitle: String? = null
    private var searchArtist: String? = null

    /**
     * An empty or not-yet-set list starts a recommendation request and returns an empty list now.
     * Every call that still finds it empty starts another request, and the result reaches
     * observers through the LiveData.
     */
    fun currentSongs(): List<MVAudio> {
        val viewModel = (viewModel as ChooseSongOnlineChildViewModel)
        val songs = screenModel.audioListLiveData.value ?: emptyList()
        if (songs.isEmpty()) {
            requestRecommendSongs()
        }
        return songs
    }

    /**
     * Null means nothing has loaded yet, as distinct from an empty result. Callers get null while
     * the pending search runs, because the search fills the LiveData asynchronously.
     */
    fun songsOrPendingSearch(): List<MVAudio>? {
        val viewModel = (viewModel as ChooseSongOnlineChildViewModel)
        val songs = screenModel.audioListLiveData.value
        if (songs == null) {
            // Run the search passed in the arguments only once
            val title = searchTitle
            val artist = searchArtist
            // Only the title decides whether a pending search exists; a null artist is passed
            // through to search.
            if (title != null) {
                // Cleared before searching so repeated calls while the list is still null do not
                // start the same search again.
                searchTitle = null
                searchArtist = null
                search(title, artist)
            }
        }
        return songs
    }

    fun isSearchingSong(): Boolean {
        val args = (viewModel as ChooseSongOnlineChildViewModel).arguments
        return args.isSearch && args.songType == MVOnlineSongType.Song
    }

    /**
     * Appends the next page of results for the stored query, using the shared loading flag to keep
     * at most one page request running.
     */
    fun loadMore() {
        val viewModel = (viewModel as ChooseSongOnlineChildViewModel)
        screenModel.viewModelScope.launch {
            val keyword = screenModel.queryText

            // An empty keyword covers both the state before any search and the state after search
            // was called with an empty word.
            if (screenModel.loading || !screenModel.hasMore || keyword.isEmpty()) {
                return@launch
            }
            screenModel.loading = true

            try {
                val args = screenModel.arguments
                val request = OnlineSongSearchRequest(
                    query = keyword,
                    artist = screenModel.queryArtist,
                    page = screenModel.pageIndex,
                    type = args.songType.index
                )
                val networkResponse =
                    NetworkManager.request(request, OnlineSongSearchResponse::class)

                // Drop the result if the page changed while the request was running
                if (request.page != screenModel.pageIndex) return@launch

                val list = networkResponse.data.list
                // An empty page marks the end, so later calls return at the hasMore check until a
                // first-page loader sets hasMore again.
                if (list.isEmpty()) {
                    screenModel.hasMore = false
                    return@launch
                }

                val songs = screenModel.audioListLiveData.value ?: emptyList()
                val newSongs = list.map { item: OnlineSongResponseItem -> item.toMVAudio() }

                // Assigns a new list object so observers receive a fresh value. For example, 20
                // songs with pageIndex 2 plus a 20-item page gives 40 songs and pageIndex 3.
                screenModel.audioListLiveData.value = songs.toMutableList()
                    .apply { addAll(newSongs) }
                    .toList()
                screenModel.pageIndex += 1
                screenModel.hasMore = true
            } catch (e: Throwable) {
                // pageIndex is left unchanged on failure, so the next call asks for the same page
                // again.
                screenModel.hasMore = true
            } finally {
                // Runs on the early returns too, so a dropped or empty page does not leave loading
                // stuck at true.
                screenModel.loading = false
            }
        }
    }

    /**
     * Pages through recommendations the same way as loadMore, but needs no query text.
     */
    fun loadMoreRecommend() {
        val viewModel = (viewModel as ChooseSongOnlineChildViewModel)
        screenModel.viewModelScope.launch {
            if (screenModel.loading || !screenModel.hasMore) {
                return@launch
            }
            screenModel.loading = true

            try {
                val args = screenModel.arguments
                val request = SongRecommendRequest(
                    args.songType.index,
                    screenModel.pageIndex
                )
                val networkResponse =
                    NetworkManager.request(request, OnlineSongRecommendListResponse::class)

                // Drop the result if the page changed while the request was running
                if (request.pageIndex != screenModel.pageIndex) return@launch

                val list = networkResponse.data.list
                if (list.isEmpty()) {
                    screenModel.hasMore = false
                    return@launch
                }

                val songs = screenModel.audioListLiveData.value ?: emptyList()
                val newSongs = list.map { item: OnlineSongResponseItem -> item.toMVAudio() }

                screenModel.audioListLiveData.value = songs.toMutableList()
                    .apply { addAll(newSongs) }
                    .toList()
                screenModel.pageIndex += 1
                screenModel.hasMore = true
            } catch (e: Throwable) {
                screenModel.hasMore = true
            } finally {
                screenModel.loading = false
            }
        }
    }

    /**
     * Replaces the list with recommendation page 1. Setting pageIndex to 2 makes the next
     * loadMoreRecommend ask for page 2.
     */
    fun requestRecommendSongs() {
        val viewModel = (viewModel as ChooseSongOnlineChildViewModel)
        launchWithoutLoading {
            val args = screenModel.arguments
            val request = SongRecommendRequest(
                args.songType.index,
                1
            )
            val networkResponse =
                NetworkManager.request(request, OnlineSongRecommendListResponse::class)
            val list = networkResponse.data.list
            screenModel.audioListLiveData.value = list.map { it.toMVAudio() }
            screenModel.pageIndex = 2
            screenModel.hasMore = true
        }
    }

    /**
     * Stores the query in the view model first, so loadMore reuses the word and artist for later
     * pages.
     */
    fun search(word: String, artist: String?) {
        val viewModel = (viewModel as ChooseSongOnlineChildViewModel)
        launchWithoutLoading {
            screenModel.queryText = word
            screenModel.queryArtist = artist

            // An empty word clears the list without a network call, and loadMore then stays idle.
            if (word.isEmpty()) {
                screenModel.audioListLiveData.value = emptyList()
                return@launchWithoutLoading
            }

            val args = screenModel.arguments
            val request = OnlineSongSearchRequest(
                query = word,
                artist = artist,
                page = 1,
                type = args.songType.index
            )
            val networkResponse =
                NetworkManager.request(request, OnlineSongSearchResponse::class)
            val list = networkResponse.data.list
            screenModel.audioListLiveData.value = list.map { it.toMVAudio() }
            screenModel.pageIndex = 2
            screenModel.hasMore = true
        }
    }

    /**
     * Songs without an online songId do nothing, and nothing happens once the fragment is gone.
     */
    fun startKaraoke(audio: MVAudio) {
        val viewModel = (viewModel as ChooseSongOnlineChildViewModel)

        val songId = audio.onlineData?.songId ?: return

        val fragment = fragmentOrNull ?: return
        CreateManager.checkKaraokePermissions(fragment) {
            launchWithoutLoading {
                // The selected song and the returned recording file are kept for
                // tryStartMVWithKaraokeRecordFile.
                screenModel.selectedAudio = audio
                screenModel.audioFile = CreateManager.startKaraoke(songId)
                MVChooseSongHistory.getData().addHistory(audio)
            }
        }
    }

    fun startMV(audio: MVAudio) {
        launchWithoutLoading {
            // The song and lyrics are downloaded before the MV starts. History is only recorded if
            // both calls return without throwing.
            OnlineSongUtils.downloadOnlineSongAndLyrics(audio)
            CreateManager.startMVWithAudio(audio)
            MVChooseSongHistory.getData().addHistory(audio)
        }
    }

    /**
     * Uses the stored karaoke pair at most once.
     */
    fun tryStartMVWithKaraokeRecordFile() {
        val viewModel = (viewModel as ChooseSongOnlineChildViewModel)
        val audioFile = screenModel.audioFile
        val audio = screenModel.selectedAudio

        if (audioFile == null || audio == null) {
            return
        }
        // Cleared before the file check, so a missing recording is not retried on a later call.
        screenModel.audioFile = null
        screenModel.selectedAudio = null

        if (!audioFile.exists()) return

        launchWithoutLoading {
            OnlineSongUtils.downloadOnlineSongAndLyrics(audio)
            CreateManager.startWithRecording(audio, audioFile)
        }
    }

    /**
     * Copies the search arguments into presenter fields so the list screen can start that search
     * lazily.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = (viewModel as ChooseSongOnlineChildViewModel)
        val args = screenModel.arguments
        searchTitle = args.searchTitle
        searchArtist = args.searchArtist
    }

    /**
     * Adds nothing to the base presenter's teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
