/*
 * Asks the user to confirm a withdrawal before it goes ahead. Either button dismisses the dialog
 * and then calls the delegate with this dialog. The response's description has each [em]…[/em]
 * span removed and is then rendered as HTML. The total, tax and actual amounts are shown as the
 * response's ready-made text, each prefixed with ¥.
 */
package app.personalcenter

import android.text.Html
import androidx.appcompat.widget.AppCompatTextView
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.mine.personalcenter.WithdrawalInfoResponse

/**
 * 提现 - 通知用户确认提现信息
 */
class WithdrawalNoticeDialog(fragment: RootScreenFragment,
                             withdrawalInfo: WithdrawalInfoResponse,
                             delegate: WithdrawalListener) : BaseDialog(fragment, R.layout.main_mine_notice_of_withdrawal) {

    init {
        // dismiss runs before the callback, so the delegate always sees an already-dismissed
        // dialog.
        findViewById<Button>(R.id.withdrawl_cancel_button).setOnClickListener {
            dismiss()
            delegate.onCancelWithdrawal(this)
        }
        findViewById<Button>(R.id.withdrawl_continue_button).setOnClickListener {
            dismiss()
            delegate.onContinueWithdrawal(this)
        }

        val content = findViewById<AppCompatTextView>(R.id.withdrawal_content_text)
        val totalCash = findViewById<AppCompatTextView>(R.id.withdrawal_zongjine_text_view)
        val agsTax = findViewById<AppCompatTextView>(R.id.withdrawal_daikoujine_text_view)
        val realCash = findViewById<AppCompatTextView>(R.id.withdrawal_shijijine_text_view)

        val originText = withdrawalInfo.description
        // Removes each span together with its tags: "Fee [em]note[/em] due" becomes "Fee  due".
        // [^\[]* stops at the first '[', so a span holding a '[' inside stays.
        val filteredText = Regex("\\[em][^\\[]*\\[/em]").replace(originText, "")

        // Tags left in the text are parsed as HTML and shown as styling, not as literal markup.
        content.text = Html.fromHtml(filteredText, Html.FROM_HTML_MODE_LEGACY)
        // The amounts are not formatted here; the response text is shown after the ¥ sign as
        // given.
        totalCash.text = "¥${withdrawalInfo.amount_text}"
        agsTax.text = "¥${withdrawalInfo.tax_amount_text}"
        realCash.text = "¥${withdrawalInfo.actual_amount_text}"
    }
}
