/*
 * Connects the face-material screen's view model to a scoped data store. onCreate finds the store
 * for the fragment's scope, and materialList, reload and loadMore all depend on it, so onCreate
 * must run first. reload and loadMore fetch through the store and post its whole list into the
 * LiveData.
 */
package tv.solrozo.modules.solrozo.scene

import android.util.Range
import android.os.Bundle
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.work.SceneManager

class MyFaceMaterialPresenter : BasePresenter() {
    val screenModel: MyFaceMaterialViewModel get() = viewModel as MyFaceMaterialViewModel

    lateinit var myFaceMaterialScopedData: MyFaceMaterialScopedData

    /**
     * Reading this can start a network reload. With a null or empty value it returns an empty list
     * at once, and the loaded list is posted later.
     */
    val materialList: List<MyMaterial>
        get() = screenModel.materials.value.run {
            if (isNullOrEmpty().not()) {
                if (screenModel.refreshPending) reload()
                this!!
            } else {
                reload()
                emptyList()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if no scope is registered for the fragment.
        val scopeId = scopedDataStoreManager.scopeRegistry().findScopeId(MyFaceMaterialFragment::class.java)
            ?: throw RuntimeException()
        myFaceMaterialScopedData = scopedDataStoreManager.getScopedData(scopeId, MyFaceMaterialScopedData::class.java) as MyFaceMaterialScopedData
    }

    fun reload() {
        SceneManager.clearTagsCache()
        myFaceMaterialScopedData.reload { e ->
            if (e != null) {
                // Reload errors are dropped, so the LiveData keeps its old value.
                return@reload
            }
            screenModel.materials.postValue(myFaceMaterialScopedData.getData())
        }
    }

    fun loadMore() {
        myFaceMaterialScopedData.loadMore { result ->
            try {
                @Suppress("UNCHECKED_CAST")
                val range = result.getOrThrow() as Range<Int>
                // A zero-width range, e.g. lower 20 and upper 20, means no new items, so nothing
                // is posted.
                if ((range.upper - range.lower) > 0) {
                    screenModel.materials.postValue(myFaceMaterialScopedData.getData())
                }
            } catch (e: Throwable) {
                handleError(e)
            }
        }
    }

}
