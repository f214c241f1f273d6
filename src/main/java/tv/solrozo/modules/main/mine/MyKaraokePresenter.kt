/*
 * Connects the karaoke works list to its scoped data store. onCreate looks up the
 * MyKaraokeScopedData stored for MyKaraokeFragment and copies the tab index from the view model's
 * arguments into it. getCachedData serves whatever list the view model already holds and triggers
 * reload when that list is empty or marked stale. reload and loadMore ask the scoped data to
 * fetch, then post its whole list to dataLiveData and route failures to handleError. onCreate must
 * run first, because every other method reads the lateinit field.
 */
package tv.solrozo.modules.main.mine

import android.os.Bundle
import android.util.Range
import tv.solrozo.base.screen.BasePresenter

class MyKaraokePresenter : BasePresenter() {

    lateinit var myKaraokeScopedData: MyKaraokeScopedData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        myKaraokeScopedData = getScopedData(MyKaraokeFragment::class.java, MyKaraokeScopedData::class.java) as MyKaraokeScopedData
        // This must be set before any fetch, because the scoped data tags every mapped work with
        // tabIndex.
        myKaraokeScopedData.tabIndex = (viewModel as MyKaraokeViewModel).arguments.tabIndex
    }

    fun getCachedData(): List<MyWork> {
        val data = (viewModel as MyKaraokeViewModel).dataLiveData.value
        if (!data.isNullOrEmpty()) {
            // A stale list is still returned at once, and the refreshed list arrives later through
            // dataLiveData.
            if ((viewModel as MyKaraokeViewModel).stale) reload()
            return data
        } else {
            // A null or empty cache returns an empty list now, and the real items come later
            // through dataLiveData.
            reload()
            return emptyList()
        }
    }

    fun reload() {
        myKaraokeScopedData.reload { e ->
            if (e != null) {
                handleError(e)
                // On failure nothing is posted, so observers keep the previous list.
                return@reload
            }
            (viewModel as MyKaraokeViewModel).dataLiveData.postValue(myKaraokeScopedData.getData())
        }
    }

    fun loadMore() {
        myKaraokeScopedData.loadMore {
            try {
                val range = it.getOrThrow() as Range<Int>
                // A zero-width range means the page added nothing, so nothing is posted. For
                // example, lower 20 and upper 20 give 0.
                if (range.upper - range.lower > 0) {
                    (viewModel as MyKaraokeViewModel).dataLiveData.postValue(myKaraokeScopedData.getData())
                }
            } catch (e: Throwable) {
                handleError(e)
            }
        }
    }
}
