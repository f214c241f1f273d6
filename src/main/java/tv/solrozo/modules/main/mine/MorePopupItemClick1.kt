/*
 * Click handler invoked as a two-argument function; it ignores the window and item it receives and
 * acts only on the popup and fragment passed to its constructor.
 */
package tv.solrozo.modules.main.mine

import tv.solrozo.libraries.ui.dialog.ActionPopupWindow
import tv.solrozo.libraries.ui.dialog.PopupMenuItem

/**
 * Closes the more-popup and runs the first menu action.
 */
internal class MorePopupItemClick1(private val popupWindow: ActionPopupWindow,
                                   private val fragment: MySingleWorkFragment
) : (ActionPopupWindow, PopupMenuItem) -> Unit {
    override fun invoke(window: ActionPopupWindow, menuItem: PopupMenuItem) {
        popupWindow.dismiss()
        fragment.presenter.handleFirstMenuAction()
    }
}
