/*
 * Holds the face material categories; the value is null until the presenter posts a list.
 */
package tv.solrozo.modules.solrozo.create.face

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class ChoseFaceMaterialViewModel : BaseViewModel<ChoseFaceMaterialArguments>() {
    val categories = MutableLiveData<List<SceneCategory>>()
}
