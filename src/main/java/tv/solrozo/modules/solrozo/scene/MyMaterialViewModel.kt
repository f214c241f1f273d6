package tv.solrozo.modules.solrozo.scene

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

/**
 * The refreshPending flag is plain state that callers must set and clear themselves.
 */
class MyMaterialViewModel : BaseViewModel<MyMaterialArguments>() {
    val liveData = MutableLiveData<List<MyMaterial>>()

    var refreshPending = false
}
