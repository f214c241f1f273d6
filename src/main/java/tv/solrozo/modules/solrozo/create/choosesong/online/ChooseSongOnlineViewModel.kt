package tv.solrozo.modules.solrozo.create.choosesong.online

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class ChooseSongOnlineViewModel : BaseViewModel<ChooseSongOnlineArguments>() {

    val liveData = MutableLiveData<List<ChooseSongBanner>>()

    /**
     * Page of the banner pager, kept so the banner reopens on the same page; starts at 5000.
     */
    var bannerPosition = 5000

}
