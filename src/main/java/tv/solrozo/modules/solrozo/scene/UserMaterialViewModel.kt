/*
 * Holds the screen's arguments and the materials list the fragment observes.
 */
package tv.solrozo.modules.solrozo.scene

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class UserMaterialViewModel : BaseViewModel<UserMaterialArguments>() {

    val materials = MutableLiveData<List<UserMaterial>>()

}
