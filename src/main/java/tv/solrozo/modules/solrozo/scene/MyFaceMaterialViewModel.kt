/*
 * Holds the observable material list and a flag that makes materialList reads reload.
 */
package tv.solrozo.modules.solrozo.scene

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class MyFaceMaterialViewModel : BaseViewModel<MyFaceMaterialArguments>() {

    val materials = MutableLiveData<List<MyMaterial>>()
    var refreshPending = false

}
