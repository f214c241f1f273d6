/*
 * Shows a password entry dialog over a host fragment and passes the typed text to finishCallback
 * together with the dialog itself. The commit button closes the dialog only when the field is not
 * empty, so an empty entry leaves it open. The callback runs from the dismiss listener, after the
 * dialog has closed.
 */
package tv.solrozo.modules.main.setting

import android.view.View
import tv.solrozo.libraries.ui.dialog.BaseDialog
import androidx.appcompat.widget.AppCompatEditText
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.main.R

class AdolescentModelPasswordPopupView(val hostFragment: RootScreenFragment, val finishCallback: ((self: AdolescentModelPasswordPopupView, password: String) -> Unit)) : BaseDialog(hostFragment, R.layout.main_setting_adolescent_mode_password) {
    private val passwordEditText: AppCompatEditText = findViewById<View>(R.id.password_edit_text) as AppCompatEditText
    private val commitButton = findViewById<View>(R.id.commit_button) as Button

    init {
        commitButton.setOnClickListener {
            if (passwordEditText.text.toString().isNotEmpty()) {
                dismiss()
            }
        }
        // Hands the entered password to the caller once the popup closes
        setOnDismissListener {
            finishCallback.invoke(this, passwordEditText.text.toString())
        }
    }

}
