/*
 * Holds the state the presenter shares with the UI: works and checkResult, which the UI observes,
 * and the paging cursor page and hasMore, which starts at page 1 with more assumed.
 */
package tv.solrozo.modules.solrozo.create.subtitle

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.modules.solrozo.create.face.FaceWork

class ChoseWorkViewModel : BaseViewModel<ChoseWorkArguments>() {

    //作品列表
    val works = MutableLiveData<List<FaceWork>>()

    //分页
    internal var page = 1

    //是否有更多
    internal var hasMore = true

    //作品检查结果
    val checkResult = MutableLiveData<WorkCheckResponse>()
}
