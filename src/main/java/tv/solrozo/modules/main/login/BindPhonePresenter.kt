/*
 * Sends the phone-binding and verification-code requests in the view model's coroutine scope,
 * showing loading while each runs and passing any failure to handleError. getVerifyCode sets a
 * 60-second countdown and starts a Timer that counts it down once per second. bindPhone hashes the
 * code, picks the request by bind type, and on success records the bound phone and pops the
 * screen. Only one timer is kept, and it is cancelled on destroy.
 */
package tv.solrozo.modules.main.login

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.AccountManager
import tv.solrozo.libraries.utils.MD5Utils
import java.util.Timer
import java.util.TimerTask

class BindPhonePresenter : BasePresenter() {

    private var countdownTimer: Timer? = null

    fun bindPhone(phone: String, verifyCode: String) {
        (viewModel as BindPhoneViewModel).viewModelScope.launch {
            try {
                showLoading()

                // Login binding sends BindPhoneRequest and every other bind type sends
                // BindPhoneUpdateRequest; both carry the MD5 hash of the code, never the raw code.
                val request = if ((viewModel as BindPhoneViewModel).arguments.bindType == BindType.Login) {
                    BindPhoneRequest(
                        phone = phone,
                        verifyCode = MD5Utils.stringMd5(verifyCode)
                    )
                } else {
                    BindPhoneUpdateRequest(
                        phone = phone,
                        verifyCode = MD5Utils.stringMd5(verifyCode),
                    )
                }

                val result = NetworkManager.request(request, EmptyModel::class)
                result.data

                showMessage("绑定成功")
                (viewModel as BindPhoneViewModel).bindSuccess = true
                // The stored phone is set to the newly bound number for every bind type.
                AccountManager.updatePhone(phone)

                // This runs only after the request succeeded, so a failed bind leaves the screen
                // open and bindSuccess false.
                screenNavigator?.pop()
            } catch (error: Throwable) {
                handleError(error)
            } finally {
                hideLoading()
            }
        }
    }

    fun getVerifyCode(phone: String) {
        (viewModel as BindPhoneViewModel).viewModelScope.launch {
            try {
                showLoading()

                val request = VerifyCodeRequest(phone, 0)
                val result = NetworkManager.request(request, EmptyModel::class)
                result.data

                showMessage("已发送验证码")
                (viewModel as BindPhoneViewModel).countdownSeconds.value = 60
                startCountdown()
            } catch (error: Throwable) {
                handleError(error)
            } finally {
                hideLoading()
            }
        }
    }

    private fun startCountdown() {
        // Cancelling any running timer first keeps a repeated request from starting two timers
        // that would both count down.
        stopCountdown()

        countdownTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // If the value is null, this tick is skipped and the timer keeps running.
                    val info = (viewModel as BindPhoneViewModel).countdownSeconds.value ?: return
                    // Starting from 60, sixty ticks bring the value to 0, and the tick after that
                    // cancels the timer. postValue is needed because the task runs on the Timer's
                    // thread.
                    if (info > 0) {
                        (viewModel as BindPhoneViewModel).countdownSeconds.postValue(info - 1)
                    } else {
                        stopCountdown()
                    }
                }
            }, 1000, 1000)
        }
    }

    fun stopCountdown() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        stopCountdown()
    }
}
