/*
 * Holds the blocked-user list and the paging state shared with UserBlackListPresenter, where page
 * is the next page that loadMore asks for.
 */
package tv.solrozo.modules.main.setting

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.components.account.BlackUserBean

class UserBlackListViewModel : BaseViewModel<NoneArguments>() {
    val list = MutableLiveData<ArrayList<BlackUserBean>>()
    val endReached = MutableLiveData<Boolean>(false)
    var loading = false
    var page = 1
    var canLoadMore = true

}
