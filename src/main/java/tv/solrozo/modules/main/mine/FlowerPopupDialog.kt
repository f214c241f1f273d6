/*
 * Popup that shows how many flowers were received and closes itself when its OK button is tapped.
 */
package tv.solrozo.modules.main.mine

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.main.R

class FlowerPopupDialog(fragment: MineFragment, private val flowerCount: Int): BaseDialog(
    fragment,
    R.layout.main_mine_have_flower_popup_view
) {
  
  init {
    // Views are looked up and wired once, at construction, so the shown count cannot change
    // afterwards.
    setupViews()
  }
  
  private fun setupViews() {
    val tipTextView: TextView = findViewById<AppCompatTextView>(R.id.tip_text_view)
    val okButton: Button = findViewById(R.id.ok_button)
  
    tipTextView.setText("恭喜获得 ${flowerCount}朵鲜花")
    okButton.setOnClickListener {
      this@FlowerPopupDialog.dismiss()
    }
  }

}
