/*
 * Async worker that discards the current drafts and tells the rest of the app. In an IO coroutine
 * scope, it removes the MMKV entry keyed by the editing draft's serverId and runs
 * DraftManager.cleanupDrafts. Then it clears the ChooseLyricsFragment data scope on the top root
 * screen, posts a DraftChangedEvent and reports an EmptyModel. runAction returns a canceller that
 * cancels that scope.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import app.storage.DraftChangedEvent
import app.util2.TryResult
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.AsyncModelWorker
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.database.DraftEntity
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment

class ClearDraftWorker : AsyncModelWorker() {
    override val modelClass: KClass<*> = EmptyModel::class

    override fun runsOnMainThread(): Boolean = false

    override fun needsLogin(): Boolean = false

    override fun runAction(param: BaseModel, callback: (TryResult<Any>) -> Unit): (TryResult<Any>) -> Unit {
        @Suppress("UNCHECKED_CAST")
        val cancel = doAction(param as EmptyModel) { callback(it as TryResult<Any>) }
        return { cancel?.invoke(it.error ?: CancellationException()) }
    }

    fun doAction(param: EmptyModel, callback: (TryResult<*>) -> Unit): ((Throwable) -> Unit)? {
        val workScope = CoroutineScope(Dispatchers.IO)

        workScope.launch {
            try {
                val entity = DraftEntity.loadEditing()
                // With no editing draft, the MMKV removal is skipped, but the cleanup still runs.
                if (entity != null) {
                    MMKV.defaultMMKV().removeValueForKey(entity.serverId.toString())
                }
                DraftManager.cleanupDrafts()
            } catch (e: Throwable) {
                callback(TryResult<Any?>(e))
                // A failure in the cleanup stage returns early, so the scope is not cleared and no
                // DraftChangedEvent is posted.
                return@launch
            }

            try {
                // Each lookup here is null-safe. With no navigator, no RootScreenFragment on top,
                // no data store or no registered scope, the clearing is skipped and the event is
                // still posted.
                val currentNavigator = ScreenRouter.screenNavigator
                (currentNavigator?.topFragment() as? RootScreenFragment)?.scopedDataStoreManager?.let { store ->
                    store.scopeRegistry().findScopeId(ChooseLyricsFragment::class.java)?.let { store.clearScope(it) }
                }

                val e = DraftChangedEvent()
                EventBus.getDefault().post(e)

                callback(TryResult<Any?>(EmptyModel()))
            } catch (e: Throwable) {
                callback(TryResult<Any?>(e))
            }
        }

        return {
            workScope.cancel(CancellationException(null, it))
        }
    }
}
