/*
 * Shows the phone number from the screen arguments and lets the user submit a verification code
 * for it. A per-second countdown keeps the resend button disabled until it runs out. The countdown
 * is stored in resendSeconds, which a java.util.Timer task lowers once a second, and each tick's
 * view update runs in the view model's coroutine scope. Resending goes through the presenter and
 * logging in through LoginUtils.phoneLogin, and both show loading while they run and pass errors
 * to showError.
 */
package tv.solrozo.modules.main.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.modules.main.databinding.MainPhoneLoginVerifyFragmentBinding
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.utils.setRoundedCorners

/**
 * 手机验证码验证界面
 */
class PhoneLoginVerifyFragment : BaseScreenFragment<PhoneLoginVerifyArguments, PhoneLoginVerifyViewModel, PhoneLoginVerifyPresenter>() {
    /**
     * Called only after a successful login, right after pop() is requested on the navigator.
     */
    var onVerified: (() -> Unit)? = null

    override fun isCacheable(): Boolean = false
    private val viewBindingHolder = ViewBindingHolder<MainPhoneLoginVerifyFragmentBinding>(this)
    override fun onDestroyView() {
        // Stops the ticks before the binding goes away. resendSeconds keeps its value, so if the
        // view is created again the countdown resumes from where it stopped.
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }
    /**
     * Seconds left before resending is allowed. It starts at 60, so the button is already disabled
     * on first display.
     */
    private var resendSeconds = 60
    private var timer: Timer? = null
    // (the decompiled isRootScreen() hook has no counterpart in BaseScreenFragment)
    // (the decompiled hasToolbar() = true is the default: the navigation bar is shown)
    private fun startTimer() {
        // Cancelling the previous timer first means repeated resends never leave two timers
        // lowering the same counter.
        timer?.cancel()
        timer = Timer().apply {
            // With a delay of 0 and a period of 1000 ms, the first tick runs at once and turns 60
            // into 59. Tick n leaves 60 - n, so the counter reaches 0 on the 60th tick, about 59
            // seconds later, and the button is enabled.
            schedule(object : TimerTask() {
                override fun run() {
                    // The task runs on the Timer's own thread, and viewModelScope dispatches to
                    // the main thread, so the view changes happen there.
                    getViewModel().viewModelScope.launch {
                        // Ticks that arrive after the view is destroyed change neither the counter
                        // nor the button.
                        if(!viewBindingHolder.isBound) return@launch
                        if(resendSeconds > 0) resendSeconds --
                        if(resendSeconds > 0) {
                            viewBindingHolder.binding.resendButton.isEnabled = false
                            viewBindingHolder.binding.resendButton.text = String.format("重新发送(%ds)", resendSeconds)
                        } else {
                            viewBindingHolder.binding.resendButton.isEnabled = true
                            viewBindingHolder.binding.resendButton.text = "重新发送"
                            cancel()
                        }
                    }

                }
            }, 0, 1000)
        }
    }
    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MainPhoneLoginVerifyFragmentBinding.inflate(inflater, container, false)
        viewBindingHolder.set(binding)
        setRoundedCorners(viewBindingHolder.binding.verifyCodeEditText, DisplayUtils.dpToPx(requireContext(), 10f))
        // 手机号码显示
        viewBindingHolder.binding.phoneHintTextView.text = getViewModel().arguments.phone
        // 重试倒计时
        if (resendSeconds > 0) {
            viewBindingHolder.binding.resendButton.isEnabled = false
            viewBindingHolder.binding.resendButton.text = "重新发送(${resendSeconds}s)"
            startTimer()
        } else {
            viewBindingHolder.binding.resendButton.isEnabled = true
            viewBindingHolder.binding.resendButton.text = "重新发送"
        }
        // 重新发送按钮
        viewBindingHolder.binding.resendButton.setOnClickListener {
            showLoading()
            presenter.resend { error ->
                hideLoading()
                if(error != null) {
                    showError(error)
                } else {
                    // Only a successful resend restarts the full 60-second countdown, and a failed
                    // one leaves the button as it was.
                    resendSeconds = 60
                    viewBindingHolder.binding.resendButton.isEnabled = false
                    viewBindingHolder.binding.resendButton.text = "重新发送(${resendSeconds}s)"
                    startTimer()
                }
            }
        }
        // 登录按钮
        viewBindingHolder.binding.loginButton.setOnClickListener {
            val verifyCode = viewBindingHolder.binding.verifyCodeEditText.text.toString()
            // Empty input is rejected with a toast before any loading indicator or request.
            if(verifyCode.isEmpty()) {
                showToast("请输入验证码")
                return@setOnClickListener
            }
            showLoading()
            LoginUtils.phoneLogin(getViewModel().arguments.phone, verifyCode) { error ->
                hideLoading()
                if(error != null) {
                    showError(error)
                } else {
                    // 登录成功
                    screenNavigator?.pop()
                    onVerified?.invoke()
                }
            }
        }
        return viewBindingHolder.binding.root
    }
}
