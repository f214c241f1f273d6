package tv.solrozo.components.ui.video.player

import android.os.Bundle
import tv.solrozo.base.screen.BasePresenter

class WorkMaterialPresenter : BasePresenter() {
    lateinit var sceneListScopedData: WorkSceneScopedData

    fun reloadData() {
        // On error nothing is posted, so the list keeps its previous value.
        sceneListScopedData.reload {
            if (it != null) {
                this.handleError(it)
                return@reload
            }
            (viewModel() as WorkMaterialViewModel).sceneLiveData.postValue(sceneListScopedData.getData())
        }
    }

    override fun onPresenterCreated(savedInstanceState: Bundle?) {
        super.onPresenterCreated(savedInstanceState)
        // Fails hard when no scope is registered for WorkMaterialFragment.
        val scopedId = screenContext().scopeRegistry().findScopeId(WorkMaterialFragment::class.java) ?: throw RuntimeException()
        sceneListScopedData = screenContext().getScopedData(scopedId, WorkSceneScopedData::class.java)
        sceneListScopedData.setWorkId((viewModel() as WorkMaterialViewModel).arguments().workId)
    }


}
