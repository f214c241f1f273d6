package tv.solrozo.modules.main.mine

import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.libraries.ui.dialog.AlertDialog

/**
 * Shown on the mine screen after a work was published (WorkPublishEvent), telling how many
 * flowers the publish earned.
 */
class PublishSuccessDialog(
    private val fragment: RootScreenFragment,
    private val flowerNumber: Int,
) {
    fun show() {
        val builder = AlertDialog.Builder(fragment)
        builder.setTitle("发布成功")
        builder.setMessage("作品已发布，获得${flowerNumber}朵鲜花")
        builder.setPositiveText("知道了")
        builder.setOnPositiveClick { dialog -> dialog.dismiss() }
        builder.create().show()
    }
}
