/*
 * Keeps the search history loaded from the cache and feeds history and recommendations into the
 * view model's LiveData, which the fragment observes. Recommendations are fetched once into the
 * view model; each pick then publishes a random subset of at most 20, and a refresh only repicks
 * from that list.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online

import android.os.Bundle
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongSearchHistory
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongSearchRecommendItem
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongSearchRecommendResponse
import tv.solrozo.modules.solrozo.create.choosesong.utils.SongSearchRecommendRequest
import kotlin.random.Random
import tv.solrozo.base.CacheWriter

internal class ChooseSongOnlineSearchPresenter : BasePresenter() {

    /**
     * Empty until onCreate replaces it with the cached copy, if one exists.
     */
    private var searchHistory: OnlineSongSearchHistory = OnlineSongSearchHistory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 加载搜索历史
        searchHistory = CacheWriter.load(OnlineSongSearchHistory::class) ?: OnlineSongSearchHistory()
    }

    /**
     * Sets the LiveData value directly, so it must be called on the main thread, as it is from the
     * fragment's click and key handlers.
     */
    fun addSearchWord(word: String) {
        searchHistory.addHistory(word)
        (viewModel as ChooseSongOnlineSearchViewModel).searchHistoryLiveData.value = searchHistory.words
    }

    /**
     * Draws without replacement from a copy, so no item repeats: 30 items give 20 distinct picks,
     * 7 items give all 7 in random order. postValue lets this run from the request coroutine.
     */
    fun pickRandomRecommendations() {
        val items = (viewModel as ChooseSongOnlineSearchViewModel).getRecommendItems().toMutableList()
        val pickedItems = mutableListOf<OnlineSongSearchRecommendItem>()

        while (items.isNotEmpty() && pickedItems.size < 20) {
            val index = Random.nextInt(items.size)
            pickedItems.add(items.removeAt(index))
        }

        (viewModel as ChooseSongOnlineSearchViewModel).recommendLiveData.postValue(pickedItems)
    }

    /**
     * Returns the value held before the update, so the first call returns empty and the stored
     * words arrive through the observer; an empty stored history keeps the list empty.
     */
    fun loadSearchHistory(): List<String> {
        val value = (viewModel as ChooseSongOnlineSearchViewModel).searchHistoryLiveData.value ?: emptyList()
        if (value.isEmpty()) {
            (viewModel as ChooseSongOnlineSearchViewModel).searchHistoryLiveData.value = searchHistory.words
        }
        return value
    }

    /**
     * Every call that finds an empty list starts another request; the returned value is the
     * current, possibly empty, list.
     */
    fun loadRecommendations(): List<OnlineSongSearchRecommendItem> {
        val value = (viewModel as ChooseSongOnlineSearchViewModel).recommendLiveData.value ?: emptyList()
        if (value.isEmpty()) {
            requestRecommendList()
        }
        return value
    }

    fun requestRecommendList() {
        launchWithoutLoading {
            val request = SongSearchRecommendRequest()
            val model = viewModel as ChooseSongOnlineSearchViewModel
            val response = NetworkManager.request(request, OnlineSongSearchRecommendResponse::class)
            // Stores the full list before picking, so later refreshes reuse it.
            model.setRecommendItems(response.data.list)
            pickRandomRecommendations()
        }
    }

}
