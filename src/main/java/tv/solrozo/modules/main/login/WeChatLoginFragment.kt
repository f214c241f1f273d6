/*
 * Shows a login screen where WeChat login depends on a privacy checkbox whose state lives in the
 * view model's privacyChecked LiveData, and the button's selected state follows that value through
 * an observer. If the box is unchecked, tapping login opens a privacy popup, and its OK button
 * sets the value and carries on with the login. The login shows a loading indicator and calls
 * LoginUtils.wechatLogin, then on the UI thread either shows the error or pops this screen. Phone
 * login opens a PhoneLoginFragment whose loginCallback pops this screen.
 */
package tv.solrozo.modules.main.login

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.R
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.account.AccountManager
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.modules.main.databinding.MainWechatLoginFragmentBinding
import tv.solrozo.modules.main.setting.SettingFragment
import tv.solrozo.libraries.utils.setRoundedCorners

class WeChatLoginFragment : NoneArgumentsScreenFragment<WeChatLoginViewModel, WeChatLoginPresenter>() {

    private val viewBinding = ViewBindingHolder<MainWechatLoginFragmentBinding>(this)
    /**
     * Invoked from onFragmentReady with whether AccountManager reports a logged-in user; when
     * null, nobody is told.
     */
    var callback: ((Boolean) -> Unit)? = null

    override fun isInsetsHandled(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding.set(MainWechatLoginFragmentBinding.inflate(inflater, container, false))

        setRoundedCorners(viewBinding.binding.logoImageView, DisplayUtils.dpToPx(BaseApplication.instance, 8f))
        viewBinding.binding.privacyTextView.text = LoginScreenUtils.buildAgreementText(screenNavigator)
        viewBinding.binding.privacyTextView.movementMethod = LinkMovementMethod.getInstance()

        viewBinding.binding.privacyButton.setOnClickListener {
            // Flips the stored value, treating an unset value as false; the observer below then
            // updates the button, so the click handler never sets isSelected itself.
            getViewModel().privacyChecked.value = !(getViewModel().privacyChecked.value ?: false)
        }

        viewBinding.binding.topBar.setLeftIconOnClickListener {
            screenNavigator?.pop()
        }
        viewBinding.binding.topBar.addRightButton("设置") {
            screenNavigator?.openWithArguments(SettingFragment::class.java)
        }.titleColor = ContextCompat.getColor(requireContext(), R.color.base_text_medium_gray)

        viewBinding.binding.wechatLoginButton.setOnClickListener {
            // Reads the button's selected state, which the observer keeps equal to privacyChecked.
            if (!viewBinding.binding.privacyButton.isSelected) {
                showPrivacyPopup()
                return@setOnClickListener
            }
            startWeChatLogin()
        }
        viewBinding.binding.phoneLoginButton.setOnClickListener {
            LoginScreenUtils.setLoginCallback(null) //清空之前的回调
            (NavigatableFragment.newInstance(PhoneLoginFragment::class.java) as? PhoneLoginFragment)?.apply {
                loginCallback = {
                    this@WeChatLoginFragment.screenNavigator?.pop()
                }
                this@WeChatLoginFragment.screenNavigator?.open(this)
            }
        }

        // 初始化状态及 Observe
        getViewModel().privacyChecked.value?.let { setPrivacyChecked(it)  }
        // The line above applies the current value at once, so the button is correct even before
        // the first observer delivery.
        getViewModel().privacyChecked.observe(viewLifecycleOwner) {
            setPrivacyChecked(it)
        }
        return viewBinding.binding.root
    }

    private fun setPrivacyChecked (checked: Boolean) {
        viewBinding.binding.privacyButton.isSelected = checked
    }

    fun runOnUi(runnable: Runnable) {
        activity?.runOnUiThread {
            // Skips the runnable when the lifecycle is below CREATED, for example once the
            // fragment is destroyed, so a late login result does not touch a dead view.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                runnable.run()
            }
        }
    }

    fun showPrivacyPopup() {
        val popup = PrivacyPolicyPopup(this)
        popup.okButton?.setOnClickListener {
            // postValue updates the LiveData later on the main thread; startWeChatLogin does not
            // read it, so the login goes ahead at once.
            getViewModel().privacyChecked.postValue(true)
            popup.dismiss()
            startWeChatLogin()
        }
        popup.show()
    }

    fun startWeChatLogin() {
        this.showLoading()

        // The callback gets null on success or an error for showError, and it is routed through
        // runOnUi so the UI work happens on the main thread.
        LoginUtils.wechatLogin {
            runOnUi {
                this.hideLoading()
                if (it != null) {
                    showError(it)
                    return@runOnUi
                }
                screenNavigator?.pop()
            }
        }
    }

    override fun onFragmentReady() {
        super.onFragmentReady()
        callback?.invoke(AccountManager.isLoggedIn())
    }

    override fun isCacheable(): Boolean = false
}
