package tv.solrozo.modules.solrozo.create.components.draft

import app.storage.DraftChangedEvent
import app.util2.TryResult
import com.tencent.mmkv.MMKV
import eventbus.EventBus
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
            // A failure while deleting draft data is reported, and the screen data and change
            // event are skipped.
            try {
                val entity = DraftEntity.loadAll()
                // If there is no draft entity, the MMKV step is skipped and cleanup still runs.
                if (entity != null) {
                    // The MMKV key is the entity's `serverId` as a string, and it is removed
                    // before `cleanupDrafts`.
                    MMKV.defaultMMKV().removeValueForKey(entity.serverId.toString())
                }
                DraftManager.cleanupDrafts()
            } catch (e: Throwable) {
                callback(TryResult<Any?>(e))
                return@launch
            }

            // This runs only after the stored draft data is gone. If it throws, that deletion
            // stays in place and the error is reported.
            try {
                val currentNavigator = ScreenRouter.currentNavigator()
                (currentNavigator?.topFragment as? RootScreenFragment)?.scopedDataStoreManager?.dataStore
                    ?.clear(ChooseLyricsFragment::class.java)

                val e = DraftChangedEvent()
                EventBus.getDefault().post(e)

                // Success is reported only after the change event has been posted.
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
