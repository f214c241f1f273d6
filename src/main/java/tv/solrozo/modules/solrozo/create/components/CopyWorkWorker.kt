/*
 * Runs a work copy through CreateManager on a background coroutine. It reports an EmptyModel on
 * success, and on failure it shows a toast and reports the error. It also hands back a function
 * that cancels the copy.
 */
package tv.solrozo.modules.solrozo.create.components

import tv.solrozo.base.BaseModel
import app.util2.ToastHelper
import app.util2.TryResult
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.AsyncModelWorker

class CopyWorkWorker : AsyncModelWorker() {
    /**
     * runAction casts its param to this class.
     */
    override val modelClass: KClass<*> = CopyWorkParam::class

    override fun runAction(param: BaseModel, callback: (TryResult<Any>) -> Unit): (TryResult<Any>) -> Unit {
        @Suppress("UNCHECKED_CAST")
        val cancel = doAction(param as CopyWorkParam) { callback(it as TryResult<Any>) }
        // The returned canceller passes the given error, or a fresh CancellationException, on as
        // the cause.
        return { cancel?.invoke(it.error ?: CancellationException()) }
    }

    fun doAction(param: CopyWorkParam, callback: (TryResult<Any>) -> Unit): (Throwable)->Unit {
        // Each call gets its own scope, so cancelling affects only this copy.
        val workScope = CoroutineScope(Dispatchers.Default)
        workScope.launch {
            try {
                CreateManager.startCopy(param.id, param.edit)
                callback(TryResult(EmptyModel()))
            }
            catch (e: Throwable) {
                // Shows the exception message, or a fallback message when it has none.
                ToastHelper.instance.postToast(BaseApplication.instance, e.message ?: "出错了，请稍后再试")
                callback(TryResult(e))
            }
        }

        return { workScope.cancel(CancellationException(null, it)) }
    }
}
