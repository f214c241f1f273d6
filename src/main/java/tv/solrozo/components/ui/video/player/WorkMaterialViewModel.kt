/*
 * Holds the screen's arguments and the scene list LiveData, so the list outlives view recreation.
 */
package tv.solrozo.components.ui.video.player

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.modules.solrozo.scene.UserMaterial

class WorkMaterialViewModel : BaseViewModel<WorkMaterialArguments>() {
    internal val sceneLiveData = MutableLiveData<List<UserMaterial>>()
}
