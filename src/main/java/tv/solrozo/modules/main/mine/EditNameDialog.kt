/*
 * Dialog that shows a prefilled name field and passes the edited text to the callback when the
 * commit button is tapped. The callback also receives the dialog, so the caller decides whether to
 * close it.
 */
package tv.solrozo.modules.main.mine

import android.view.WindowManager
import android.widget.EditText
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.main.R

class EditNameDialog(fragment: RootScreenFragment, name: String, onCommit: (dialog: EditNameDialog, name: String) -> Unit): BaseDialog(
    fragment,
    R.layout.main_mine_my_single_work_edit_name_dialog
) {
  
  val editText: EditText = findViewById(R.id.edit_text)
  val commitButton: Button = findViewById(R.id.commit_button)
  
  init {
    
    editText.setText(name)
    
    commitButton.setOnClickListener {
      // A null text becomes an empty string, so the callback always gets a non-null name.
      onCommit(this, editText.text?.toString() ?: "")
    }
    
  }
  
  fun showAndFocus() {
    show()
    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    editText.requestFocus()
  }
  
}
