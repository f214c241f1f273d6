/*
 * View model without arguments that owns one untyped LiveData.
 */
package tv.solrozo.modules.main.flow

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments

class FlowViewModel : BaseViewModel<NoneArguments>() {
    private val liveData = MutableLiveData<Any?>()
    /**
     * Hands out the mutable instance itself, so any caller can post values.
     */
    fun getLiveData(): MutableLiveData<Any?> {
        return liveData
    }
}
