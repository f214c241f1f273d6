/*
 * Deletes a stored draft on an IO coroutine and reports through the callback: an EmptyModel on
 * success, the thrown error otherwise. runAction adapts the generic worker call to doAction and
 * returns a function that cancels the work.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.util2.TryResult
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.AsyncModelWorker

class DeleteDraftWorker : AsyncModelWorker() {
    override val modelClass: KClass<*> = OpenDraftData::class

    override fun needsLogin(): Boolean = false

    override fun runAction(param: BaseModel, callback: (TryResult<Any>) -> Unit): (TryResult<Any>) -> Unit {
        @Suppress("UNCHECKED_CAST")
        val cancel = doAction(param as OpenDraftData) { callback(it as TryResult<Any>) }
        // The returned canceller takes a TryResult. Its error, or a new CancellationException when
        // it has none, becomes the cause of the scope cancellation.
        return { cancel?.invoke(it.error ?: CancellationException()) }
    }

    fun doAction(
        param: OpenDraftData,
        callback: (TryResult<Any>) -> Unit
    ): ((Throwable) -> Unit)? {
        // Each call gets its own scope, so cancelling one deletion leaves other deletions running.
        val workScope = CoroutineScope(Dispatchers.IO)
        workScope.launch {
            try {
                val entity = DraftManager.loadDraftEntity(param.workId)
                // A null entity, meaning no draft was loaded for workId, still reports success.
                entity?.delete()
            } catch (e: Throwable) {
                callback(TryResult(e))
                return@launch
            }
            try {
                callback(TryResult(EmptyModel()))
            } catch (e: Throwable) {
                callback(TryResult(e))
            }
        }
        return { e -> workScope.cancel(CancellationException(null, e)) }
    }
}
