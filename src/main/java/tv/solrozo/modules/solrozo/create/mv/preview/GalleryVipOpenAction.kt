/*
 * Dialog action that closes the dialog, then opens the bought-VIP page with a JSON argument
 * holding a source label and a tab index.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.libraries.ui.dialog.AlertDialog

internal class GalleryVipOpenAction(
    private val vipType: Int
) : (AlertDialog) -> Unit {
    override fun invoke(it: AlertDialog) {
        it.dismiss()
        // A vipType of 2 gives tab 0, and any other value, such as 1 or 3, gives tab 1.
        val tabIndex = if (vipType == 2) 0 else 1
        val target = JsonObject(
            mapOf(
                "source" to JsonPrimitive("相册导出"),
                "tabIndex" to JsonPrimitive(tabIndex)
            )
        )
        // The argument travels as the serialized JSON string.
        ScreenRouter.openPage("main", "mine/bought_vip", target.toString())
    }
}
