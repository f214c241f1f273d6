/*
 * Shows the report popup layout; the close icon and the OK button both dismiss it, and OK then
 * posts a fixed toast message.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import app.util2.ToastHelper
import tv.solrozo.base.BaseApplication
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.solrozo.R

class ReportDialog(val fragment: Fragment) : BaseDialog(fragment, R.layout.solrozo_report_popup_view) {
    init {
        bindListeners()
    }

    /**
     * Runs from init, so both views must exist in the layout by the time the dialog is
     * constructed.
     */
    private fun bindListeners() {
        findViewById<AppCompatImageView>(R.id.close_image_view).setOnClickListener(::onCloseClick)
        findViewById<Button>(R.id.ok_button).setOnClickListener(::onOkClick)
    }

    fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Dismisses first, then posts the toast with BaseApplication.instance as the context rather
     * than the fragment.
     */
    fun onOkClick(view: View) {
        dismiss()

        val app = BaseApplication.instance
        ToastHelper.postToast(app, "举报成功，请等待结果")
    }
}
