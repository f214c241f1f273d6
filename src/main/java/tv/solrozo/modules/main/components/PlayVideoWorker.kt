/*
 * Plays a work on the current top screen as an asynchronous action. runAction casts the parameter
 * and passes it to playVideo. playVideo launches a coroutine on a new main-thread scope, resolves
 * the work id, calls playWork on the top RootScreenFragment and reports the result through the
 * callback. It returns at once with a lambda that cancels that scope.
 */
package tv.solrozo.modules.main.components

import app.util2.TryResult
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import tv.solrozo.base.BaseModel
import tv.solrozo.base.DefaultBusinessException
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.AsyncModelWorker
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.modules.main.components.work.SingleWorkFragment

class PlayVideoWorker : AsyncModelWorker() {


    override fun isCancellable(): Boolean {
        return true
    }

    override fun isRetryable(): Boolean {
        return false
    }

    override fun isSingleFlight(): Boolean {
        return true
    }

    fun isIgnoringErrors(): Boolean {
        return false
    }

    override fun runAction(param: BaseModel, callback: (TryResult<Any>) -> Unit): (TryResult<Any>) -> Unit {
        return playVideo(param as WorkPlayParam, callback)
    }

    override val modelClass: KClass<*> = WorkPlayParam::class

    fun playVideo(model: WorkPlayParam, callback: (TryResult<Any>) -> Unit) : (TryResult<Any>) -> Unit {
        val scope = MainScope()
        scope.launch {
            try {
                // The action fails unless the top fragment is a RootScreenFragment.
                val currFragment = ScreenRouter.screenNavigator?.topFragment() as? RootScreenFragment ?: throw DefaultBusinessException()
                // work_id takes priority over id. For example, with work_id null and id 5, work 5
                // is played; if both are null, the action fails.
                val workId = model.work_id ?: model.id ?: throw DefaultBusinessException()
                with(SingleWorkFragment) { currFragment.playWork(workId) }
                callback(TryResult(EmptyModel()))
            } catch (err: Throwable) {
                // Any error, whatever its type, reaches the callback as a new
                // DefaultBusinessException.
                callback(TryResult(DefaultBusinessException()))
            }
        }
        // Cancels the launched coroutine, and the TryResult's exception, if any, becomes the
        // cancellation cause.
        return { err -> scope.cancel(CancellationException(null, err.exceptionOrNull())) }
    }

}
