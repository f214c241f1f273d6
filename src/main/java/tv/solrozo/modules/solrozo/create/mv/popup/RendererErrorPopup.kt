/*
 * Shows a renderer error dialog with a logo and a description, both bound once in init. The OK
 * button dismisses the dialog and then hands the popup to onOkButtonClick.
 */
package tv.solrozo.modules.solrozo.create.mv.popup

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import tv.solrozo.libraries.utils.DisplayUtils

import tv.solrozo.base.BaseApplication
import tv.solrozo.components.R as ComponentsR
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.create.mv.preview.MVPreviewFragment
import tv.solrozo.libraries.utils.setRoundedCorners

class RendererErrorPopup(
    fragment: MVPreviewFragment,
    private val logoPath: String,
    private val describe: String,
    private val onOkButtonClick: (RendererErrorPopup) -> Unit
) :
    BaseDialog(fragment, R.layout.solrozo_create_mv_work_renderer_error_popup_view) {


    private val previewFragment = fragment

    init {
        val logoImageView = findViewById<AppCompatImageView>(R.id.logo_image_view)
        val subtitleTextView = findViewById<AppCompatTextView>(R.id.subtitle_text_view)
        val okButton = findViewById<Button>(R.id.ok_button)

        // The 10 dp corner radius is converted to pixels for the current display density before it
        // is applied.
        setRoundedCorners(
            logoImageView,
            DisplayUtils.dpToPx(BaseApplication.instance, 10f)
        )
        // An empty logoPath falls back to the default component icon instead of loading an empty
        // path, and centerCrop fills the rounded image view.
        fragment.getRequestManager().load(if (logoPath.isEmpty()) ComponentsR.drawable.components_default_icon else logoPath).centerCrop().into(logoImageView)
        subtitleTextView.text = describe
        okButton.setOnClickListener(::onOkClick)
    }

    private fun onOkClick(view: View) {
        dismiss()

        onOkButtonClick(this)
    }
}
