/*
 * Holds the privacy-agreement checkbox state for the phone login screen.
 */
package tv.solrozo.modules.main.login

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.modules.main.MainModule

/**
 * 手机登录页面
 */
class PhoneLoginViewModel : BaseViewModel<NoneArguments>() {
    /**
     * Seeded once from MainModule.model.login.check_privacy. Later changes stay in this LiveData
     * only.
     */
    val privacyChecked: MutableLiveData<Boolean> = MutableLiveData<Boolean>(MainModule.model.login.check_privacy)
}
