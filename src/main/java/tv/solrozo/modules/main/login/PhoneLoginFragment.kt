package tv.solrozo.modules.main.login

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import tv.solrozo.base.screen.LiveDataUtils
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.modules.main.databinding.MainPhoneLoginFragmentBinding
import ui.setCornerRadiusDp

internal class PhoneLoginFragment :
    NoneArgumentsScreenFragment<PhoneLoginViewModel, PhoneLoginPresenter>() {

    /**
     * System back is disabled here; the top bar's left icon is the way to pop this screen.
     */
    override fun isBackPressEnabled(): Boolean = false


    var loginCallback: (() -> Unit)? = null

    private fun doWechatLogin() {
        LoginUtils.wechatLogin(
            loadingAction = {
                showLoadingView()
            },
            completeAction = {
                hideLoadingView()
                it?.let { showError(it) } ?: run {
                    // Pops first, then finds the callback through the presenter's view; if that
                    // view is not a PhoneLoginFragment, no callback runs.
                    popBack()
                    (this@PhoneLoginFragment.presenter.getView() as PhoneLoginFragment?)?.let {
                        it.loginCallback?.invoke()
                    }
                }
            }
        )
    }

    private fun showAgreementPopup(wechat: Boolean) {
        val popUp = PrivacyPolicyDialog(this)
        // If okButton is null, no listener is set and accepting cannot continue the login.
        popUp.okButton?.setOnClickListener { v: View ->
            viewModel.privacyChecked.postValue(true)
            popUp.dismiss()

            wechat.let {
                if (wechat) {
                    doWechatLogin()
                } else {
                    val phone = this.bindingDelegate.get().phoneEditText.text.toString()
                    // An empty phone is skipped silently here, unlike the presenter's toast path.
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

    override fun shouldShowTopBar(): Boolean = true

    private val bindingDelegate = ViewBindingHolder<MainPhoneLoginFragmentBinding>(this)

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding must be set before any get() below.
        bindingDelegate.set(MainPhoneLoginFragmentBinding.inflate(inflater, container, false))
        this.bindingDelegate.get().phoneEditText.setCornerRadiusDp(10f, requireContext())

        this.bindingDelegate.get().privacyTextView.text = LoginScreenUtils.privacyText(privacyContent)
        this.bindingDelegate.get().privacyTextView.movementMethod = LinkMovementMethod.getInstance()
        this.bindingDelegate.get().privacyButton.setOnClickListener {
            viewModel.privacyChecked.value = !LiveDataUtils.requireValue(viewModel.privacyChecked)
        }

        this.bindingDelegate.get().topBar.setLeftIconOnClickListener {
            this@PhoneLoginFragment.popBack()
        }

        this.bindingDelegate.get().sendVerifyCodeButton.setOnClickListener {
            // The button's selected state mirrors privacyChecked through the observer.
            if (!this.bindingDelegate.get().privacyButton.isSelected) {
                showAgreementPopup(false)
            } else {
                this.presenter.login(this.bindingDelegate.get().phoneEditText.text.toString())
            }
        }

        this.bindingDelegate.get().wechatLoginButton.setOnClickListener {
            if (!this.bindingDelegate.get().privacyButton.isSelected) {
                showAgreementPopup(true)
            } else {
                doWechatLogin()
            }

        }

        // Set synchronously so the button is correct before the observer first delivers.
        this.setPrivacyButtonChecked(LiveDataUtils.requireValue(viewModel.privacyChecked))
        viewModel.privacyChecked.observe(viewLifecycleOwner, Observer {
            setPrivacyButtonChecked(it)
        })

        return this.bindingDelegate.get().root
    }

    private fun setPrivacyButtonChecked(checked: Boolean) {
        this.bindingDelegate.get().privacyButton.isSelected = checked
    }
}
