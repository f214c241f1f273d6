/*
 * Runs as an asynchronous model worker that shows a purchase prompt dialog on the current root
 * fragment. runAction casts the incoming model to ShowBuyVipPopupData and passes it to doAction.
 * doAction launches the dialog work in its own scope and reports a BooleanResult through the
 * callback. The function it returns lets the caller cancel that scope later.
 */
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
import tv.solrozo.base.BaseModel

class ShowBuyVipPopupCommand : AsyncModelWorker() {
    fun isCacheable(): Boolean {
        return false
    }

    override fun runsOnMainThread(): Boolean {
        return false
    }

    fun isReusable(): Boolean {
        return true
    }

    override fun isRetryable(): Boolean {
        return false
    }

    override val modelClass get() = ShowBuyVipPopupData::class

    /**
     * The cast throws ClassCastException for any other model type; modelClass names the expected
     * one.
     */
    override fun runAction(param: BaseModel, callback: (TryResult<Any>) -> Unit): (TryResult<Any>) -> Unit {
        return doAction(param as ShowBuyVipPopupData, callback)
    }

    fun doAction(
        param: ShowBuyVipPopupData, callback: (TryResult<Any>) -> Unit
    ): ((TryResult<Any>) -> Unit) {
        // MainScope runs on the main dispatcher, so the dialog is built on the UI thread even
        // though runsOnMainThread returns false.
        val workScope = MainScope()
        workScope.launch {
            val topFragment = ScreenRouter.activeRootFragment
            // With no active root fragment there is nowhere to attach the dialog, so the callback
            // gets false and nothing is shown.
            if (topFragment == null) {
                callback(TryResult(BooleanResult(false)))
            } else {
                AlertDialog.Builder(topFragment).apply {
                    setTitle("提示")
                    setMessage(param.text)
                    setPositiveText(param.button_text)
                    setOnPositiveClick {
                        it.dismiss()
                        UserInfoManager.onFollowEntry(topFragment.screenNavigator, "续费弹窗")
                    }
                }.create().show()

                // True only means the dialog was shown; the callback fires before any button is
                // tapped, so it does not reflect the user's choice.
                callback(TryResult(BooleanResult(true)))
            }
        }

        // Cancels the pending popup work with the given cause
        return { result ->
            workScope.cancel(CancellationException(null, result.exceptionOrNull()))
        }
    }
}
