package tv.solrozo.modules.main.components

import app.util2.TryResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import tv.solrozo.base.screen.AsyncModelWorker
import tv.solrozo.base.screen.BooleanResult
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.user.UserInfoManager
import tv.solrozo.libraries.ui.dialog.AlertDialog

class ShowBuyVipPopupCommand : AsyncModelWorker<ShowBuyVipPopupData>() {
    override fun isCacheable(): Boolean {
        return false
    }

    override fun isMainThread(): Boolean {
        return false
    }

    override fun isReusable(): Boolean {
        return true
    }

    override fun isRetryable(): Boolean {
        return false
    }

    override val modelClass get() = ShowBuyVipPopupData::class

    override fun doAction(
        param: ShowBuyVipPopupData, callback: (TryResult) -> Unit
    ): ((Throwable?) -> Unit) {
        // MainScope runs on the main dispatcher, so the dialog is built on the UI thread even
        // though isMainThread returns false.
        val workScope = MainScope()
        workScope.launch {
            val topFragment = ScreenRouter.findTopFragment()
            // With no fragment on screen, nothing is shown and false is reported.
            if (topFragment == null) {
                callback(TryResult(BooleanResult(false)))
            } else {
                AlertDialog.Builder(topFragment).apply {
                    title("提示")
                    message(param.text)
                    buttonText(param.button_text)
                    onButtonClick {
                        it.dismiss()
                        UserInfoManager.openBuyVip(topFragment.hostContext(), "续费弹窗")
                    }
                }.build().show()

                // Success is reported as soon as the dialog is shown, not when its button is
                // pressed.
                callback(TryResult(BooleanResult(true)))
            }
        }

        // Cancels the pending popup work with the given cause
        return { e ->
            workScope.cancel(CancellationException(null, e))
        }
    }
}
