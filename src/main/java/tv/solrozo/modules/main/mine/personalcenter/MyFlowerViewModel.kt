/*
 * Holds the flower records in LiveData, plus paging state: a page counter starting at 1, a loading
 * flag and a more-pages flag.
 */
package tv.solrozo.modules.main.mine.personalcenter

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class MyFlowerViewModel : BaseViewModel<MyFlowerArguments>() {
    val recordsLiveData = MutableLiveData<List<MyFlowerRecordModel>>()
    var page = 1
    var loading = false
    var hasMore = true
}
