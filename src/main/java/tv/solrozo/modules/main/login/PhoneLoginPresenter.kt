package tv.solrozo.modules.main.login

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import navigation.setRoot
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.libraries.navigation.NavigatableFragment

internal class PhoneLoginPresenter : BasePresenter() {
    fun login(phone: String) {
        viewModel.viewModelScope.launch {
            try {
                // This return still runs the finally block, so hideLoading is called without a
                // matching showLoading.
                if (phone.isEmpty()) {
                    showToast("请输入手机号")
                    return@launch
                }

                showLoading()
                // If this throws, handleError runs and no navigation happens.
                NetworkManager.request(UploadRequest(phone, 1), EmptyModel::class)

                val fragment = NavigatableFragment.create(
                    PhoneLoginVerifyFragment::class.java, PhoneLoginVerifyArguments(phone).toJsonString()
                ) as PhoneLoginVerifyFragment?

                fragment?.setResultListener(VerifyResultListener(this@PhoneLoginPresenter))
                fragment?.let { navigator?.setRoot(it) }
            } catch (e: Throwable) {
                handleError(e)
            } finally {
                // Runs on success, failure and the empty-phone return.
                hideLoading()
            }
        }
    }
}
