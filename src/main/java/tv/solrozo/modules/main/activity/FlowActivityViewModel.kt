/*
 * Holds the activity state shared by the fragment and the presenter. LiveData carries what the
 * view observes, and plain fields hold the paging state and the ranking scheme.
 */
package tv.solrozo.modules.main.activity

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments

class FlowActivityViewModel : BaseViewModel<NoneArguments>() {

    val activityList = MutableLiveData<List<ActivityInfo>>()
    val joinAmount = MutableLiveData(0)

    var rankScheme: String? = null

    val loadError = MutableLiveData<Boolean>()

    var page: Int = 1
    var loadingMore: Boolean = false
    var hasMore: Boolean = true
}
