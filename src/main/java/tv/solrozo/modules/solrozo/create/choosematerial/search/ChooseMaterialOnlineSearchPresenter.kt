package tv.solrozo.modules.solrozo.create.choosematerial.search

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import storage.DraftCache
import kotlin.random.Random
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialData
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialFragment

class ChooseMaterialOnlineSearchPresenter : BasePresenter() {
    // 历史搜索记录
    private var history: OnlineMaterialSearchHistory =
        DraftCache.get(OnlineMaterialSearchHistory::class) ?: OnlineMaterialSearchHistory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The data saved for the parent ChooseMaterialFragment is required here; if its key is
        // missing, creation fails with a RuntimeException.
        viewModel.chooseMaterialData = navigator.dataFor(
            navigator.keys.keyFor(ChooseMaterialFragment::class.java) ?: throw RuntimeException(),
            ChooseMaterialData::class.java
        )

        // The history loaded from DraftCache when the presenter is built becomes the starting
        // value.
        viewModel.searchHistory = MutableLiveData(history.words)
    }

    fun recordKeyword(keyword: String) {
        history.addHistory(keyword)
    }

    // 更新热词
    fun refreshHotWords() {
        // The loop takes at most 20 distinct items at random without replacement; a source list of
        // 5 gives all 5 in shuffled order, and an empty one gives an empty list.
        val list = viewModel.historyList.toMutableList()
        val randomWords = mutableListOf<SearchRecommendItem>()
        while (list.isNotEmpty() && randomWords.size < 20) {
            val randomIndex = Random.nextInt(list.size)
            randomWords.add(list.removeAt(randomIndex))
        }
        // postValue lets this run off the main thread, as happens after the request.
        viewModel.historyLiveData.postValue(randomWords)
    }

    // 更新推荐词
    fun refreshRecommendWords() {
        val list = viewModel.recommendList.toMutableList()
        val randomWords = mutableListOf<SearchRecommendItem>()
        while (list.isNotEmpty() && randomWords.size < 20) {
            val randomIndex = Random.nextInt(list.size)
            randomWords.add(list.removeAt(randomIndex))
        }
        viewModel.recommendLiveData.postValue(randomWords)
    }

    // 申请热词和推荐词
    fun requestSearchRecommend() {
        launch {
            val request = SearchRecommendRequest(
                keyword = viewModel.chooseMaterialData.arguments.title,
                songTag = viewModel.chooseMaterialData.arguments.songTag
            )
            val result = NetworkManager.request(request, SearchRecommendResponse::class)
            // The responses fill the full source lists, and the refresh calls then post random
            // subsets of 20 or fewer.
            viewModel.recommendList = result.data.recommend
            viewModel.historyList = result.data.hot

            refreshRecommendWords()
            refreshHotWords()

        }
    }
}
