/*
 * Holds the state that MyVisitorPresenter reads and updates: the visitors LiveData, the next page
 * number, and the loading and hasMore flags.
 */
package tv.solrozo.modules.main.mine

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments

class MyVisitorViewModel : BaseViewModel<NoneArguments>() {
    var loading = false

    val visitors = MutableLiveData<List<VisitorListResponseItem>>()

    var page = 1
    var hasMore = true
}
