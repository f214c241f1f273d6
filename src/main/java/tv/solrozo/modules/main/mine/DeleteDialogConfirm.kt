/*
 * Confirm handler for the delete dialog: it dismisses the dialog first, then calls the callback
 * with a null error.
 */
package tv.solrozo.modules.main.mine

import tv.solrozo.libraries.ui.dialog.AlertDialog

class DeleteDialogConfirm(
    private val callback: (Throwable?) -> Unit
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
        callback(null)
    }
}
