package tv.solrozo.modules.solrozo.scene

import popup.MorePopupWindow
import popup.PopupMenuItem

class DeleteMaterialAction(private val windows: MorePopupWindow, private val fragment: MySingleFaceMaterialFragment) : Function2<MorePopupWindow, PopupMenuItem, Unit> {

    override fun invoke(p1: MorePopupWindow, p2: PopupMenuItem) {
        windows.dismiss()
        // Deletion runs only after the user confirms; cancelling just closes the dialog.
        fragment.showDeleteDialog{
            fragment.presenter.delete()
        }
    }
}
