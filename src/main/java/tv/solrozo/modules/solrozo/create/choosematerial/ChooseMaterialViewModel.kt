/*
 * Holds the current tab as LiveData and the material data, which the presenter's onCreate must set
 * before use.
 */
package tv.solrozo.modules.solrozo.create.choosematerial

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class ChooseMaterialViewModel : BaseViewModel<ChooseMaterialArguments>() {
    val dataLiveData = MutableLiveData<ChooseMaterialTab>()
    lateinit var chooseMaterialData: ChooseMaterialData
}
