/*
 * Shows a full-screen dialog stating how many diamonds buying more uses costs, and showBuy
 * switches both the message ending and the confirm button label. The background and the cancel
 * button only dismiss the dialog, while confirm dismisses it and then runs the onConfirm callback.
 */
package tv.solrozo.modules.solrozo.create.subtitle

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.solrozo.R
import tv.solrozo.libraries.utils.onClick

class DiamondShortageDialog(fragment: Fragment, showBuy: Boolean, count: Int, val onConfirm: () -> Unit): BaseDialog(
    fragment, R.layout.solrozo_subtitle_diamond_shortage_view
) {
    init {
        // Sizes the window to the whole screen, so that taps on fill_container around the content
        // reach onBackgroundClick.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val vBackground = findViewById<ConstraintLayout>(R.id.fill_container)
        vBackground.setOnClickListener(this::onBackgroundClick)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val btnCancel = findViewById<Button>(R.id.btn_cancel)
        val btnConfirm = findViewById<Button>(R.id.btn_confirm)

        val content = "需要$count" + "钻购买使用次数"
        // With showBuy true the shortage clause is appended to the count text; with false only a
        // full stop is.
        tvContent.text = if(showBuy) content + "，您的钻石不足。" else content + "。"
        btnConfirm.text = if(showBuy) "购买钻石" else "确定"

        btnCancel.setOnClickListener(this::onCancelClick)
        btnConfirm.onClick(action = this::onConfirmClick)
    }

    private fun onBackgroundClick(v: View) {
        dismiss()
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        // The dialog is dismissed before onConfirm runs, so it closes whatever the callback does
        // next.
        dismiss()
        onConfirm()
    }
}
