/*
 * Holds the follow screen state that MyFollowPresenter reads and writes: the list, the next page,
 * whether more pages exist, and the loading flag.
 */
package tv.solrozo.modules.main.mine

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.modules.main.components.ui.UserData

class MyFollowViewModel: BaseViewModel<NoneArguments>() {
    var loading = false

    val followList = MutableLiveData<List<UserData>>()
    var page = 1
    var hasMore = true
    val flowerPosition = MutableLiveData<Int>()
}
