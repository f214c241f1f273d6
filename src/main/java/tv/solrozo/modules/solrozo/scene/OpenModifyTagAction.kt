/*
 * Popup menu action that closes the menu and opens the tag editor for the fragment's material with
 * at most two tags.
 */
package tv.solrozo.modules.solrozo.scene

import android.view.View
import tv.solrozo.libraries.ui.dialog.ActionPopupWindow
import tv.solrozo.libraries.ui.dialog.PopupMenuItem
import tv.solrozo.components.ui.work.ModifyTagArguments
import tv.solrozo.components.ui.work.ModifyTagFragment
import tv.solrozo.components.work.SceneManager

class OpenModifyTagAction(private val windows: ActionPopupWindow, private val fragment: MySingleFaceMaterialFragment): Function2<View, PopupMenuItem, Unit> {


    override fun invoke(p1: View, p2: PopupMenuItem) {
        windows.dismiss()
        val list = SceneManager.getTagsOrDefault(fragment.getViewModel().arguments.material.id, fragment.getViewModel().arguments.material.tags)
        // Tags come from SceneManager for this id, falling back to the material's own tags. With
        // one tag, the second argument is null. Nothing opens if screenNavigator is null.
        fragment.screenNavigator?.openWithArguments(ModifyTagFragment::class.java, ModifyTagArguments(fragment.getViewModel().arguments.material.id, list.getOrNull(0), list.getOrNull(1)))
    }
}
