/*
 * Shows a flower-giving popup on the top screen one second after the worker runs, and reports an
 * empty result when it finishes. runAction casts the model to GiveFlowerParam and hands it to
 * doAction. doAction starts a main-thread coroutine and returns a function that cancels it.
 */
package tv.solrozo.modules.main.components.popup

import android.content.pm.ActivityInfo
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util2.TryResult
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.AsyncModelWorker
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.BaseModel

class GiveFlowerPopupCommand : AsyncModelWorker() {
    // (the decompiled needsLogin() = false is the default: screens do not ask for login)

    fun requiresNetwork(): Boolean {
        return false
    }

    override fun runsOnMainThread(): Boolean {
        return true
    }

    fun isBlocking(): Boolean {
        return false
    }

    /**
     * runAction casts its param to this class, so any other model type throws ClassCastException.
     */
    override val modelClass: KClass<*> = GiveFlowerParam::class

    override fun runAction(param: BaseModel, callback: (TryResult<Any>) -> Unit): (TryResult<Any>) -> Unit {
        return doAction(param as GiveFlowerParam) { result -> callback(result as TryResult<Any>) }
    }

    fun doAction(
        param: GiveFlowerParam,
        callback: (TryResult<*>) -> Unit
    ): (TryResult<Any>) -> Unit {
        // Each call gets its own scope, so calling one returned canceller leaves other calls
        // running.
        val workScope = MainScope()
        workScope.launch {
            delay(1000L)
            // Only a RootScreenFragment on top qualifies; any other fragment, or no navigator,
            // gives null and skips the popup.
            val fragment: RootScreenFragment? = ScreenRouter.screenNavigator?.topFragment() as? RootScreenFragment
            if (fragment != null && !fragment.isDetached && fragment.activity != null &&
                fragment.activity?.isFinishing != true && fragment.activity?.isDestroyed != true
            ) {
                // 横屏时不弹窗
                if (fragment.activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                    callback(TryResult(EmptyModel()))
                    // Returning here skips the callback below, so the callback fires at most once
                    // per run.
                    return@launch
                }
                GiveFlowerPopup(fragment, param).show()
            }
            callback(TryResult(EmptyModel()))
        }
        // Calling this function before the one-second delay ends means no popup and no callback.
        // The result's exception becomes the cancellation cause.
        return { result -> workScope.cancel(CancellationException(null, result.exceptionOrNull())) }
    }
}
