/*
 * Shows a give-flower popup as an async worker that takes a GiveFlowerParam. runAction casts the
 * generic model to that parameter and passes it to doAction. doAction starts a main-thread
 * coroutine scope that waits one second, then shows the popup and reports an empty success. It
 * returns a canceller that stops the scope if the caller aborts first.
 */
package tv.solrozo.modules.main.components

import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util2.TryResult
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.AsyncModelWorker
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.modules.main.components.popup.GiveFlowerParam
import tv.solrozo.modules.main.components.popup.GiveFlowerPopup

class GiveFlowerPopupCommand : AsyncModelWorker() {

    override val modelClass: KClass<*> = GiveFlowerParam::class

    override fun runsOnMainThread(): Boolean {
        return true
    }

    override fun isRetryable(): Boolean {
        return false
    }

    fun showLoading(): Boolean {
        return false
    }

    // (the decompiled needsLogin() = false is the default: screens do not ask for login)

    override fun runAction(param: BaseModel, callback: (TryResult<Any>) -> Unit): (TryResult<Any>) -> Unit {
        return doAction(param as GiveFlowerParam, callback)
    }

    fun doAction(
        param: GiveFlowerParam,
        callback: (TryResult<EmptyModel>) -> Unit,
    ): (TryResult<Any>) -> Unit {
        val workScope = MainScope()
        workScope.launch {
            // The fragment is looked up after this wait, so the popup attaches to whichever root
            // fragment is active once the second has passed.
            delay(1000)
            val topFragment = ScreenRouter.activeRootFragment
            // With no active root fragment, no popup is shown, but the callback still reports
            // success.
            if (topFragment == null) {
                callback(TryResult(EmptyModel()))
                return@launch
            }
            GiveFlowerPopup(topFragment, param).show()
            callback(TryResult(EmptyModel()))
        }
        // Cancels the pending popup when the caller aborts the action
        return {
            workScope.cancel(CancellationException(null, it.exceptionOrNull()))
        }
    }
}
