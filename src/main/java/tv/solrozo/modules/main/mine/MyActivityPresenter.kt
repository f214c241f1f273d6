package tv.solrozo.modules.main.mine

import android.os.Bundle
import tv.solrozo.base.screen.BasePresenter

class MyActivityPresenter : BasePresenter() {

    private lateinit var myActivityScopedData: MyActivityScopedData

    /**
     * With no works yet, this starts a reload and returns empty. When the list is dirty, it
     * reloads but still returns the stale list for now.
     */
    fun getCachedWorks(): List<MyWork> {
        val works = (getViewModel() as MyActivityViewModel).getWorks().value
        if (works.isNullOrEmpty()) {
            reload()
            return emptyList()
        }

        if ((getViewModel() as MyActivityViewModel).isDirty()) {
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
                val range = it.get()
                // Posts only when the loaded range is non-empty. Errors thrown by get() go to
                // onError.
                if (range.upper - range.lower > 0) {
                    (getViewModel() as MyActivityViewModel).getWorks().postValue(getScopedData().data)
                }
            } catch (e: Throwable) {
                onError(e)
            }
        }
    }

    fun reload() {
        getScopedData().reload {
            // A null callback argument means the reload succeeded.
            if (it != null) {
                onError(it)
            } else {
                (getViewModel() as MyActivityViewModel).getWorks().postValue(getScopedData().data)
            }
        }
    }

    fun setScopedData(scopedData: MyActivityScopedData) {
        this.myActivityScopedData = scopedData
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val descriptor = getScopeManager()
            .getRegistry()
            .findKey(MyActivityFragment::class.java)
            ?: throw RuntimeException()

        setScopedData(getScopeManager().getData(descriptor, MyActivityScopedData::class.java))
        getScopedData().setTabIndex((getViewModel() as MyActivityViewModel).getArgs().tabIndex)
    }
}
