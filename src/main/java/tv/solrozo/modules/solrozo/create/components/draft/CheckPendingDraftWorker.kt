/*
 * Async worker that looks for a draft that can be resumed and reports it through a callback.
 * runAction casts the input, starts doAction and returns a function that cancels the work.
 * doAction loads the draft entities in an IO coroutine scope created for each call. It reports
 * either a PendingDraftResultModel or the error.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import app.util2.TryResult
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.AsyncModelWorker
import tv.solrozo.components.database.DraftOpenType

/**
 * 查找待继续的草稿。
 * - 有草稿且不是编辑类型：回调 PendingDraftResultModel
 * - 无草稿或为编辑类型：回调 Exception("No Draft")
 */
class CheckPendingDraftWorker : AsyncModelWorker() {
    override val modelClass: KClass<*> = EmptyModel::class

    override fun runsOnMainThread(): Boolean = false

    override fun needsLogin(): Boolean = false

    override fun runAction(param: BaseModel, callback: (TryResult<Any>) -> Unit): (TryResult<Any>) -> Unit {
        @Suppress("UNCHECKED_CAST")
        val cancel = doAction(param as EmptyModel) { callback(it as TryResult<Any>) }
        // The returned canceller uses the result's error as the cause, or a new
        // CancellationException when there is no error.
        return { cancel?.invoke(it.error ?: CancellationException()) }
    }

    fun doAction(param: EmptyModel, callback: (TryResult<*>) -> Unit): ((Throwable) -> Unit)? {
        // A new scope on each call means that cancelling one run leaves other runs untouched.
        val workScope = CoroutineScope(Dispatchers.IO)
        workScope.launch {
            try {
                val draftEntities = DraftManager.loadDraftEntities()
                if (draftEntities == null || draftEntities.type == DraftOpenType.Edit) {
                    throw Exception("No Draft")
                }
                callback(
                    TryResult<Any?>(
                        PendingDraftResultModel(
                            workId = draftEntities.localId,
                            title = draftEntities.title,
                            logo = draftEntities.logo,
                        )
                    )
                )
            } catch (e: Throwable) {
                // Every failure, including the "No Draft" exception, goes to the same callback as
                // a failed TryResult.
                callback(TryResult<Any?>(e))
            }
        }
        return {
            workScope.cancel(CancellationException(null, it))
        }
    }
}
