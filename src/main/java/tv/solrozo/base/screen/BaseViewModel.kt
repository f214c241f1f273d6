/*
 * Holds loading, message, result and title state as LiveData for the screen fragment, plus
 * arguments assigned during fragment onCreate.
 */
package tv.solrozo.base.screen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel<ArgumentsType : BaseArguments> : ViewModel() {
    val loadingState = MutableLiveData(LoadingViewState())
    val messageEvent = MutableLiveData(EmptyViewState())
    val resultEvent = MutableLiveData<ResultData?>(null)
    val title = MutableLiveData("")
    lateinit var arguments: ArgumentsType

}
