/*
 * Shows a finish tips dialog with a do-not-prompt checkbox. Closing it or choosing to buy VIP both
 * dismiss the dialog first and then pass the checkbox state to the matching callback.
 */
package tv.solrozo.modules.solrozo.create.mv.popup

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.solrozo.R

class FinishTipsPopup(
    fragment: RootScreenFragment,
    onDismiss: (Boolean) -> Unit,
    onBuyVip: (Boolean) -> Unit
) : BaseDialog(fragment, R.layout.solrozo_create_mv_finish_tips_popup_view, false) {

    private val noPromptCheckBox = findViewById<AppCompatCheckBox>(R.id.no_prompt_button)

    init {
        // Tapping the label also toggles the checkbox, so the label and the box act as one
        // control.
        findViewById<TextView>(R.id.no_prompt_text).setOnClickListener(::onNoPromptTextClick)
        // The callbacks are constructor parameters rather than fields, so these lambdas capture
        // them and hand them to the handlers.
        findViewById<Button>(R.id.close_button).setOnClickListener { onCloseClick(onDismiss, it) }
        findViewById<Button>(R.id.buy_vip_button).setOnClickListener { onBuyVipClick(onBuyVip, it) }
    }

    private fun onNoPromptTextClick(view: View) {
        noPromptCheckBox.toggle()
    }

    private fun onCloseClick(onDismiss: (Boolean) -> Unit, view: View) {
        dismiss()
        onDismiss(noPromptCheckBox.isChecked)
    }

    private fun onBuyVipClick(onBuyVip: (Boolean) -> Unit, view: View) {
        dismiss()
        onBuyVip(noPromptCheckBox.isChecked)
    }

}
