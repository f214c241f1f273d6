package tv.solrozo.modules.solrozo.scene

import popup.MorePopupWindow
import popup.PopupMenuItem
import tv.solrozo.components.ui.work.ModifyTagArguments
import tv.solrozo.components.ui.work.ModifyTagFragment
import tv.solrozo.components.work.SceneManager

class OpenModifyTagAction(private val windows: MorePopupWindow, private val fragment: MySingleFaceMaterialFragment): Function2<MorePopupWindow, PopupMenuItem, Unit> {


    override fun invoke(p1: MorePopupWindow, p2: PopupMenuItem) {
        windows.dismiss()
        // Stored tags for this material id are used, falling back to the material's own tags. Only
        // the first two are passed, and missing ones become null.
        val list = SceneManager.getTagsOrDefault(fragment.getViewModel().arguments.material.id, fragment.getViewModel().arguments.material.tags)
        fragment.getNavigator()?.push(ModifyTagFragment::class.java, ModifyTagArguments(fragment.getViewModel().arguments.material.id, list.getOrNull(0), list.getOrNull(1)))
    }
}
