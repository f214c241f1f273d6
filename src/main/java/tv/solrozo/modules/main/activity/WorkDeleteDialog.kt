/*
 * Centered popup that asks to confirm deleting a work. The confirm button dismisses the popup and
 * then runs the onConfirm callback, while the close icon only dismisses it.
 */
package tv.solrozo.modules.main.activity

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.lxj.xpopup.core.CenterPopupView
import tv.solrozo.modules.main.R
import tv.solrozo.libraries.utils.onClick

class WorkDeleteDialog(
    context: Context,
    val onConfirm:()->Unit
) : CenterPopupView(context) {
    /**
     * The layout must contain btnConfirm and ivClose, because onCreate looks them up with !! and
     * throws if either is missing.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.main_layout_work_delete_dialog
    }

    override fun onCreate() {
        super.onCreate()
        //删除作品
        findViewById<View>(R.id.btnConfirm)!!.onClick{
            dismiss()
            // Runs after dismiss(), on each confirm click that the fast-click listener lets through.
            onConfirm()
        }
        findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener {
            dismiss()
        }
    }
}
