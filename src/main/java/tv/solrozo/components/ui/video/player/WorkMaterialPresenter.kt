/*
 * Loads the work's scene list through a scoped data object and posts the result to the view model.
 * onCreate must run before reloadData because it sets the lateinit field and the workId. On a
 * reload error the error goes to handleError and the LiveData keeps its old value.
 */
package tv.solrozo.components.ui.video.player

import android.os.Bundle
import tv.solrozo.base.screen.BasePresenter

class WorkMaterialPresenter : BasePresenter() {
    private val vm: WorkMaterialViewModel get() = viewModel as WorkMaterialViewModel

    lateinit var sceneListScopedData: WorkSceneScopedData

    fun reloadData() {
        sceneListScopedData.reload {
            if (it != null) {
                this.handleError(it)
                return@reload
            }
            // postValue lets the reload callback run on any thread.
            vm.sceneLiveData.postValue(sceneListScopedData.getData())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This throws when no scope is registered for WorkMaterialFragment.
        val scopedId = scopedDataStoreManager.scopeRegistry().findScopeId(WorkMaterialFragment::class.java) ?: throw RuntimeException()
        sceneListScopedData = scopedDataStoreManager.getScopedData(scopedId, WorkSceneScopedData::class.java) as WorkSceneScopedData
        sceneListScopedData.workId = vm.arguments.workId
    }


}
