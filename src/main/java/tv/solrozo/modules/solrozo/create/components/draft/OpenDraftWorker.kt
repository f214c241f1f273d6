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
    override fun modelClass(): KClass<*> = OpenDraftData::class

    override fun needsLogin(): Boolean = false

    override fun showsLoading(): Boolean = false

    override fun runsOnMainThread(): Boolean = false

    override fun isCancelable(): Boolean = false

    /**
     * arg must be an OpenDraftData and ret must be non-null, or this throws before any work
     * starts.
     */
    override fun execute(
        arg: BaseModel?,
        ret: ((result: TryResult<Any?>) -> Unit)?
    ) = doAction(arg as OpenDraftData, ret!!)


    fun doAction(
        param: OpenDraftData,
        callback: (result: TryResult<Any?>) -> Unit
    ): (Throwable) -> Unit {
        val workScope = CoroutineScope(Dispatchers.IO)
        workScope.launch {
            try {
                // A missing entity or MV draft becomes a DefaultBusinessException, so the caller
                // gets a failure result.
                val entity = DraftManager.loadDraftEntity(param.workId) ?: throw DefaultBusinessException()
                when(entity.type) {
                    DraftOpenType.MV -> {
                        val draft = DraftManager.loadMVDraft(entity.localId) ?: throw DefaultBusinessException()
                        // Make the draft's id match the entity's localId so the gallery and the
                        // lyrics scope see the same id.
                        if (draft.id != entity.localId) {
                            draft.id = entity.localId
                        }
                        if (BaseApplication.instance.isLoggedIn()) {
                            // A non-empty title in userConfig wins; an empty one keeps the stored
                            // draft title.
                            draft.title = draft.userConfig.title.takeIf { t ->
                                t.isNotEmpty()
                            } ?: draft.title

                            // Attach a rewrite plan cached under the draft's server id, then drop the cache entries
                            if (draft.userConfig.rewritePlan == null) {
                                MMKV.defaultMMKV().decodeString("${entity.serverId}")?.let {
                                    val rewritePlan = BaseModel.fromJson(RewritePlan::class, it) as RewritePlan?
                                    if (rewritePlan != null) {
                                        draft.userConfig.rewritePlan = rewritePlan
                                        // Both keys are removed only when the cached JSON parses
                                        // to a plan; if it doesn't parse, the entries stay.
                                        MMKV.defaultMMKV().removeValueForKey("RewriteDraftId")
                                        MMKV.defaultMMKV().removeValueForKey("${entity.serverId}")
                                    }
                                }
                            }

                            // Reset the lyrics scope and seed it with the opened draft
                            ScreenRouter.instance.currentRootFragment?.let { root ->
                                val chooseSK = root.scopes.keys.findKey(ChooseLyricsFragment::class.java) ?: root.scopes.keys.newKey(ChooseLyricsFragment::class.java)
                                root.scopes.removeScope(chooseSK)
                                // If the key can't be found again after the scope is removed, this
                                // RuntimeException is reported through the callback.
                                val chooseLyricsFragmentSK = root.scopes.keys.findKey(ChooseLyricsFragment::class.java) ?: throw RuntimeException()
                                root.scopes.getScope(chooseLyricsFragmentSK, MVDraftScopedData::class.java).apply {
                                    init(draft, null, null)
                                }
                            }

                            // Logged-in users go to the gallery with the prepared draft; others go
                            // straight to the MV editor.
                            CreateManager.startGallery(draft, true)
                        } else {
                            CreateManager.startMV(draft, fromDraft = true)
                        }
                    }
                    else -> {}
                }
                // Types other than MV also report success, even though nothing is opened.
                callback(TryResult(EmptyModel()))
            } catch (e: Throwable) {
                // Catching Throwable also catches coroutine cancellation, which then reaches the
                // callback as a failure.
                callback(TryResult(e))
            }
        }
        // The returned function cancels the work, using the given throwable as the cause.
        return { it ->
            workScope.cancel(CancellationException(null, it))
        }
    }
}
