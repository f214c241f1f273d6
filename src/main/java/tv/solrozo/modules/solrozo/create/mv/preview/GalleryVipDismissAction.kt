/*
 * Dialog button action that only closes the dialog passed to it.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import tv.solrozo.libraries.ui.dialog.AlertDialog

internal object GalleryVipDismissAction : (AlertDialog) -> Unit {
    override fun invoke(it: AlertDialog) {
        it.dismiss()
    }
}
