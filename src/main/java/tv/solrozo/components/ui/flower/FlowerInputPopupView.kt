/*
 * A dialog that reads a typed flower count and passes it to giveClick. The init block wires the
 * confirm button. On confirm, unparsable or non-positive input shows a toast and leaves the dialog
 * open. Any other input closes the dialog before the callback runs.
 */
package tv.solrozo.components.ui.flower

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.util2.ToastHelper
import tv.solrozo.libraries.utils.onClick
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.R
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.libraries.ui.view.Button

class FlowerInputPopupView(
	val fragment: RootScreenFragment,
	val giveClick: (Int) -> Unit
) : BaseDialog(fragment, R.layout.components_flower_input_popup_view) {

	init {
		this.initView()
	}

	fun initView() {
		val giveFlowerEditText = this.findViewById<AppCompatEditText>(R.id.give_flower_edit_text)!!
		val giveButton = this.findViewById<Button>(R.id.give_button)!!

		giveFlowerEditText.requestFocus()

		giveButton.onClick { this.onConfirmClick(giveFlowerEditText, it) }
	}

	private fun onConfirmClick(giveFlowerEditText: AppCompatEditText, view: View) {
		// Any parse failure falls back to 0, so the check below rejects it. This covers empty
		// text, non-digits and values beyond Int range.
		val flowerCount = try {
			giveFlowerEditText.text.toString().toInt()
		} catch (e: Throwable) {
			0
		}

		if (flowerCount <= 0) {
			ToastHelper.postToast(BaseApplication.instance, "请输入鲜花数!")
			return
		}

		// Dismissing first means giveClick runs with the dialog already closed.
		this.dismiss()
		this.giveClick(flowerCount)
	}
}
