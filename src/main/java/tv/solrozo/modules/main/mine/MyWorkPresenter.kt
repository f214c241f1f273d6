/*
 * Loads the user's works list and its pending draft and publishes both as a WorksHolder through
 * the view model's worksData. onCreate must run first, since it fetches the MyWorkScopedData that
 * every other method uses and seeds it with the tab index from the arguments. getState returns
 * what is cached and starts reload when the list is empty or marked stale. reload and loadMore
 * post their results to worksData asynchronously and do not return them.
 */
package tv.solrozo.modules.main.mine

import android.os.Bundle
import android.util.Range
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.database.DraftEntity
import tv.solrozo.components.database.DraftOpenType
import tv.solrozo.components.database.DraftState

class MyWorkPresenter : BasePresenter() {
    lateinit var myWorkScopedData: MyWorkScopedData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped by MyWorkFragment's class, so the paging state is kept here and not in the
        // presenter.
        myWorkScopedData = getScopedData(MyWorkFragment::class.java, MyWorkScopedData::class.java) as MyWorkScopedData
        myWorkScopedData.tabIndex = (viewModel as MyWorkViewModel).arguments.tabIndex
    }

    fun getState(): WorksHolder {
        val state = (viewModel as MyWorkViewModel).worksData.value
        if (state == null || state.works.isEmpty()) {
            reload()
            // The caller gets an empty list now, and the loaded list arrives later through
            // worksData.
            return WorksHolder(state?.record, listOf())
        }
        // A list marked stale is loaded again.
        if ((viewModel as MyWorkViewModel).stale)
            reload()

        // Returns the cached holder right away, even when it is stale; the refreshed one is posted
        // later.
        return state
    }

    fun loadMore() {
        myWorkScopedData.loadMore { result ->
            try {
                val range = result.getOrThrow() as android.util.Range<Int>
                // Example: a range of 20 to 30 posts the list, while 30 to 30 means nothing new
                // and posts nothing.
                val hasMoreData = range.upper - range.lower > 0
                if (hasMoreData) {
                    // The draft already shown is kept, because only reload reads the drafts again.
                    val draft = (viewModel as MyWorkViewModel).worksData.value?.record
                    (viewModel as MyWorkViewModel).worksData.postValue(
                        WorksHolder(
                            draft,
                            myWorkScopedData.getData()
                        )
                    )
                }
            } catch (e: Throwable) {
                // This also catches a result that is not a Range.
                handleError(e)
            }
        }
    }

    fun reload() {
        launchWithoutLoading {
            // The list shows one pending draft: the most recently edited one.
            val draft = DraftEntity.loadAll().maxByOrNull { it.localUpdateTime }
            // Published drafts and drafts opened for editing are not shown in the list.
            val shownDraft = if (draft == null || draft.state == DraftState.Published || draft.type == DraftOpenType.Edit) null else draft
            // On error nothing is posted, so worksData keeps its previous value.
            myWorkScopedData.reload { error ->
                if (error == null) {
                    (viewModel as MyWorkViewModel).worksData.postValue(
                        WorksHolder(
                            shownDraft,
                            myWorkScopedData.getData()
                        )
                    )
                }
            }
        }
    }
}
