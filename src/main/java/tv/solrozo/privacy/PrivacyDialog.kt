package tv.solrozo.privacy

import android.app.Dialog
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.solrozo.R

/**
 * First-start consent: the two links open the user agreement and the privacy policy; only agree or
 * disagree closes the question.
 */
class PrivacyDialog(
    context: Context,
    private val onAgree: (dialog: PrivacyDialog) -> Unit,
    private val onDisagree: () -> Unit,
    private val onShowPrivacy: () -> Unit,
    private val onShowUser: () -> Unit,
) : Dialog(context) {

    init {
        setContentView(R.layout.app_privacy_dialog)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setupViews()
    }

    private fun setupViews() {
        findViewById<TextView>(R.id.title_text_view).text = "用户协议与隐私政策"

        // Each link covers its six characters 《…》 in this literal.
        val text = "欢迎使用！我们依据最新的法律法规要求，制定了《用户协议》和《隐私政策》。" +
            "请您在使用前仔细阅读并充分理解，点击“同意”即表示您已阅读并同意全部条款。"
        val style = SpannableString(text)
        style.setSpan(LinkSpan(onShowUser), text.indexOf("《用户协议》"), text.indexOf("《用户协议》") + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        style.setSpan(LinkSpan(onShowPrivacy), text.indexOf("《隐私政策》"), text.indexOf("《隐私政策》") + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val contentTextView = findViewById<TextView>(R.id.content_text_view)
        // Without LinkMovementMethod, taps are never passed to the ClickableSpans.
        contentTextView.movementMethod = LinkMovementMethod.getInstance()
        contentTextView.text = style

        findViewById<View>(R.id.agree_button).setOnClickListener { onAgree(this) }
        findViewById<View>(R.id.disagree_button).setOnClickListener {
            dismiss()
            onDisagree()
        }
    }

    private class LinkSpan(val onClick: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(tv.solrozo.base.BaseApplication.instance, R.color.base_agree_blue)
            ds.isUnderlineText = false
        }
    }
}
