/*
 * Holds the loaded works list and its total count for the select-work screen.
 */
package tv.solrozo.modules.main.mine.selectwork

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class SelectWorkChildViewModel : BaseViewModel<SelectWorkChildArguments>() {

    val worksLiveData = MutableLiveData<List<ActivityWorkModel>>()

    var count = 0

}
