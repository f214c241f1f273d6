/*
 * Holds the list screen's users, next page number and paging flags.
 */
package tv.solrozo.modules.main.mine

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.modules.main.components.ui.UserData

class MyFansViewModel(): BaseViewModel<NoneArguments>() {
    var loading = false;

    val users = MutableLiveData<List<UserData>>();

    /**
     * Page that loadMore requests next; reload resets it to 2.
     */
    var page = 1;

    var hasMore = true;
}
