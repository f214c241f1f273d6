/*
 * Cancel handler for the delete dialog that only dismisses the dialog.
 */
package tv.solrozo.modules.main.mine

import tv.solrozo.libraries.ui.dialog.AlertDialog

object DeleteDialogCancel : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
    }
}
