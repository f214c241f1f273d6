/*
 * Holds the paging flags and the records LiveData that the presenter writes and the fragment
 * observes.
 */
package tv.solrozo.modules.main.mine.personalcenter

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class UserActivityRecordViewModel : BaseViewModel<UserActivityRecordArguments>() {
    var loading = false
    var pageNumber = 1
    var hasMore = true
    val records = MutableLiveData<List<ActivityRecordModel>>()
}
