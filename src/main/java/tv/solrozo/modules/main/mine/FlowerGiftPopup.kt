/*
 * Dialog shown from a MineFragment that, once constructed, fills its tip text with the gift count
 * and closes itself when the OK button is tapped.
 */
package tv.solrozo.modules.main.mine

import tv.solrozo.libraries.ui.dialog.BaseDialog
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.main.R

class FlowerGiftPopup(fragment: MineFragment, private val count: Int) : BaseDialog(fragment, R.layout.main_mine_have_flower_popup_view) {

    init {
        bindContent()
    }

    private fun bindContent() {
        val tipTextView = findViewById<AppCompatTextView>(R.id.tip_text_view)
        val okButton = findViewById<Button>(R.id.ok_button)

        // With count 3 the tip reads "恭喜获得 3朵鲜花"; count is shown as given, with no range check.
        tipTextView.text = "恭喜获得 ${count}朵鲜花"

        okButton.setOnClickListener(this::onOkClick)
    }

    private fun onOkClick(view: View) {
        dismiss()
    }
}
