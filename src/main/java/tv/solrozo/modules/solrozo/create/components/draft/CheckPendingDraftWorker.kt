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
    override fun getModelClass(): KClass<*> {
        return EmptyModel::class
    }

    override fun runAction(
        model: BaseModel?, function: (TryResult<*>) -> Unit
    ): ((Throwable) -> Unit)? {
        return doAction(model as EmptyModel, function)
    }

    override fun runsOnMainThread(): Boolean = false

    override fun requiresLogin(): Boolean = false

    override fun isSynchronous(): Boolean = false

    override fun showsLoading(): Boolean = false

    /**
     * Each call gets its own scope. The returned lambda cancels only this call's work, using the
     * given throwable as the cause.
     */
    fun doAction(param: EmptyModel, callback: (TryResult<*>) -> Unit): ((Throwable) -> Unit)? {
        val workScope = CoroutineScope(Dispatchers.d())
        workScope.launch {
            // The catch takes every `Throwable`, including cancellation, so the callback gets
            // exactly one result on every path.
            try {
                val draftEntities = DraftManager.loadDraftEntities()
                // Edit-type drafts are not offered for resuming and are reported the same way as
                // no draft.
                if (draftEntities == null || draftEntities.type == DraftOpenType.Edit) {
                    throw Exception("No Draft")
                }
                callback(
                    TryResult<Any?>(
                        PendingDraftResultModel(
                            draftLocalId = draftEntities.localId,
                            title = draftEntities.title,
                            logo = draftEntities.logo,
                        )
                    )
                )
            } catch (e: Throwable) {
                callback(TryResult<Any?>(e))
            }
        }
        return {
            workScope.cancel(CancellationException(null, it))
        }
    }
}
