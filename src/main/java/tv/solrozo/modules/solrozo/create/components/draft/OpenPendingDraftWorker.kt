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
    override fun modelClass(): KClass<*> = EmptyModel::class

    override fun needsLogin(): Boolean = false

    override fun showsLoading(): Boolean = false

    override fun runsOnMainThread(): Boolean = false

    override fun isCancelable(): Boolean = false

    /**
     * arg must be an EmptyModel and ret must be non-null, or this throws at once.
     */
    override fun execute(
        arg: BaseModel?,
        ret: ((result: TryResult<Any?>) -> Unit)?
    ) = doAction(arg as EmptyModel, ret!!)


    fun doAction(
        param: EmptyModel,
        callback: (result: TryResult<Any?>) -> Unit
    ): (Throwable) -> Unit {
        val workScope = CoroutineScope(Dispatchers.IO)
        workScope.launch {
            try {
                // The single returned entity is the pending draft; null is reported as a failure.
                val entity = DraftManager.loadDraftEntities() ?: throw DefaultBusinessException()
                when(entity.type) {
                    DraftOpenType.MV -> {
                        val draft = DraftManager.loadMVDraft(entity.localId) ?: throw DefaultBusinessException()

                        // The MV editor opens with no id fix-up, login check or rewrite-plan
                        // lookup.
                        CreateManager.startMV(draft, fromDraft = true)
                    }
                    else -> {}
                }
                // Types other than MV report success without opening anything.
                callback(TryResult(EmptyModel()))
            } catch (e: Throwable) {
                callback(TryResult(e))
            }
        }
        // Cancelling the scope stops the launched load; the throwable becomes the cancellation
        // cause.
        return { it ->
            workScope.cancel(CancellationException(null, it))
        }
    }
}
