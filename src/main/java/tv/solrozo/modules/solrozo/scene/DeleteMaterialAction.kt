/*
 * Popup menu action that closes the menu and, only once the user confirms the fragment's delete
 * dialog, asks the presenter to delete the material.
 */
package tv.solrozo.modules.solrozo.scene

import android.view.View
import tv.solrozo.libraries.ui.dialog.ActionPopupWindow
import tv.solrozo.libraries.ui.dialog.PopupMenuItem

class DeleteMaterialAction(private val windows: ActionPopupWindow, private val fragment: MySingleFaceMaterialFragment) : Function2<View, PopupMenuItem, Unit> {

    override fun invoke(p1: View, p2: PopupMenuItem) {
        windows.dismiss()
        fragment.showDeleteDialog{
            fragment.presenter.delete()
        }
    }
}
