/*
 * Rename action for a work: fills an edit dialog with a name from the tab's work cache, then
 * writes a non-empty entry back to that cache inside the presenter's async runner.
 */
package tv.solrozo.modules.main.mine

import tv.solrozo.components.work.MyWorkManager
import tv.solrozo.libraries.ui.dialog.ActionPopupWindow
import tv.solrozo.libraries.ui.dialog.PopupMenuItem

/**
 * Closes the more-popup and opens a dialog to rename the work.
 */
internal class MorePopupItemClick6(private val popupWindow: ActionPopupWindow,
                                   private val fragment: MySingleWorkFragment
) : (ActionPopupWindow, PopupMenuItem) -> Unit {
    override fun invoke(window: ActionPopupWindow, menuItem: PopupMenuItem) {
        popupWindow.dismiss()
        val name = MyWorkManager.cacheFor(fragment.viewModel.arguments.tabIndex)
            .nameOrDefault(fragment.viewModel.arguments.work.id, fragment.viewModel.arguments.work.video.name)
        // The lambda's name parameter shadows the outer name and holds the text entered in the
        // dialog.
        EditNameDialog(fragment, name) { dialog, name ->
            if (name.isEmpty()) {
                // An empty entry only shows a toast and leaves the dialog open, so the user can
                // try again.
                fragment.showToast("请输入作品名称")
            } else {
                dialog.dismiss()
                fragment.presenter.runAsync {
                    MyWorkManager.cacheFor(fragment.viewModel.arguments.tabIndex)
                        .rename(fragment.viewModel.arguments.work.id, name)
                    fragment.showToast("修改成功")
                }
            }
        }.show()
    }
}
