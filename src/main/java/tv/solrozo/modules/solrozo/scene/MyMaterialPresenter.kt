/*
 * Loads materials through scoped data registered under the MyMaterialFragment scope and posts
 * snapshots to the view model's LiveData for the fragment to observe. onCreate must run first,
 * since every other method uses the lateinit store.
 */
package tv.solrozo.modules.solrozo.scene

import android.os.Bundle
import android.util.Range

import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.work.SceneManager

class MyMaterialPresenter : BasePresenter() {
    val screenModel: MyMaterialViewModel get() = viewModel as MyMaterialViewModel

    lateinit var myMaterialScopedData: MyMaterialScopedData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws RuntimeException when no scope is registered for MyMaterialFragment.
        val requestorTag = scopedDataStoreManager.scopeRegistry().findScopeId(MyMaterialFragment::class.java) ?: throw RuntimeException()
        myMaterialScopedData = scopedDataStoreManager.getScopedData(requestorTag, MyMaterialScopedData::class.java) as MyMaterialScopedData
    }

    fun loadMore() {
        myMaterialScopedData.loadMore { result ->
            try {
                @Suppress("UNCHECKED_CAST")
                val range = result.getOrThrow() as Range<Int>
                // A range with lower 20 and upper 20 adds nothing, so no value is posted; errors
                // go to handleError.
                if (range.upper - range.lower > 0) {
                    screenModel.liveData.postValue(myMaterialScopedData.getData())
                }
            } catch (e: Throwable) {
                handleError(e)
            }
        }
    }

    fun getMaterials(): List<MyMaterial> {
        val latestData = screenModel.liveData.value
        // Missing or empty data starts a reload and returns an empty list, with results arriving
        // through LiveData; otherwise the cached list is returned, reloading too if refreshPending
        // is set.
        return if (latestData.isNullOrEmpty()) {
            reload()
            emptyList()
        } else {
            if (screenModel.refreshPending) reload()
            latestData
        }
    }

    fun reload() {
        SceneManager.clearTagsCache()

        myMaterialScopedData.reload {
            // A non-null callback value is an error; null means success and the fresh data is
            // posted.
            if (it != null) {
                handleError(it)
            } else {
                screenModel.liveData.postValue(myMaterialScopedData.getData())
            }
        }
    }
}
