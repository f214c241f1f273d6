package tv.solrozo.modules.main.main.search

import android.os.Bundle
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.base.screen.Scope
import tv.solrozo.modules.main.components.work.PlayableWork

/**
 * Runs search and paging against the SearchWorkScopedData of this page's scope.
 */
class SearchVideoResultPresenter: BasePresenter() {
    lateinit var searchWorkScopedData: SearchWorkScopedData

    fun getVideos(): List<PlayableWork> {
        // Returns an empty list while the LiveData has no value.
        return (getViewModel() as SearchVideoResultViewModel).getVideoList().value ?: listOf()
    }

    fun loadMore() {
        searchWorkScopedData.loadMore {
            try {
                val result = it.getOrThrow()
                // upper minus lower is the number of items just loaded, so the list is posted only
                // when at least one arrived.
                if (result.upper - result.lower > 0) {
                    (getViewModel() as SearchVideoResultViewModel).getVideoList().postValue(searchWorkScopedData.data)
                }

            } catch (e: Throwable) {
                // Errors, including those rethrown by getOrThrow, leave the shown list unchanged.
                handleError(e)
            }
        }
    }

    fun search(word: String) {
        launch {
            searchWorkScopedData.let {
                // The word is set before reload so that reload queries the new term.
                it.word = word
            }
            searchWorkScopedData.reload {
                // A non-null value is the reload error. Null means success.
                if (it != null) {
                    handleError(it)
                } else {
                    (getViewModel() as SearchVideoResultViewModel).getVideoList().postValue(searchWorkScopedData.data)
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val closeableScopeClass = Class.forName((this.getViewModel() as SearchVideoResultViewModel).getArguments().scopeClass) as Class<out Scope>

        // Create the scope on first use
        getScopeContext().getScopes().apply {
            // The scope is created only if none exists for this class yet.
            if (this.findScopeId(closeableScopeClass) == null) this.createScope(closeableScopeClass)
        }
        // Throws if the scope still cannot be found after the create step.
        val scopeId = getScopeContext().getScopes().findScopeId(closeableScopeClass) ?: throw RuntimeException()
        getScopeContext().getScopedData(scopeId, SearchWorkScopedData::class.java).apply {
            this.searchType = (this@SearchVideoResultPresenter.getViewModel() as SearchVideoResultViewModel).getArguments().searchType
        }.let {
            this.searchWorkScopedData = it
            (this.getViewModel() as SearchVideoResultViewModel).getVideoList().value = this.searchWorkScopedData.data
        }
    }
}
