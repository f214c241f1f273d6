/*
 * Seeds and toggles one material's collect state. Each result is written into the view model's
 * collectedLiveData, which the fragment observes.
 */
package tv.solrozo.modules.solrozo.scene

import android.os.Bundle
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.work.SceneManager

class UserSingleMaterialPresenter : BasePresenter() {
    val screenModel: UserSingleMaterialViewModel get() = viewModel as UserSingleMaterialViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This posts the initial state from the arguments when the presenter is created.
        screenModel.collectedLiveData.postValue(screenModel.arguments.material.collected)
    }

    fun toggleCollect() {
        launchWithoutLoading {
            val collected = SceneManager.collectSceneSuspend(
                screenModel.arguments.material.id,
                screenModel.arguments.material.collected
            )
            // postValue is used because this runs inside a coroutine launched without a loading
            // indicator.
            screenModel.collectedLiveData.postValue(collected)
        }
    }
}
