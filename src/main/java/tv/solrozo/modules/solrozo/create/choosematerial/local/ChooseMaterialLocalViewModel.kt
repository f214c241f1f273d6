/*
 * Holds a LiveData of untyped results for the screen taking ChooseMaterialLocalArguments.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.local

import androidx.lifecycle.MutableLiveData

import tv.solrozo.base.screen.BaseViewModel

class ChooseMaterialLocalViewModel : BaseViewModel<ChooseMaterialLocalArguments>() {
    val resultLiveData = MutableLiveData<Any?>()
}
