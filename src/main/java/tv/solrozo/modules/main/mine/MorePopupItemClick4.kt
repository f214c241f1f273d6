/*
 * Both invoke arguments go unused; the handler acts on the popup and fragment stored at
 * construction, and closes that popup before touching the fragment.
 */
package tv.solrozo.modules.main.mine

import tv.solrozo.libraries.ui.dialog.ActionPopupWindow
import tv.solrozo.libraries.ui.dialog.PopupMenuItem

/**
 * Closes the more-popup and registers a no-op work callback.
 */
internal class MorePopupItemClick4(private val popupWindow: ActionPopupWindow,
                                   private val fragment: MySingleWorkFragment
) : (ActionPopupWindow, PopupMenuItem) -> Unit {
    override fun invoke(window: ActionPopupWindow, menuItem: PopupMenuItem) {
        popupWindow.dismiss()
        fragment.addStateListener {  }
    }
}
