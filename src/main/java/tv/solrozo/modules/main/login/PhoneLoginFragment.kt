/*
 * Builds the phone login screen and wires its controls: a privacy toggle, a back icon, a send-code
 * button and a WeChat button. Both login buttons first check whether the privacy button is
 * selected. If it is not, a privacy dialog opens, and its OK button marks privacy as checked and
 * then continues the chosen login. The checked state lives in the view model's privacyChecked,
 * which the screen observes to keep the button's selected state in sync. Phone login is handed to
 * the presenter, while WeChat login runs here and, on success, pops the screen and invokes
 * loginCallback.
 */
package tv.solrozo.modules.main.login

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.modules.main.databinding.MainPhoneLoginFragmentBinding
import tv.solrozo.libraries.utils.setRoundedCorners
import tv.solrozo.libraries.utils.DisplayUtils

internal class PhoneLoginFragment :
    NoneArgumentsScreenFragment<PhoneLoginViewModel, PhoneLoginPresenter>() {

    /**
     * System back is consumed here; the top bar's left icon is the way to pop this screen.
     */
    override fun handleBackPressed(): Boolean = true

    override fun isCacheable(): Boolean = false


    /**
     * Runs after a successful WeChat login here, or after verification on the screen the presenter
     * opens; when null, nothing extra runs.
     */
    var loginCallback: (() -> Unit)? = null

    /**
     * Loading stays up until the WeChat callback arrives, and a null error there means success.
     */
    private fun doWechatLogin() {
        showLoading()
        LoginUtils.wechatLogin { error ->
            hideLoading()
            if (error != null) {
                showError(error)
            } else {
                // Pops first, then runs this screen's login callback.
                screenNavigator?.pop()
                loginCallback?.invoke()
            }
        }
    }

    private fun showAgreementPopup(wechat: Boolean) {
        val popUp = PrivacyPolicyDialog(this)
        // Posting true updates the button later through the observer, and the login below
        // continues without rechecking it.
        popUp.okButton?.setOnClickListener { v: View ->
            getViewModel().privacyChecked.postValue(true)
            popUp.dismiss()

            wechat.let {
                if (wechat) {
                    doWechatLogin()
                } else {
                    val phone = this.bindingDelegate.binding.phoneEditText.text.toString()
                    if (phone.isNotEmpty()) {
                        this.presenter.login(phone)
                    }
                }
            }


        }
        popUp.show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private val bindingDelegate = ViewBindingHolder<MainPhoneLoginFragmentBinding>(this)

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        bindingDelegate.set(MainPhoneLoginFragmentBinding.inflate(inflater, container, false))
        setRoundedCorners(this.bindingDelegate.binding.phoneEditText, DisplayUtils.dpToPx(requireContext(), 10f))

        this.bindingDelegate.binding.privacyTextView.text = LoginScreenUtils.buildAgreementText(screenNavigator)
        this.bindingDelegate.binding.privacyTextView.movementMethod = LinkMovementMethod.getInstance()
        this.bindingDelegate.binding.privacyButton.setOnClickListener {
            // Flips the stored flag, and the observer registered below then updates the button.
            getViewModel().privacyChecked.value = !getViewModel().privacyChecked.value!!
        }

        this.bindingDelegate.binding.topBar.setLeftIconOnClickListener {
            this@PhoneLoginFragment.screenNavigator?.pop()
        }

        this.bindingDelegate.binding.sendVerifyCodeButton.setOnClickListener {
            // The button's selected state mirrors privacyChecked and gates both login paths.
            if (!this.bindingDelegate.binding.privacyButton.isSelected) {
                showAgreementPopup(false)
            } else {
                this.presenter.login(this.bindingDelegate.binding.phoneEditText.text.toString())
            }
        }

        this.bindingDelegate.binding.wechatLoginButton.setOnClickListener {
            if (!this.bindingDelegate.binding.privacyButton.isSelected) {
                showAgreementPopup(true)
            } else {
                doWechatLogin()
            }

        }

        // Sets the button from the current value right away, before observing later changes.
        this.setPrivacyButtonChecked(getViewModel().privacyChecked.value!!)
        getViewModel().privacyChecked.observe(viewLifecycleOwner, Observer {
            setPrivacyButtonChecked(it)
        })

        return this.bindingDelegate.binding.root
    }

    private fun setPrivacyButtonChecked(checked: Boolean) {
        this.bindingDelegate.binding.privacyButton.isSelected = checked
    }
}
