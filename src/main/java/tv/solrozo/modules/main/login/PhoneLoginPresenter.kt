/*
 * Requests a verification code for the phone number in the view model's coroutine scope. An empty
 * number is reported as a message, and any failure goes through handleError. On success it builds
 * the verify screen with the phone as JSON arguments, links its onVerified to the phone login
 * screen's loginCallback, and replaces the current screen with it.
 */
package tv.solrozo.modules.main.login

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.libraries.navigation.NavigatableFragment

internal class PhoneLoginPresenter : BasePresenter() {
    fun login(phone: String) {
        (viewModel as PhoneLoginViewModel).viewModelScope.launch {
            try {
                if (phone.isEmpty()) {
                    showMessage("请输入手机号")
                    return@launch
                }

                showLoading()
                // The response is ignored, and only a thrown error skips the navigation below.
                NetworkManager.request(VerifyCodeRequest(phone, 1), EmptyModel::class)

                val fragment = NavigatableFragment.newInstance(
                    PhoneLoginVerifyFragment::class.java, PhoneLoginVerifyArguments(phone).toJsonString()
                ) as PhoneLoginVerifyFragment?

                // A successful verification runs the phone login screen's own login callback.
                val loginScreen = fragmentOrNull as? PhoneLoginFragment
                fragment?.onVerified = { loginScreen?.loginCallback?.invoke() }
                // The verify screen takes the phone screen's place: it pops back to the screen below.
                fragment?.let { screenNavigator?.run { pop(); open(it) } }
            } catch (e: Throwable) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }
}
