/*
 * Holds the privacy checkbox state for WeChatLoginFragment, starting from the login check_privacy
 * value in MainModule's model.
 */
package tv.solrozo.modules.main.login

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.modules.main.MainConfig
import tv.solrozo.modules.main.MainModule

class WeChatLoginViewModel: BaseViewModel<NoneArguments>() {
    val privacyChecked: MutableLiveData<Boolean> = MutableLiveData(MainModule.model.login.check_privacy)
}
