/*
 * Shows a cancelable dialog whose title, body and confirm label come from a PayInfo. Tapping the
 * background or cancel only dismisses it, while confirm dismisses it and then runs the caller's
 * onConfirm callback.
 */
package tv.solrozo.modules.solrozo.create.face

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.solrozo.R
import tv.solrozo.libraries.utils.onClick

class FaceDiamondShortageDialog(
    fragment: Fragment,
    payInfo: PayInfo,
    private val onConfirm: () -> Unit
) : BaseDialog(fragment, R.layout.solrozo_face_diamond_shortage_view, cancelable = true) {
    init {
        findViewById<ConstraintLayout>(R.id.fill_container).setOnClickListener(::onBackgroundClick)

        val titleView = findViewById<TextView>(R.id.tv_title)
        val contentView = findViewById<TextView>(R.id.tv_content)
        val cancelButton = findViewById<Button>(R.id.btn_cancel)
        val confirmButton = findViewById<Button>(R.id.btn_confirm)

        titleView.text = payInfo.title
        contentView.text = payInfo.desc
        // Confirm label priority: a non-blank submit_button_text wins. Otherwise is_buy_diamond ==
        // true picks the purchase label, and false or null fall back to the generic label.
        if (!payInfo.submit_button_text.isNullOrBlank()) {
            confirmButton.text = payInfo.submit_button_text
        } else if (payInfo.is_buy_diamond == true) {
            confirmButton.text = "购买钻石"
        } else {
            confirmButton.text = "确定"
        }

        cancelButton.setOnClickListener(::onCancelClick)

        confirmButton.onClick(action = ::onConfirmClick)
    }

    private fun onBackgroundClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // Dismissing first means the dialog is already closed when onConfirm runs, including if it
        // opens another screen or dialog.
        dismiss()
        onConfirm()
    }
}
