/*
 * Shows the privacy popup for a fragment and wires up its controls. The close icon and the cancel
 * button both dismiss it. The subtitle holds two tappable links that open the user agreement and
 * privacy policy URLs from the base config in a web view, through the fragment's screen navigator.
 * All wiring happens once, from init, so every view it looks up must already exist in the layout
 * given to the base dialog.
 */
package tv.solrozo.modules.main.login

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
import tv.solrozo.base.R
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.ui.WebViewArguments
import tv.solrozo.components.ui.WebViewFragment
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.main.R as MainR

class PrivacyPolicyDialog(val mFragment: RootScreenFragment) :
    BaseDialog(mFragment, MainR.layout.main_privacy_popup_view) {

    /**
     * Assigned at the end of setupViews, which init runs, and given no listener here.
     */
    lateinit var okButton: Button

    init {
        setupViews()
    }

    private fun setupViews() {
        findViewById<AppCompatImageView>(MainR.id.close_image_view).setOnClickListener { onCloseClick(it) }
        findViewById<Button>(MainR.id.cancel_button).setOnClickListener { onCancelClick(it) }
        val subTitleTextView = findViewById<TextView>(MainR.id.subtitle_text_view)

        // The span offsets below count characters of this string: the first link covers 0 to 6,
        // the first bracketed title, and the second covers 7 to 14, the end of the string.
        val style = SpannableString("《用户协议》和 《隐私政策》")

        val userAgreementSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // If the fragment has no navigator, the tap does nothing.
                mFragment.screenNavigator?.let {
                    it.openWithArguments(
                        WebViewFragment::class.java,
                        WebViewArguments(ConfigManager.baseConfig.agreement.user_agreement)
                    )
                }
            }

            // Replaces the default link look with the base blue text color and no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(BaseApplication.instance, R.color.base_text_blue)
                ds.isUnderlineText = false
            }
        }
        style.setSpan(userAgreementSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val privacyPolicySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                mFragment.screenNavigator?.let {
                    it.openWithArguments(
                        WebViewFragment::class.java,
                        WebViewArguments(ConfigManager.baseConfig.agreement.privacy_agreement)
                    )
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(BaseApplication.instance, R.color.base_text_blue)
                ds.isUnderlineText = false
            }
        }
        style.setSpan(privacyPolicySpan, 7, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // Without this movement method, the text view would not pass taps on to the clickable
        // spans.
        subTitleTextView.movementMethod = LinkMovementMethod.getInstance()
        subTitleTextView.text = style


        okButton = findViewById(MainR.id.ok_button)

    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }


}
