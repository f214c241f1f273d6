/*
 * Holds the screen's arguments and the collect state shared by presenter and fragment.
 */
package tv.solrozo.modules.solrozo.scene

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class UserSingleMaterialViewModel : BaseViewModel<UserSingleMaterialArguments>() {
    val collectedLiveData = MutableLiveData<Boolean>()
}
