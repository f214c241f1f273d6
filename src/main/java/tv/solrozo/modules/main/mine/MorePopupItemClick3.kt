/*
 * Neither invoke argument is read: the handler closes the popup captured at construction rather
 * than the window it is given, then delegates to the fragment's presenter.
 */
package tv.solrozo.modules.main.mine

import tv.solrozo.libraries.ui.dialog.ActionPopupWindow
import tv.solrozo.libraries.ui.dialog.PopupMenuItem

/**
 * Closes the more-popup and runs the third menu action.
 */
internal class MorePopupItemClick3(private val popupWindow: ActionPopupWindow,
                                   private val fragment: MySingleWorkFragment
) : (ActionPopupWindow, PopupMenuItem) -> Unit {
    override fun invoke(window: ActionPopupWindow, menuItem: PopupMenuItem) {
        popupWindow.dismiss()
        fragment.presenter.handleThirdMenuAction()
    }
}
