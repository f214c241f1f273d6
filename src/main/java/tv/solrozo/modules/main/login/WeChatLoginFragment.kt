package tv.solrozo.modules.main.login

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import n7.popBack
import n7.push
import o7.DisplayUtils
import o7.ViewUtils
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.R
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.account.AccountManager
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.modules.main.databinding.MainWechatLoginFragmentBinding
import tv.solrozo.modules.main.setting.SettingFragment

/**
 * Login screen offering WeChat login, gated on privacy-agreement acceptance, with a route to phone
 * login.
 */
class WeChatLoginFragment : NoneArgumentsScreenFragment<WeChatLoginViewModel, WeChatLoginPresenter>() {

    private val viewBinding = ViewBindingHolder(this)
    var callback: ((Boolean) -> Unit)? = null

    /**
     * Returning true tells the base screen that this fragment handles window insets itself.
     */
    override fun isInsetsHandled(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding.set(MainWechatLoginFragmentBinding.inflate(inflater, container, false))

        // 8dp is converted to pixels using the application context.
        ViewUtils.setCornerRadius(viewBinding.get().logoImageView, DisplayUtils.dpToPx(BaseApplication.instance, 8f))
        viewBinding.get().privacyTextView.text = LoginScreenUtils.buildAgreementText(screenNavigator)
        viewBinding.get().privacyTextView.movementMethod = LinkMovementMethod.getInstance()

        viewBinding.get().privacyButton.setOnClickListener {
            // A null value counts as unchecked, so the first tap sets it to true.
            viewModel.privacyChecked.value = !(viewModel.privacyChecked.value ?: false)
        }

        viewBinding.get().topBar.setLeftIconOnClickListener {
            screenNavigator?.popBack()
        }
        viewBinding.get().topBar.addRightButton("设置") {
            screenNavigator?.open(SettingFragment::class.java)
        }.titleColor = ContextCompat.getColor(requireContext(), R.color.base_text_medium_gray)

        viewBinding.get().wechatLoginButton.setOnClickListener {
            // The button's selected state mirrors privacyChecked through the observer below.
            if (!viewBinding.get().privacyButton.isSelected) {
                showPrivacyPopup()
                return@setOnClickListener
            }
            startWeChatLogin()
        }
        viewBinding.get().phoneLoginButton.setOnClickListener {
            LoginScreenUtils.setLoginCallback(null) //清空之前的回调
            // If create returns null, nothing is pushed and no callback is set.
            NavigatableFragment.create(PhoneLoginFragment::class.java)?.apply {
                // When phone login finishes, this fragment's navigator pops back.
                loginCallback = {
                    this@WeChatLoginFragment.screenNavigator?.popBack()
                }
                this@WeChatLoginFragment.screenNavigator?.push(this)
            }
        }

        // 初始化状态及 Observe
        viewModel.privacyChecked.value?.let { setPrivacyChecked(it)  }
        // Bound to viewLifecycleOwner so the observer is removed with the view.
        viewModel.privacyChecked.observe(viewLifecycleOwner) {
            setPrivacyChecked(it)
        }
        return viewBinding.get().root
    }

    private fun setPrivacyChecked (checked: Boolean) {
        viewBinding.get().privacyButton.isSelected = checked
    }

    /**
     * Posts to the activity's UI thread; does nothing when the fragment has no activity.
     */
    fun runOnUi(runnable: Runnable) {
        activity?.runOnUiThread {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.DESTROYED)) {
                runnable.run()
            }
        }
    }

    fun showPrivacyPopup() {
        val popup = PrivacyPolicyPopup(this)
        popup.okButton?.setOnClickListener {
            // postValue applies later, but startWeChatLogin does not read it, so login starts at
            // once.
            viewModel.privacyChecked.postValue(true)
            popup.dismiss()
            startWeChatLogin()
        }
        popup.show()
    }

    fun startWeChatLogin() {
        this.showLoading()

        // The callback gets an error, or null on success; success pops this screen.
        LoginUtils.wechatLogin {
            runOnUi {
                this.hideLoading()
                if (it != null) {
                    showError(it)
                    return@runOnUi
                }
                screenNavigator?.popBack()
            }
        }
    }

    override fun onFragmentReady() {
        super.onFragmentReady()
        // Reports the current login state each time the fragment is ready; no-op when callback is
        // null.
        callback?.invoke(AccountManager.isLoggedIn())
    }

    /**
     * This screen is not kept in the navigation cache.
     */
    override val isCacheable: Boolean = false
}
