/*
 * Scene-opening handler that hands the host activity and the work's id, video name, cover URL and
 * user to SceneManager, all read from the fragment's view-model arguments.
 */
package tv.solrozo.modules.main.mine

import tv.solrozo.components.work.SceneManager
import tv.solrozo.libraries.ui.dialog.ActionPopupWindow
import tv.solrozo.libraries.ui.dialog.PopupMenuItem

/**
 * Closes the more-popup and opens the scene for the work.
 */
internal class MorePopupItemClick7(private val popupWindow: ActionPopupWindow,
                                   private val fragment: MySingleWorkFragment
) : (ActionPopupWindow, PopupMenuItem) -> Unit {
    override fun invoke(window: ActionPopupWindow, menuItem: PopupMenuItem) {
        popupWindow.dismiss()
        // The arguments are read when the item is clicked, not at construction, so they come from
        // the fragment's view model at that moment.
        SceneManager.openScene(fragment.hostActivity(),
            fragment.viewModel.arguments.work.id,
            fragment.viewModel.arguments.work.video.name,
            fragment.viewModel.arguments.work.video.coverUrl,
            fragment.viewModel.arguments.work.video.user)
    }
}
