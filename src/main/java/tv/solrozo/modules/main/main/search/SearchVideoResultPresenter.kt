/*
 * Connects the search result screen to the SearchWorkScopedData that holds the query, the result
 * type and the loaded items. onCreate must run first: it finds or creates the scope named in the
 * arguments, sets the search type and seeds the view model. search and loadMore then update the
 * scope and post its full list to the view model, using postValue because their callbacks may run
 * off the main thread.
 */
package tv.solrozo.modules.main.main.search

import android.os.Bundle
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.modules.main.components.work.PlayableWork

class SearchVideoResultPresenter: BasePresenter() {
    lateinit var searchWorkScopedData: SearchWorkScopedData

    fun getVideos(): List<PlayableWork> {
        return (viewModel as SearchVideoResultViewModel).getVideoList().value ?: listOf()
    }

    fun loadMore() {
        searchWorkScopedData.loadMore {
            try {
                @Suppress("UNCHECKED_CAST")
                val result = it.getOrThrow() as android.util.Range<Int>
                // Only a non-empty range posts: 20 to 40 adds 20 items and refreshes the list,
                // while 40 to 40 changes nothing.
                if (result.upper - result.lower > 0) {
                    (viewModel as SearchVideoResultViewModel).getVideoList().postValue(searchWorkScopedData.getData())
                }

            } catch (e: Throwable) {
                handleError(e)
            }
        }
    }

    fun search(word: String) {
        launchWithoutLoading {
            searchWorkScopedData.let {
                it.word = word
            }
            searchWorkScopedData.reload {
                // A null error means the reload succeeded, and the whole list from the first page
                // on replaces the view model's value.
                if (it != null) {
                    handleError(it)
                } else {
                    (viewModel as SearchVideoResultViewModel).getVideoList().postValue(searchWorkScopedData.getData())
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails with ClassNotFoundException when scopeClass is not a loadable class name.
        val closeableScopeClass = Class.forName((viewModel as SearchVideoResultViewModel).arguments.scopeClass)

        // Create the scope on first use
        scopedDataStoreManager.scopeRegistry().apply {
            if (this.findScopeId(closeableScopeClass) == null) this.createScopeId(closeableScopeClass)
        }
        val scopeId = scopedDataStoreManager.scopeRegistry().findScopeId(closeableScopeClass) ?: throw RuntimeException()
        (scopedDataStoreManager.getScopedData(scopeId, SearchWorkScopedData::class.java) as SearchWorkScopedData).apply {
            this.searchType = (viewModel as SearchVideoResultViewModel).arguments.searchType
        }.let {
            this.searchWorkScopedData = it
            (viewModel as SearchVideoResultViewModel).getVideoList().value = this.searchWorkScopedData.getData()
        }
    }
}
