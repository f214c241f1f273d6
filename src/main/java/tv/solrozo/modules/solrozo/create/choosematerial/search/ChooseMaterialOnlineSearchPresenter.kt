/*
 * Keeps the cached search history and loads the hot and recommended word lists into the screen's
 * view model. onCreate must run first, because it sets chooseMaterialData and the searchHistory
 * LiveData that the other methods and the fragment read. requestSearchRecommend sends the title
 * and song tag, stores the full recommend and hot lists, then posts a random sample of up to 20
 * from each. The refresh methods draw a new sample from those stored lists.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.search

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import kotlin.random.Random
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialData
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialFragment
import tv.solrozo.base.CacheWriter

class ChooseMaterialOnlineSearchPresenter : BasePresenter() {
    /**
     * This cast throws if the base viewModel is of any other type.
     */
    val screenModel: ChooseMaterialOnlineSearchViewModel get() = viewModel as ChooseMaterialOnlineSearchViewModel

    // 历史搜索记录
    private var history: OnlineMaterialSearchHistory =
        CacheWriter.load(OnlineMaterialSearchHistory::class) ?: OnlineMaterialSearchHistory()

    /**
     * Takes the shared material data from the ChooseMaterialFragment scope, which
     * requestSearchRecommend needs for its request fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        screenModel.chooseMaterialData =
            getScopedData(ChooseMaterialFragment::class.java, ChooseMaterialData::class.java) as ChooseMaterialData

        screenModel.searchHistory = MutableLiveData(history.words)
    }

    fun recordKeyword(keyword: String) {
        history.addHistory(keyword)
    }

    // 更新热词
    fun refreshHotWords() {
        val list = screenModel.historyList.toMutableList()
        val randomWords = mutableListOf<SearchRecommendItem>()
        // Picking and removing from a copy gives distinct positions in random order. For example,
        // 5 stored items yield all 5 shuffled, and 30 yield 20.
        while (list.isNotEmpty() && randomWords.size < 20) {
            val randomIndex = Random.nextInt(list.size)
            randomWords.add(list.removeAt(randomIndex))
        }
        // postValue lets this run off the main thread, for example from the coroutine in
        // requestSearchRecommend.
        screenModel.historyLiveData.postValue(randomWords)
    }

    // 更新推荐词
    fun refreshRecommendWords() {
        val list = screenModel.recommendList.toMutableList()
        val randomWords = mutableListOf<SearchRecommendItem>()
        while (list.isNotEmpty() && randomWords.size < 20) {
            val randomIndex = Random.nextInt(list.size)
            randomWords.add(list.removeAt(randomIndex))
        }
        screenModel.recommendLiveData.postValue(randomWords)
    }

    // 申请热词和推荐词
    fun requestSearchRecommend() {
        launchWithoutLoading {
            val request = SearchRecommendRequest(
                text = screenModel.chooseMaterialData.arguments.title,
                songTag = screenModel.chooseMaterialData.arguments.songTag
            )
            val result = NetworkManager.request(request, SearchRecommendResponse::class)
            screenModel.recommendList = result.data.recommend
            screenModel.historyList = result.data.hot

            // Both lists are assigned above before sampling, otherwise the refreshes would draw
            // from the old contents.
            refreshRecommendWords()
            refreshHotWords()

        }
    }
}
