/*
 * Fills the view model's works LiveData from this tab's scoped data and posts the whole list after
 * a reload, or after a page load whose returned range is non-empty. onCreate must run first, since
 * every other method reaches the scoped data through a lateinit field.
 */
package tv.solrozo.modules.main.mine

import android.os.Bundle
import tv.solrozo.base.screen.BasePresenter

class MyActivityPresenter : BasePresenter() {

    private lateinit var myActivityScopedData: MyActivityScopedData

    fun getCachedWorks(): List<MyWork> {
        val works = (viewModel as MyActivityViewModel).getWorks().value
        if (works.isNullOrEmpty()) {
            reload()
            return emptyList()
        }

        // A dirty list starts a reload but still returns the current, stale list, and the fresh
        // one arrives later through postValue.
        if ((viewModel as MyActivityViewModel).isDirty()) {
            reload()
        }

        return works
    }

    fun getScopedData(): MyActivityScopedData {
        return myActivityScopedData
    }

    fun loadMore() {
        getScopedData().loadMore {
            try {
                // The result is read as a Range: for example, lower 30 and upper 50 posts the full
                // list, while 30 and 30 posts nothing.
                val range = it.getOrThrow() as android.util.Range<Int>
                // Posts only when the loaded range is non-empty. Errors thrown by getOrThrow() go to
                // onError.
                if (range.upper - range.lower > 0) {
                    (viewModel as MyActivityViewModel).getWorks().postValue(getScopedData().getData())
                }
            } catch (e: Throwable) {
                handleError(e)
            }
        }
    }

    fun reload() {
        getScopedData().reload {
            // A null argument means the reload succeeded.
            if (it != null) {
                handleError(it)
            } else {
                (viewModel as MyActivityViewModel).getWorks().postValue(getScopedData().getData())
            }
        }
    }

    fun setScopedData(scopedData: MyActivityScopedData) {
        this.myActivityScopedData = scopedData
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setScopedData(getScopedData(MyActivityFragment::class.java, MyActivityScopedData::class.java) as MyActivityScopedData)
        getScopedData().tabIndex = (viewModel as MyActivityViewModel).arguments.tabIndex
    }
}
