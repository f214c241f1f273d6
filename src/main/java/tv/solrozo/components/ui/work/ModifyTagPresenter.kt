package tv.solrozo.components.ui.work

import android.os.Bundle
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.work.SceneManager

class ModifyTagPresenter : BasePresenter<ModifyTagViewModel>() {

    fun setSceneTags(callback: (Throwable?) -> Unit) {
        launch {
            // Blank tags are dropped, so the list holds 0-2 entries; tag1 "  " with tag2 "ab"
            // sends ["ab"].
            val tags = mutableListOf<String>()
            if (viewModel.tag1.trim().isNotEmpty()) {
                tags.add(viewModel.tag1.trim())
            }
            if (viewModel.tag2.trim().isNotEmpty()) {
                tags.add(viewModel.tag2.trim())
            }

            val sceneId = (viewModel.arguments as ModifyTagArguments).sceneId
            SceneManager.setTags(sceneId, tags)

            callback(null)
        }
    }

    /**
     * Null tags in the arguments keep the view model's empty defaults.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        (viewModel.arguments as ModifyTagArguments).tag1?.let {
            viewModel.tag1 = it
        }
        (viewModel.arguments as ModifyTagArguments).tag2?.let {
            viewModel.tag2 = it
        }
    }
}
