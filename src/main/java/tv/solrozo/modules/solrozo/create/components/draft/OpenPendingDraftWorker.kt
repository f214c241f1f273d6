/*
 * Opens a pending draft without any parameters, on an IO coroutine. It loads one entity through
 * loadDraftEntities. For an MV entity it loads the MV draft and starts MV creation directly, with
 * no login check and no title, rewrite-plan or lyrics-scope setup. Other types report success
 * without any action.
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
import tv.solrozo.base.DefaultBusinessException
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.AsyncModelWorker
import tv.solrozo.components.database.DraftOpenType
import tv.solrozo.modules.solrozo.create.components.CreateManager

class OpenPendingDraftWorker: AsyncModelWorker() {
    override val modelClass: KClass<*> = EmptyModel::class

    override fun needsLogin(): Boolean = false

    override fun runsOnMainThread(): Boolean = false

    override fun isCancellable(): Boolean = false

    override fun runAction(param: BaseModel, callback: (TryResult<Any>) -> Unit): (TryResult<Any>) -> Unit {
        @Suppress("UNCHECKED_CAST")
        val cancel = doAction(param as EmptyModel) { callback(it as TryResult<Any>) }
        return { cancel?.invoke(it.error ?: CancellationException()) }
    }

    fun doAction(
        param: EmptyModel,
        callback: (result: TryResult<Any?>) -> Unit
    ): (Throwable) -> Unit {
        val workScope = CoroutineScope(Dispatchers.IO)
        workScope.launch {
            try {
                // A null entity or a missing MV draft throws DefaultBusinessException, which the
                // catch reports as failure.
                val entity = DraftManager.loadDraftEntities() ?: throw DefaultBusinessException()
                when(entity.type) {
                    DraftOpenType.MV -> {
                        val draft = DraftManager.loadMVDraft(entity.localId) ?: throw DefaultBusinessException()

                        CreateManager.startMV(draft)
                    }
                    else -> {}
                }
                callback(TryResult(EmptyModel()))
            } catch (e: Throwable) {
                // Every Throwable is delivered to the callback instead of escaping the coroutine.
                callback(TryResult(e))
            }
        }
        // Cancels only this call's scope, using the given throwable as the cause.
        return { it ->
            workScope.cancel(CancellationException(null, it))
        }
    }
}
