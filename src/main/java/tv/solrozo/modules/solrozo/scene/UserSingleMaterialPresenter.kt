package tv.solrozo.modules.solrozo.scene

import android.os.Bundle
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.work.SceneManager

class UserSingleMaterialPresenter : BasePresenter() {

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        // Seeds the collected state from the arguments each time state is restored.
        viewModel.collectedLiveData.postValue(viewModel.arguments.material.collected)
    }

    fun toggleCollect() {
        launch {
            // Sends the collected flag from the arguments, not the current LiveData value, and the
            // result from SceneManager becomes the new state.
            val collected = SceneManager.setCollected(
                viewModel.arguments.material.id,
                viewModel.arguments.material.collected
            )
            viewModel.collectedLiveData.postValue(collected)
        }
    }
}
