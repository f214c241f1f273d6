package tv.solrozo.modules.main.setting

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.libraries.utils.LiveEvent

class SettingViewModel : BaseViewModel<NoneArguments>() {

    /**
     * noMore has no initial value, so observers get nothing until it is set.
     */
    val noMore = MutableLiveData<WechatCheckResponse>()

    val message = MutableLiveData<String>("")

    val title2 = MutableLiveData<String>("")

    val event = LiveEvent<SettingEvent?>()

}
