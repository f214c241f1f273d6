package tv.solrozo.modules.main.front

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.ViewUtils
import tv.solrozo.libraries.ui.dialog.LoadingDialog2
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.main.R

/**
 * Failure prompt for a ProcessWork. Every path dismisses first; only the two buttons report to the
 * callback.
 */
class FaceSwapFailDialog(ownFragment: FrontFragment, task: ProcessWork, operator: ProcessWorkCallback) :
    LoadingDialog2(
        ownFragment,
        R.layout.main_face_swap_fail_dialog,
        cancelable = true
    ) {
        /**
         * Tapping the fill area only dismisses, so the callback is not told and the work stays as
         * it was.
         */
        private fun onFillContainerClick(node: View) {
            dismiss()
        }

        /**
         * Cancel treats the failed work as finished rather than retrying it.
         */
        private fun onCancelClick(operator: ProcessWorkCallback, task: ProcessWork, node: View) {
            dismiss()
            operator.onProcessWorkFinished(task)
        }

        /**
         * Confirm starts the same work again.
         */
        private fun onConfirmClick(operator: ProcessWorkCallback, task: ProcessWork, node: View) {
            dismiss()
            operator.onProcessWorkStarted(task)
        }

        init {
            val fillConstraintLayout = findViewById<ConstraintLayout>(R.id.fill_container)
            val btnCancelButton = findViewById<Button>(R.id.btn_cancel)
            val btnConfirmButton = findViewById<Button>(R.id.btn_confirm)
            fillConstraintLayout.setOnClickListener { node ->
                onFillContainerClick(node)
            }
            btnCancelButton.setOnClickListener { node ->
                onCancelClick(operator, task, node)
            }
            ViewUtils.setDefaultFastClickListener(btnConfirmButton) { node ->
                onConfirmClick(operator, task, node)
            }
        }
}
