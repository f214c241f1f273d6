/*
 * Shows a cancelable dialog with a PopupInfo's title and description and a fixed confirm label.
 * Background and cancel taps only dismiss it, and confirm dismisses it and then runs onConfirm.
 */
package tv.solrozo.modules.solrozo.create.face

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.solrozo.R
import tv.solrozo.libraries.utils.onClick

/**
 * Takes a FaceWorkScenesFragment rather than any Fragment, so it can only be opened from that
 * screen.
 */
class FaceSceneDurationShortageDialog(
    fragment: FaceWorkScenesFragment,
    popInfo: PopupInfo,
    private val onConfirm: () -> Unit
) : BaseDialog(fragment, R.layout.solrozo_face_scene_duration_shortage_view, cancelable = true) {
    init {
        findViewById<ConstraintLayout>(R.id.fill_container).setOnClickListener(::onBackgroundClick)

        val titleView = findViewById<TextView>(R.id.tv_title)
        val contentView = findViewById<TextView>(R.id.tv_content)
        val cancelButton = findViewById<Button>(R.id.btn_cancel)
        val confirmButton = findViewById<Button>(R.id.btn_confirm)

        titleView.text = popInfo.title
        contentView.text = popInfo.desc
        // Unlike the diamond-shortage dialog, the confirm label takes no text from the popup data
        // and is always the fixed generic label.
        confirmButton.text = "确定"

        cancelButton.setOnClickListener(::onCancelClick)

        confirmButton.onClick(action = ::onConfirmClick)
    }

    private fun onBackgroundClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        dismiss()
        onConfirm()
    }
}
