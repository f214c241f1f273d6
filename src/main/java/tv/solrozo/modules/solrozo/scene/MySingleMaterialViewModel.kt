/*
 * Holds typed MySingleMaterialArguments through BaseViewModel, plus an untyped LiveData slot.
 */
package tv.solrozo.modules.solrozo.scene

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class MySingleMaterialViewModel : BaseViewModel<MySingleMaterialArguments>() {
    val liveData = MutableLiveData<Any>()
}
