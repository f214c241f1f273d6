/*
 * Saves the edited tags for a scene and fills the view model from the screen arguments. onCreate
 * copies any non-null tag argument into the view model. setSceneTags trims both fields, drops
 * blank ones, and passes the resulting list of zero to two tags to SceneManager.
 */
package tv.solrozo.components.ui.work

import android.os.Bundle
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.work.SceneManager

class ModifyTagPresenter : BasePresenter() {
    private val vm: ModifyTagViewModel get() = viewModel as ModifyTagViewModel


    fun setSceneTags(callback: (Throwable?) -> Unit) {
        // The callback is called with null only after SceneManager.setTags returns inside
        // launchWithLoading.
        launchWithLoading {
            val tags = mutableListOf<String>()
            if (vm.tag1.trim().isNotEmpty()) {
                tags.add(vm.tag1.trim())
            }
            if (vm.tag2.trim().isNotEmpty()) {
                tags.add(vm.tag2.trim())
            }

            val sceneId = vm.arguments.sceneId
            SceneManager.setTags(sceneId, tags)

            callback(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null argument leaves the view model's empty-string default in place.
        vm.arguments.tag1?.let {
            vm.tag1 = it
        }
        vm.arguments.tag2?.let {
            vm.tag2 = it
        }
    }
}
