/*
 * Opens a saved draft by work id on an IO coroutine, then reports either an empty success or the
 * thrown error through the callback. It loads the draft entity first. For an MV draft it loads the
 * MV draft and forces its id to match the entity. A logged-out user goes straight to MV creation.
 * A logged-in user first gets the configured title, any cached rewrite plan and a freshly seeded
 * lyrics scope, and then the gallery starts. Any other draft type does nothing and still reports
 * success.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import com.tencent.mmkv.MMKV
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.util2.TryResult
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BaseModel
import tv.solrozo.base.DefaultBusinessException
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.model.RewritePlan
import tv.solrozo.base.screen.AsyncModelWorker
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.database.DraftOpenType
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment
import tv.solrozo.modules.solrozo.create.components.CreateManager

class OpenDraftWorker: AsyncModelWorker() {
    override val modelClass: KClass<*> = OpenDraftData::class

    override fun needsLogin(): Boolean = false

    override fun runsOnMainThread(): Boolean = false

    override fun isCancellable(): Boolean = false

    override fun runAction(param: BaseModel, callback: (TryResult<Any>) -> Unit): (TryResult<Any>) -> Unit {
        @Suppress("UNCHECKED_CAST")
        val cancel = doAction(param as OpenDraftData) { callback(it as TryResult<Any>) }
        // The returned canceller passes on the result's error as the cancel cause, or a new
        // CancellationException when the result has no error.
        return { cancel?.invoke(it.error ?: CancellationException()) }
    }

    fun doAction(
        param: OpenDraftData,
        callback: (result: TryResult<Any?>) -> Unit
    ): (Throwable) -> Unit {
        // Each call gets its own scope, so the lambda returned below cancels only this call's
        // work.
        val workScope = CoroutineScope(Dispatchers.IO)
        workScope.launch {
            try {
                // A missing entity or MV draft throws DefaultBusinessException. The catch below
                // turns it into a failed result.
                val entity = DraftManager.loadDraftEntity(param.workId) ?: throw DefaultBusinessException()
                when(entity.type) {
                    DraftOpenType.MV -> {
                        val draft = DraftManager.loadMVDraft(entity.localId) ?: throw DefaultBusinessException()
                        // Keeps the draft's id in step with the entity's localId so later steps
                        // see the entity's id.
                        if (draft.id != entity.localId) {
                            draft.id = entity.localId
                        }
                        if (BaseApplication.instance.isLoggedIn) {
                            // An empty configured title keeps the stored one. For example, ""
                            // leaves draft.title unchanged, while "Song" replaces it.
                            draft.title = draft.userConfig.title.takeIf { t ->
                                t.isNotEmpty()
                            } ?: draft.title

                            // Attach a rewrite plan cached under the draft's server id, then drop the cache entries
                            if (draft.userConfig.rewritePlan == null) {
                                // The plan is stored under the server id as a string key. Both
                                // cache keys are removed only when the JSON parses. An unparseable
                                // entry stays stored and no plan is attached.
                                MMKV.defaultMMKV().decodeString("${entity.serverId}")?.let {
                                    val rewritePlan = BaseModel.fromJsonStringOrNull(RewritePlan::class, it)
                                    if (rewritePlan != null) {
                                        draft.userConfig.rewritePlan = rewritePlan
                                        MMKV.defaultMMKV().removeValueForKey("RewriteDraftId")
                                        MMKV.defaultMMKV().removeValueForKey("${entity.serverId}")
                                    }
                                }
                            }

                            // Reset the lyrics scope and seed it with the opened draft
                            ScreenRouter.activeRootFragment?.let { root ->
                                val store = root.scopedDataStoreManager
                                // Clearing an existing ChooseLyricsFragment scope before creating
                                // a new id keeps data from an earlier draft out of the new scope.
                                // All of this is skipped when there is no active root fragment.
                                store.scopeRegistry().findScopeId(ChooseLyricsFragment::class.java)?.let { store.clearScope(it) }
                                val chooseLyricsFragmentSK = store.scopeRegistry().createScopeId(ChooseLyricsFragment::class.java)
                                (store.getScopedData(chooseLyricsFragmentSK, MVDraftScopedData::class.java) as MVDraftScopedData).apply {
                                    init(draft, null, null)
                                }
                            }

                            CreateManager.startGallery(draft, true)
                        } else {
                            CreateManager.startMV(draft)
                        }
                    }
                    else -> {}
                }
                // Reached for every draft type, including the ones the when ignores.
                callback(TryResult(EmptyModel()))
            } catch (e: Throwable) {
                // Catches every Throwable, cancellation included, so the callback always gets a
                // result, either success or error.
                callback(TryResult(e))
            }
        }
        // The given throwable becomes the cause of the CancellationException that cancels the
        // scope.
        return { it ->
            workScope.cancel(CancellationException(null, it))
        }
    }
}
