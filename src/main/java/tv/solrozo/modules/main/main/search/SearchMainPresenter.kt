/*
 * Supplies the search screen's cached history and recommendations from SearchMainViewModel,
 * loading or seeding them when the cache is empty, and posts random subsets of the full
 * recommendation list.
 */
package tv.solrozo.modules.main.main.search

import kotlin.random.Random
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class SearchMainPresenter : BasePresenter() {
    /**
     * Draws up to 20 distinct items in random order by removing random picks from a copy: 30 items
     * yield 20, and 5 items yield all 5 reshuffled.
     */
    fun shuffleRecommendations() {

        val originList = (viewModel as SearchMainViewModel).recommendList.toMutableList()
        val doneList = ArrayList<SearchRecommendItem>()
        while(originList.isNotEmpty() && doneList.size < 20) {
            doneList.add(originList.removeAt(Random.nextInt(originList.size)))
        }

        (viewModel as SearchMainViewModel).recommendLiveData.postValue(doneList)

    }

    fun getSearchHistory(): List<String> {
        val history = (viewModel as SearchMainViewModel).historyLiveData.value?:emptyList()

        if (history.isEmpty()) {
            (viewModel as SearchMainViewModel).historyLiveData.value = SearchHistory.getInstance().getWords()
        }

        // On the first call the seeded words go only into the LiveData; the empty list is
        // returned, and the fragment's observer shows the seeded words.
        return history
    }

    fun getRecommendations(): List<SearchRecommendItem> {
        val recommendations = (viewModel as SearchMainViewModel).recommendLiveData.value?: emptyList()

        if (recommendations.isEmpty()) {
            fetchRecommendations()
        }

        return recommendations
    }

    /**
     * Loads asynchronously: the fetched list replaces recommendList and a random subset is posted,
     * so getRecommendations still returns the empty list it saw.
     */
    private fun fetchRecommendations() {
        launchWithoutLoading {
            (viewModel as SearchMainViewModel).recommendList = NetworkManager.request(GetSearchRecommendRequest(), SearchRecommendResponse::class).data.list
            shuffleRecommendations()
        }
    }
}
