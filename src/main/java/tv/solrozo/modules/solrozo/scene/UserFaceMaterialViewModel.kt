/*
 * Holds the materials list that the presenter posts and the fragment observes.
 */
package tv.solrozo.modules.solrozo.scene

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class UserFaceMaterialViewModel : BaseViewModel<UserFaceMaterialArguments>() {

    val materials = MutableLiveData<List<UserMaterial>>()
}
