/*
 * Implements the (window, item) callback type directly; the passed window and item are ignored,
 * and the stored popup is dismissed before the presenter call.
 */
package tv.solrozo.modules.main.mine

import tv.solrozo.libraries.ui.dialog.ActionPopupWindow
import tv.solrozo.libraries.ui.dialog.PopupMenuItem

/**
 * Closes the more-popup and runs the fifth menu action.
 */
internal class MorePopupItemClick5(private val popupWindow: ActionPopupWindow,
                                   private val fragment: MySingleWorkFragment
) : (ActionPopupWindow, PopupMenuItem) -> Unit {
    override fun invoke(window: ActionPopupWindow, menuItem: PopupMenuItem) {
        popupWindow.dismiss()
        fragment.presenter.handleFifthMenuAction()
    }
}
