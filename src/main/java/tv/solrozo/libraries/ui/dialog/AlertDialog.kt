package tv.solrozo.libraries.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment
import tv.solrozo.libraries.R
import tv.solrozo.libraries.databinding.LibrariesUiAlertDialogViewFlatBinding
import tv.solrozo.libraries.databinding.LibrariesUiAlertDialogViewRoundBinding

/**
 * A title, a message and up to two buttons. A button whose text is null is hidden; a button
 * without a listener just closes the dialog.
 */
class AlertDialog private constructor(context: Context, private val builder: Builder) :
    AppCompatDialog(context, R.style.Dialog) {

    enum class Style { Flat, Round }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        val views = when (builder.style) {
            Style.Flat -> LibrariesUiAlertDialogViewFlatBinding.inflate(inflater).let {
                Views(it.root, it.title, it.content, it.okButton, it.cancelButton)
            }
            Style.Round -> LibrariesUiAlertDialogViewRoundBinding.inflate(inflater).let {
                Views(it.root, it.title, it.content, it.okButton, it.cancelButton)
            }
        }
        setContentView(views.root)
        views.title.text = builder.title
        views.title.visibility = if (builder.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        views.message.text = builder.message
        bindButton(views.ok, builder.positiveText, builder.positiveListener)
        bindButton(views.cancel, builder.negativeText, builder.negativeListener)
        builder.negativeTextColor?.let { views.cancel.setTextColor(it) }
        setCancelable(builder.cancelable)
    }

    private fun bindButton(button: android.widget.TextView, text: String?, listener: ((AlertDialog) -> Unit)?) {
        if (text == null) {
            button.visibility = View.GONE
            return
        }
        button.text = text
        button.setOnClickListener { listener?.invoke(this) ?: dismiss() }
    }

    private class Views(
        val root: View,
        val title: android.widget.TextView,
        val message: android.widget.TextView,
        val ok: android.widget.TextView,
        val cancel: android.widget.TextView,
    )

    class Builder(private val context: Context) {
        constructor(fragment: Fragment) : this(fragment.requireContext())

        internal var title: String? = null
        internal var message: CharSequence? = null
        internal var positiveText: String? = "确定"
        internal var negativeText: String? = "取消"
        internal var negativeTextColor: Int? = null
        internal var positiveListener: ((AlertDialog) -> Unit)? = null
        internal var negativeListener: ((AlertDialog) -> Unit)? = null
        internal var cancelable = true
        internal var style = Style.Flat

        fun setTitle(title: String?) = apply { this.title = title }

        fun setMessage(message: CharSequence?) = apply { this.message = message }

        fun setPositiveText(text: String?) = apply { positiveText = text }

        fun setNegativeText(text: String?) = apply { negativeText = text }

        fun setNegativeTextColor(color: Int) = apply { negativeTextColor = color }

        fun setOnPositiveClick(listener: ((AlertDialog) -> Unit)?) = apply { positiveListener = listener }

        fun setOnNegativeClick(listener: ((AlertDialog) -> Unit)?) = apply { negativeListener = listener }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setStyle(style: Style) = apply { this.style = style }

        fun create(): AlertDialog = AlertDialog(context, this)
    }
}
