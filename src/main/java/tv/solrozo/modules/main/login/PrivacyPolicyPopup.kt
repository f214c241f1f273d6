package tv.solrozo.modules.main.login

import tv.solrozo.libraries.ui.dialog.BaseDialog
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import tv.solrozo.base.BaseApplication
import tv.solrozo.base.R as BaseR
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.ui.WebViewArguments
import tv.solrozo.components.ui.WebViewFragment
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.main.R

/**
 * Dialog built from the main_privacy_popup_view layout; its views are found and wired once during
 * construction.
 */
class PrivacyPolicyPopup(val fragment: RootScreenFragment) : BaseDialog(fragment, R.layout.main_privacy_popup_view) {

    /**
     * Only initViews assigns this; the class attaches no click listener to it, so code holding the
     * dialog must react to the OK press.
     */
    var okButton: Button? = null
        private set

    init {
        initViews()
    }

    private fun initViews() {
        findViewById<AppCompatImageView>(R.id.close_image_view).setOnClickListener(this::onCloseClick)
        findViewById<Button>(R.id.cancel_button).setOnClickListener(this::onCancelClick)
        val subtitleTextView = findViewById<TextView>(R.id.subtitle_text_view)

        // Characters 0..6 link to the user agreement, 7..14 to the privacy policy
        val string = SpannableString("《用户协议》和 《隐私政策》")
        // Both spans follow one pattern: a tap opens WebViewFragment with a URL from
        // ConfigManager.baseConfig.agreement, and if screenNavigator is null the tap does nothing.
        string.setSpan(object : ClickableSpan() {

            override fun onClick(widget: View) {
                fragment.screenNavigator?.openWithArguments(
                    WebViewFragment::class.java,
                    WebViewArguments(ConfigManager.baseConfig.agreement.user_agreement)
                )
            }

            // Overrides the default link look so the text draws in base_text_blue with no
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(BaseApplication.instance, BaseR.color.base_text_blue)
                ds.isUnderlineText = false
            }
        }, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        string.setSpan(object : ClickableSpan() {

            override fun onClick(widget: View) {
                fragment.screenNavigator?.openWithArguments(
                    WebViewFragment::class.java,
                    WebViewArguments(ConfigManager.baseConfig.agreement.privacy_agreement)
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(BaseApplication.instance, BaseR.color.base_text_blue)
                ds.isUnderlineText = false
            }
        }, 7, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // ClickableSpan only gets taps when the TextView has a LinkMovementMethod; without this
        // line the links would show but not respond.
        subtitleTextView.movementMethod = LinkMovementMethod.getInstance()
        subtitleTextView.text = string

        okButton = findViewById(R.id.ok_button)
    }

    /**
     * Closing via the icon and via Cancel both just dismiss the dialog, with no further result
     * passed back.
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }
}
