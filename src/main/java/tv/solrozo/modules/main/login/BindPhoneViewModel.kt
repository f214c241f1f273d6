/*
 * Holds state for the binding screen: the resend countdown, which starts at 0, and whether binding
 * succeeded.
 */
package tv.solrozo.modules.main.login

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class BindPhoneViewModel : BaseViewModel<BindPhoneArguments>() {

    val countdownSeconds: MutableLiveData<Int> = MutableLiveData(0)

    var bindSuccess = false
}
