/*
 * Keeps the selected tab type (default MV) and the last fetched list across view recreation;
 * needReload forces one refetch.
 */
package tv.solrozo.modules.main.mine.personalcenter

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class UserActivityWorkViewModel : BaseViewModel<UserActivityWorkArguments>() {
    val typeLiveData = MutableLiveData<ActivityWorkType>(ActivityWorkType.MV)
    val listLiveData = MutableLiveData<List<MyAwardWorksResponseItem>>()

    var needReload = false
}
