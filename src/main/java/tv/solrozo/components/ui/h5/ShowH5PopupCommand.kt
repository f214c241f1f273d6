/*
 * Shows an H5PopupView over the top RootScreenFragment after an optional delay and reports via
 * callback whether it was shown. runAction casts the model to ShowH5PopupData and passes it to
 * doAction, which launches in its own MainScope and returns a canceller.
 */
package tv.solrozo.components.ui.h5

import tv.solrozo.base.BaseModel
import android.content.pm.ActivityInfo
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util2.TryResult
import tv.solrozo.base.screen.AsyncModelWorker
import tv.solrozo.base.screen.BooleanResult
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.utils.UrlResolver

class ShowH5PopupCommand : AsyncModelWorker() {
    override fun needsLogin(): Boolean = false

    fun isSynchronous(): Boolean = false

    override fun runsOnMainThread(): Boolean = true

    fun isRepeatable(): Boolean = false

    override val modelClass: KClass<*> = ShowH5PopupData::class

    fun doAction(
        param: ShowH5PopupData,
        callback: (TryResult<Any>) -> Unit,
    ): (Throwable?) -> Unit {
        // A separate scope for each call, so cancelling stops only this popup's coroutine.
        val workScope = MainScope()
        workScope.launch {
            // Null means no wait; if cancelled here, the callback never fires.
            delay(param.delay_duration ?: 0L)
            val fragment = ScreenRouter.screenNavigator?.topFragment() as? RootScreenFragment
            // Checked after the delay because the screen or its activity may be gone by then.
            if (fragment == null || fragment.isDetached || fragment.activity == null
                || fragment.activity?.isFinishing == true || fragment.activity?.isDestroyed == true
            ) {
                callback.invoke(TryResult(BooleanResult(false)))
                return@launch
            }
            // The popup is not shown while the screen is held in landscape
            if (fragment.activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                callback.invoke(TryResult(BooleanResult(false)))
                return@launch
            }
            H5PopupView(fragment, UrlResolver.resolveUrl(param.url), param.showBlurBackground).show()
            // Success is reported as soon as show() returns.
            callback.invoke(TryResult(BooleanResult(true)))
        }
        return {
            // The given throwable becomes the cancellation cause; null is allowed.
            workScope.cancel(CancellationException(null, it))
        }
    }

    override fun runAction(param: BaseModel, callback: (TryResult<Any>) -> Unit): (TryResult<Any>) -> Unit {
        val cancel = doAction(param as ShowH5PopupData, callback)
        // Only a failed result cancels the work, using its exception as the cause.
        return { result -> result.exceptionOrNull()?.let { e -> cancel?.invoke(e) } }
    }
}
