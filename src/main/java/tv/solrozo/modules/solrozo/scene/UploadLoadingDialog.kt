/*
 * Shows a dialog built from the upload loading layout around a circle loading view whose animation
 * starts as soon as the dialog is constructed. Callers then push progress values and label text
 * into that view.
 */
package tv.solrozo.modules.solrozo.scene

import android.graphics.Color
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.libraries.ui.view.CircleProgressLoadingView
import tv.solrozo.modules.solrozo.R

class UploadLoadingDialog(val fragment: RootScreenFragment) : BaseDialog(fragment, R.layout.solrozo_create_upload_loading_dialog, false) {

    var loadingView: CircleProgressLoadingView? = null

    init {
        initLoadingView()
    }

    private fun initLoadingView() {
        // All later calls use safe calls, so if the id is not found, setProgress and setText
        // silently do nothing.
        loadingView = findViewById(R.id.circle_loading_view)
        loadingView?.setBackgroundColor(Color.TRANSPARENT)
        loadingView?.showAnimation()
    }

    fun setProgress(progress: Double) {
        loadingView?.setProgressAnimated(progress, true)
    }

    fun setText(text: String) {
        loadingView?.text = text
    }

}
