/*
 * Dialog button handler that only dismisses the alert dialog it receives.
 */
package tv.solrozo.modules.main.mine

import tv.solrozo.libraries.ui.dialog.AlertDialog

object ClipboardTipsDismiss : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
    }
}
