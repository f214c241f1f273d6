/*
 * Publishes a dismiss request for an H5 popup as an H5Constants event on the default EventBus and
 * reports a BooleanResult of true through the callback. runAction is the entry point: it casts the
 * parameter to EmptyModel, calls doAction, and returns a handler meant to pass a failed result's
 * exception to the cancel function doAction gave back.
 */
package tv.solrozo.components.ui.h5

import tv.solrozo.base.BaseModel
import kotlin.reflect.KClass
import org.greenrobot.eventbus.EventBus
import app.util2.TryResult
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.AsyncModelWorker
import tv.solrozo.base.screen.BooleanResult

class DismissH5PopupCommand: AsyncModelWorker() {

    override val modelClass: KClass<*> = EmptyModel::class

    override fun isSingleFlight() = false

    override fun needsLogin() = false

    override fun runsOnMainThread() = true

    override fun isRetryable() = false

    fun doAction(
        param: EmptyModel,
        callback: (TryResult<Any>) -> Unit
    ): ((Throwable?) -> Unit)? {
        // Dismissal is only published as an event; the callback reports true without waiting for
        // or confirming that a popup was closed.
        EventBus.getDefault().post(H5Constants())
        callback(TryResult(BooleanResult(true)))
        return null
    }

    override fun runAction(param: BaseModel, callback: (TryResult<Any>) -> Unit): (TryResult<Any>) -> Unit {
        // Any BaseModel other than EmptyModel makes this cast throw a ClassCastException.
        val cancel = doAction(param as EmptyModel, callback)
        // doAction always returns null, so this handler does nothing for both successful and
        // failed results.
        return { result -> result.exceptionOrNull()?.let { e -> cancel?.invoke(e) } }
    }
}
