/*
 * Used wherever a (window, item) callback is expected; both invoke arguments are unused, and the
 * dismissal runs before the presenter call, so the popup is closed first.
 */
package tv.solrozo.modules.main.mine

import tv.solrozo.libraries.ui.dialog.ActionPopupWindow
import tv.solrozo.libraries.ui.dialog.PopupMenuItem

/**
 * Closes the more-popup and runs the second menu action.
 */
internal class MorePopupItemClick2(private val popupWindow: ActionPopupWindow,
                                   private val fragment: MySingleWorkFragment
) : (ActionPopupWindow, PopupMenuItem) -> Unit {
    override fun invoke(window: ActionPopupWindow, menuItem: PopupMenuItem) {
        popupWindow.dismiss()
        fragment.presenter.handleSecondMenuAction()
    }
}
