/*
 * Builds the login screen's agreement text, tells whether a fragment is a login fragment and opens
 * the WeChat login screen. buildAgreementText attaches two clickable spans, and a click opens a
 * WebViewFragment through the given navigator with a URL from ConfigManager.baseConfig.agreement.
 * openWeChatLogin pushes a WeChatLoginFragment on ScreenRouter's navigator. When that fragment
 * calls back, it reports success by asking AccountManager whether an account is logged in.
 * loginCallback is shared state that setLoginCallback writes and openWeChatLogin clears.
 */
package tv.solrozo.modules.main.login

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import tv.solrozo.base.BaseApplication
import tv.solrozo.base.R as BaseR
import tv.solrozo.base.screen.ScreenNavigator
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.ui.WebViewArguments
import tv.solrozo.components.ui.WebViewFragment
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.modules.main.R

object LoginScreenUtils {

    private var loginCallback: ((success: Boolean) -> Unit)? = null

    fun buildAgreementText(navigator: ScreenNavigator?): SpannableString {
        val text = "我已阅读并同意" + "用户协议" + "和" + "隐私政策"
        val span = SpannableString(text)
        // Ranges cover "用户协议" and "隐私政策" in the text above
        span.setSpan(UserAgreementSpan(navigator), 7, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        span.setSpan(PrivacyAgreementSpan(navigator), 12, 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return span
    }

    fun isLoginFragment(fragment: NavigatableFragment): Boolean {
        return fragment is WeChatLoginFragment || fragment is PhoneLoginFragment
    }

    fun openWeChatLogin(onFinished: (success: Boolean) -> Unit) {
        loginCallback = null
        val fragment = NavigatableFragment.newInstance(WeChatLoginFragment::class.java) as WeChatLoginFragment
        // The fragment's own outcome is ignored; success is whatever AccountManager.isLoggedIn()
        // returns at the moment the fragment invokes the callback.
        fragment.callback = { onFinished(AccountManager.isLoggedIn()) }
        // With no screen navigator set, nothing is pushed and onFinished is never called.
        ScreenRouter.screenNavigator?.push(
            fragment,
            R.anim.main_login_navigation_enter,
            R.anim.main_login_navigation_exit,
            0,
            R.anim.main_login_navigation_pop_exit
        )
    }

    fun setLoginCallback(cb: ((success: Boolean) -> Unit)?) {
        loginCallback = cb
    }

    private class UserAgreementSpan(val navigator: ScreenNavigator?) : ClickableSpan() {
        /**
         * A null navigator makes the click do nothing.
         */
        override fun onClick(widget: View) {
            navigator?.openWithArguments(
                WebViewFragment::class.java,
                WebViewArguments(url = ConfigManager.baseConfig.agreement.user_agreement)
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(BaseApplication.instance, BaseR.color.base_text_blue)
            ds.isUnderlineText = false
        }
    }

    private class PrivacyAgreementSpan(val navigator: ScreenNavigator?) : ClickableSpan() {
        override fun onClick(widget: View) {
            navigator?.openWithArguments(
                WebViewFragment::class.java,
                WebViewArguments(url = ConfigManager.baseConfig.agreement.privacy_agreement)
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(BaseApplication.instance, BaseR.color.base_text_blue)
            ds.isUnderlineText = false
        }
    }
}
