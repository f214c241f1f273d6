package tv.solrozo.modules.solrozo.create.choosesong.online

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class ChooseSongOnlineViewModel : BaseViewModel<ChooseSongOnlineArguments>() {

    val liveData = MutableLiveData<List<ChooseSongBanner>>()

    /**
     * Defaults to 5000 milliseconds, i.e. five seconds.
     */
    var durationMillis = 5000

}
