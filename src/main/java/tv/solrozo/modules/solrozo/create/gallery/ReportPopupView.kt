/*
 * Shows a report confirmation dialog from the report popup layout. The close icon and the OK
 * button both dismiss it, but only OK posts a toast saying the report succeeded and to wait for
 * the result.
 */
package tv.solrozo.modules.solrozo.create.gallery

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import app.util2.ToastHelper
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.base.BaseApplication
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.solrozo.R

class ReportPopupView(private val fragment: Fragment) :
    BaseDialog(fragment, R.layout.solrozo_report_popup_view) {
    init {
        initView()
    }

    private fun initView() {
        findViewById<AppCompatImageView>(R.id.close_image_view).setOnClickListener {
            dismiss()
        }

        /** 确认按钮 */
        val okButton = findViewById<Button>(R.id.ok_button)
        okButton.setOnClickListener {
            dismiss()
            // The toast takes the application instance as its context, not the fragment, and is
            // posted after the dialog is dismissed.
            ToastHelper.postToast(BaseApplication.instance, "举报成功，请等待结果")
        }
    }
}
