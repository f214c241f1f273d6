/*
 * Holds the single-work screen's expanded flag and a comments LiveData that starts as an empty
 * list.
 */
package tv.solrozo.modules.main.flow

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class FlowSingleWorkViewModel: BaseViewModel<FlowSingleWorkArguments>() {
    var expanded  = false
    val comments = MutableLiveData<List<GetFlowCommentsResponseItem>>(listOf())
}
