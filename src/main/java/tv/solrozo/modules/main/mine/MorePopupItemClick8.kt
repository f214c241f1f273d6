package tv.solrozo.modules.main.mine

import k2.a_2
import tv.solrozo.libraries.ui.dialog.ActionPopupWindow
import tv.solrozo.libraries.ui.dialog.PopupMenuItem
import tv.solrozo.modules.main.activity.WorkDeleteDialog

/**
 * Closes the more-popup and deletes the work, confirming first when it
 * belongs to an activity.
 */
internal class MorePopupItemClick8(private val popupWindow: ActionPopupWindow,
                                   private val fragment: MySingleWorkFragment
) : (ActionPopupWindow, PopupMenuItem) -> Unit {
    override fun invoke(window: ActionPopupWindow, menuItem: PopupMenuItem) {
        popupWindow.dismiss()
        // A work with an activity gets the activity-specific delete dialog; both branches end in
        // the same presenter delete.
        if (fragment.viewModel.arguments.work.video.activity != null) {
            a_2.a_3(fragment.requireContext())
                .b(WorkDeleteDialog(fragment.requireContext()) { fragment.presenter.delete() })
                .F()
        } else {
            // The callback deletes whatever throwable it is given.
            fragment.runShowDeleteDialog { fragment.presenter.delete() }
        }
    }
}
