/*
 * Shows a popup announcing a flower reward. When it is built, it fills the title from the
 * parameter's text and the tip line from the flower amount, and the OK button only closes the
 * dialog.
 */
package tv.solrozo.modules.main.components.popup

import tv.solrozo.libraries.ui.dialog.BaseDialog
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.main.R

class GiveFlowerPopup(fragment: RootScreenFragment, val param: GiveFlowerParam) : BaseDialog(fragment,R.layout.main_give_flower_popup_view){

    init {
        // Runs once, from the constructor, so the texts reflect param as it was when the popup was
        // created.
        bindViews()
    }
    private fun bindViews() {
        val titleTextView = findViewById<AppCompatTextView>(R.id.title_text_view)
        val tipTextView = findViewById<AppCompatTextView>(R.id.tip_text_view)
        val okButton = findViewById<Button>(R.id.ok_button)

        titleTextView.setText(param.text)
        // The amount is put into the tip text as it is, with no number formatting.
        tipTextView.setText("恭喜获得 ${param.flowerAmount}朵鲜花")

        okButton.setOnClickListener { onOkButtonClicked(it) }
    }

    private fun onOkButtonClicked(view: View) {
        dismiss()
    }


}
