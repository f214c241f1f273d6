/*
 * Full-screen, non-cacheable screen where the user enters a phone number and a verification code
 * to bind a phone. Input is checked only for emptiness here and then passed to the presenter. The
 * view model supplies the arguments, a countdown LiveData that drives the send button, and a
 * bindSuccess flag. When canBack is false, the back icon is removed and back presses are swallowed
 * until bindSuccess is set. When the view is destroyed, the outcome is reported once through
 * BindScreenUtils.onFinishedCallback, which is then cleared.
 */
package tv.solrozo.modules.main.login

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import tv.solrozo.base.R
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.modules.main.databinding.MainBindPhoneFragmentBinding

class BindPhoneFragment : BaseScreenFragment<BindPhoneArguments, BindPhoneViewModel, BindPhonePresenter>() {
    private val bindingHolder = ViewBindingHolder<MainBindPhoneFragmentBinding>(this)

    override fun isFullscreen(): Boolean {
        return true
    }

    override fun isCacheable(): Boolean = false

    private var resultCallback: ((Boolean) -> Unit)? = null

    fun setResultCallback(callback: ((Boolean) -> Unit)?) {
        resultCallback = callback
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingHolder.set(MainBindPhoneFragmentBinding.inflate(inflater, container, false))
        bindingHolder.binding.topBar.setTitle("绑定手机号")
        bindingHolder.binding.topBar.setLeftIconOnClickListener {
            onLeftIconClick()
        }
        if (!getViewModel().arguments.canBack) {
            bindingHolder.binding.topBar.setLeftIcon(null)
        }
        bindingHolder.binding.sendButton.setOnClickListener {
            onSendCodeClick(it)
        }
        bindingHolder.binding.bindButton.setOnClickListener {
            onBindClick(it)
        }
        // Applies any current countdown value right away, before the observer starts delivering
        // updates.
        getViewModel().countdownSeconds.value?.let {
            updateSendButton(it)
        }
        getViewModel().countdownSeconds.observe(viewLifecycleOwner) { seconds ->
            updateSendButton(seconds)
        }
        return bindingHolder.binding.root
    }

    /**
     * A positive count disables the button and shows the remaining seconds in grey; for example,
     * 42 puts 42s into the label. Zero or below re-enables the button in the base red color.
     */
    private fun updateSendButton(leftSeconds: Int) {
        if (leftSeconds > 0) {
            bindingHolder.binding.sendButton.isEnabled = false
            bindingHolder.binding.sendButton.text = String.format("已发送(%ds)", leftSeconds)
            
            bindingHolder.binding.sendButton.borderColor = Color.parseColor("#CCCCCC")
            bindingHolder.binding.sendButton.setTextColor(Color.parseColor("#CCCCCC"))
        } else {
            bindingHolder.binding.sendButton.isEnabled = true
            bindingHolder.binding.sendButton.text = "发送验证码"
            
            bindingHolder.binding.sendButton.borderColor = ContextCompat.getColor(requireContext(), R.color.base_red)
            bindingHolder.binding.sendButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.base_red))
        }
    }

    private fun onLeftIconClick() {
        handleBackPressed()
    }

    private fun onSendCodeClick(node: View) {
        val phone = bindingHolder.binding.phoneEditText.text.toString()
        if (phone.isEmpty()) {
            showToast("请输入手机号码")
            return
        }
        // Only emptiness is checked before the raw text reaches the presenter.
        presenter.getVerifyCode(phone)
    }

    private fun onBindClick(node: View) {
        val phone = bindingHolder.binding.phoneEditText.text.toString()
        if (phone.isEmpty()) {
            showToast("请输入手机号码")
            return
        }
        val vcode = bindingHolder.binding.verifyCodeEditText.text.toString()
        if (vcode.isEmpty()) {
            showToast("请输入验证码")
            return
        }
        // The phone is checked before the code, so when both are empty only the phone prompt is
        // shown.
        presenter.bindPhone(phone, vcode)
    }

    override fun handleBackPressed(): Boolean {
        // Returning true consumes the press, so a screen opened with canBack false cannot be left
        // by back until binding has succeeded; otherwise the default handling runs.
        if (!getViewModel().bindSuccess && !getViewModel().arguments.canBack) {
            return true
        }
        return super.handleBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reports bindSuccess to the single stored listener and clears it, so a later destruction
        // cannot invoke it again.
        BindScreenUtils.onFinishedCallback?.invoke(getViewModel().bindSuccess)
        BindScreenUtils.onFinishedCallback = null
    }
}
