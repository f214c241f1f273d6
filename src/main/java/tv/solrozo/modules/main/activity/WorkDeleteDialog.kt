package tv.solrozo.modules.main.activity

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.ui.ViewUtils
import com.lxj.xpopup.core.CenterPopupView
import tv.solrozo.modules.main.R

/**
 * Confirmation popup. The caller's onConfirm runs only from btnConfirm, never from ivClose.
 */
class WorkDeleteDialog(
    context: Context,
    val onConfirm:()->Unit
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.main_layout_work_delete_dialog
    }

    override fun onCreate() {
        super.onCreate()
        //删除作品
        ViewUtils.setDefaultFastClickListener(findViewById<View>(R.id.btnConfirm)){
            m()
            // Runs after m(), on each confirm click that the fast-click listener lets through.
            onConfirm()
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            m()
        }
    }
}
