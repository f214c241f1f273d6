/*
 * Requests a new verification code for the phone number held by the screen's view model. It
 * reports the outcome through a callback.
 */
package tv.solrozo.modules.main.login

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class PhoneLoginVerifyPresenter : BasePresenter() {
    fun resend(callback: (Throwable?) -> Unit) {
        (viewModel as PhoneLoginVerifyViewModel).viewModelScope.launch {
            try {
                val request = VerifyCodeRequest((viewModel as PhoneLoginVerifyViewModel).arguments.phone, 1)
                NetworkManager.request(request, EmptyModel::class)
                // The response body is ignored. A null argument means success, and any thrown
                // error goes to the callback instead.
                callback(null)
            } catch (e: Throwable) {
                callback(e)
            }
        }
    }
}
