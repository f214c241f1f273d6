/*
 * Shows a cancelable dialog for a failed task and routes its buttons to the given
 * ProcessWorkCallback. The init block binds three views from the dialog layout. Tapping the fill
 * container only dismisses. Cancel dismisses and then calls onDelete. Confirm dismisses and then
 * calls onRetry with the same task.
 */
package tv.solrozo.modules.main.front

import tv.solrozo.libraries.ui.dialog.BaseDialog
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.main.R
import tv.solrozo.libraries.utils.onClick

class FaceSwapFailDialog(ownFragment: FrontFragment, task: ProcessWork, operator: ProcessWorkCallback) :
    BaseDialog(
        ownFragment,
        R.layout.main_face_swap_fail_dialog,
        cancelable = true
    ) {
        /**
         * A tap outside the buttons closes the dialog without any callback, so the task is left as
         * it is.
         */
        private fun onFillContainerClick(view: View) {
            dismiss()
        }

        /**
         * Cancel drops the failed work rather than retrying it.
         */
        private fun onCancelClick(operator: ProcessWorkCallback, task: ProcessWork, view: View) {
            dismiss()
            operator.onDelete(task)
        }

        /**
         * Confirm is the retry path, and the dialog is dismissed before onRetry runs.
         */
        private fun onConfirmClick(operator: ProcessWorkCallback, task: ProcessWork, view: View) {
            dismiss()
            operator.onRetry(task)
        }

        init {
            val fillConstraintLayout = findViewById<ConstraintLayout>(R.id.fill_container)
            val btnCancelButton = findViewById<Button>(R.id.btn_cancel)
            val btnConfirmButton = findViewById<Button>(R.id.btn_confirm)
            fillConstraintLayout.setOnClickListener { view ->
                onFillContainerClick(view)
            }
            btnCancelButton.setOnClickListener { view ->
                onCancelClick(operator, task, view)
            }
            btnConfirmButton.onClick { view ->
                onConfirmClick(operator, task, view)
            }
        }
}
