/*
 * Holds the paging state that MyDiamondPresenter reads and writes: the records, the current page,
 * the more-pages flag and the in-flight flag.
 */
package tv.solrozo.modules.main.mine.personalcenter

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class MyDiamondViewModel : BaseViewModel<MyDiamondArguments>() {
    var loading = false
    val recordList = MutableLiveData<List<MyDiamondRecordModel>?>()
    var pageIndex = 1
    var hasMore = true
}
