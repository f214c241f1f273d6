package app.personalcenter

/**
 * The two answers to the withdrawal notice.
 */
interface WithdrawalListener {
    fun onCancelWithdrawal(view: WithdrawalNoticeDialog)

    fun onContinueWithdrawal(view: WithdrawalNoticeDialog)
}
