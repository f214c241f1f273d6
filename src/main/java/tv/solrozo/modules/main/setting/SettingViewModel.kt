package tv.solrozo.modules.main.setting

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.libraries.utils.LiveEvent

class SettingViewModel : BaseViewModel<NoneArguments>() {

    /**
     * changeBindCheck has no initial value, so observers get nothing until it is set.
     */
    val changeBindCheck = MutableLiveData<WechatCheckResponse>()

    val cacheSize = MutableLiveData<String>("")

    val workSize = MutableLiveData<String>("")

    val event = LiveEvent<SettingEvent?>()

}
