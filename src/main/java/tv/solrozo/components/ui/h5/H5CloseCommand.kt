/*
 * Asynchronous worker that pops the top screen from the router's navigator and reports success
 * through a callback. runAction casts its parameter to EmptyModel and calls doAction. doAction
 * launches the pop on a fresh main scope and returns a handler that cancels that scope. runAction
 * wraps that handler so that only a result carrying an exception triggers cancellation.
 */
package tv.solrozo.components.ui.h5

import tv.solrozo.base.BaseModel
import kotlin.reflect.KClass

import app.util2.TryResult

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.AsyncModelWorker
import tv.solrozo.base.screen.BooleanResult
import tv.solrozo.base.screen.ScreenRouter

class H5CloseCommand : AsyncModelWorker() {

    fun isUndoable(): Boolean = false

    fun isEnabled(): Boolean = true

    fun isVisibleInBar(): Boolean = false

    fun isConfirmRequired(): Boolean = false

    fun getModelType(): KClass<EmptyModel> = EmptyModel::class

    fun doAction(param: EmptyModel, callback: (TryResult<BooleanResult>) -> Unit): ((Throwable?) -> Unit) {
        val workScope = MainScope()
        workScope.launch {
            // If no navigator is set, nothing is popped, but the callback still reports true.
            ScreenRouter.screenNavigator?.pop()
            callback(TryResult(BooleanResult(true)))
        }
        // The returned handler cancels the pending work with the given cause.
        return { e ->
            workScope.cancel(CancellationException(null, e))
        }
    }


    override val modelClass: KClass<*> = EmptyModel::class

    override fun runAction(param: BaseModel, callback: (TryResult<Any>) -> Unit): (TryResult<Any>) -> Unit {
        val cancel = doAction(param as EmptyModel, callback)
        // A successful result leaves the launched work running; an exception result cancels it
        // with that exception as the cause.
        return { result -> result.exceptionOrNull()?.let { e -> cancel?.invoke(e) } }
    }
}
