/*
 * Saves drafts locally and syncs them to the server through a one-at-a-time queue.
 * enqueueSaveDraft adds a task, and startSaveDraft runs it as a coroutine on a dedicated thread.
 * Each task finds or inserts the local DraftEntity, writes the draft to disk and, unless the
 * entity is Published, registers the server config if missing, uploads pending resources, then
 * refreshes the config and entity fields. The task's callback receives null or the error, after
 * which the next queued task starts. setEditingDraft and publishDraft call resetDraftStates before
 * marking one entity.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import android.os.Handler
import android.os.HandlerThread
import org.greenrobot.eventbus.EventBus
import app.storage.DraftChangedEvent
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.DefaultBusinessException
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.database.DraftEntity
import tv.solrozo.components.database.DraftOpenType
import tv.solrozo.components.database.DraftState
import tv.solrozo.components.network.StringUploadItem
import tv.solrozo.components.network.UploadManager
import tv.solrozo.modules.solrozo.create.components.draft.model.BaseDraft
import tv.solrozo.modules.solrozo.create.components.draft.model.MVDraft
import tv.solrozo.modules.solrozo.create.components.draft.model.toConfig
import tv.solrozo.base.CacheWriter
import java.io.File

object DraftManager {
    /**
     * Id of the draft last handled by createDraftEntityIfNotExists; it is compared there to detect
     * a switch to another draft.
     */
    var currentDraftId: String? = null

    /**
     * The handler dispatcher below runs save coroutines on this thread's looper, so save work
     * stays off the caller's thread.
     */
    private val saveThread = HandlerThread("SaveDraft", Thread.MAX_PRIORITY).apply { start() }
    private val saveDispatcher = Handler(saveThread.looper).asCoroutineDispatcher("SaveDraft")

    /**
     * When the draft differs from currentDraftId, a DraftChangedEvent is posted; for example,
     * moving from draft "a" to "b" posts once, and later saves of "b" post nothing.
     */
    private suspend fun createDraftEntityIfNotExists(draft: BaseDraft, state: DraftState, startIndex: Int?, endIndex: Int?, openType: DraftOpenType, data: String?): DraftEntity {
        var entity = DraftEntity.findByLocalId(draft.draftId)
        if (entity == null) {
            entity = createDraftEntity(draft, state, startIndex, endIndex, openType, data)
        }
        if (entity.localId != currentDraftId) {
            EventBus.getDefault().post(DraftChangedEvent())
            currentDraftId = entity.localId
        }
        return entity
    }

    private suspend fun createDraftEntity(
        draft: BaseDraft,
        state: DraftState,
        startIndex: Int?,
        endIndex: Int?,
        openType: DraftOpenType,
        data: String?
    ): DraftEntity {
        // The new row has no serverId or updateTime, which makes ensureDraftConfig register the
        // config on the first sync.
        val entity =
            DraftEntity(
                localId = draft.draftId,
                serverId = null,
                // The enqueue slots startIndex/endIndex carry the draft's sameId/subjectId.
                sameId = startIndex,
                subjectId = endIndex,
                state = state,
                title = "",
                logo = "",
                duration = 0.0,
                updateTime = null,
                type = openType,
                imUserId = null
            )
        entity.insert()
        // Re-reads the stored row and throws DefaultBusinessException if the insert left nothing
        // findable.
        return DraftEntity.findByLocalId(draft.draftId) ?: throw DefaultBusinessException()
    }

    fun loadMVDraft(draftId: String): MVDraft {
        // The cast throws if the cached config does not read back as an MVDraft.
        return CacheWriter.read(BaseDraft.configFileFor(draftId), MVDraft::class) as MVDraft
    }

    /**
     * States are reset even when no entity exists for the draft.
     */
    suspend fun setEditingDraft(draft: BaseDraft) {
        resetDraftStates()
        DraftEntity.findByLocalId(draft.draftId)?.let {
            it.state = DraftState.Editing
            it.update()
        }
    }

    suspend fun resetDraftStates() {
        DraftEntity.replaceState(DraftState.Editing, DraftState.Draft)
    }

    suspend fun publishDraft(draft: BaseDraft) {
        resetDraftStates()
        DraftEntity.findByLocalId(draft.draftId)?.let {
            it.state = DraftState.Published
            it.update()
        }
    }

    private suspend fun uploadDraftResources(draftEntity: DraftEntity, draft: BaseDraft) {
        when (draft) {
            is MVDraft -> uploadMVDraftResources(draftEntity, draft)
        }
    }

    /**
     * Returns the uploaded config path, or "" for draft types other than MVDraft.
     */
    suspend fun uploadDraftConfig(draft: BaseDraft): String {
        return when (draft) {
            is MVDraft -> uploadMVDraftConfig(draft)
            else -> ""
        }
    }

    private suspend fun ensureDraftConfig(draftEntity: DraftEntity, draft: BaseDraft, duration: Double) {
        // A config is treated as unregistered if either serverId or updateTime is missing.
        if (draftEntity.serverId == null || draftEntity.updateTime == null) {
            createDraftConfig(draftEntity, draft, duration)
        }
    }

    private suspend fun updateDraftConfig(draftEntity: DraftEntity, draft: BaseDraft, duration: Double) {
        if (draftEntity.serverId == null || draftEntity.updateTime == null) {
            createDraftConfig(draftEntity, draft, duration)
            return
        }
        // On a first save, ensureDraftConfig has just filled both fields, so this call uploads the
        // config JSON a second time; its returned path is not used here.
        uploadDraftConfig(draft)
        draftEntity.title = draft.title
        draftEntity.logo = draft.logo
        // A duration of 0 or less keeps the stored duration.
        if(duration > 0) {
            draftEntity.duration = duration
        }
        draftEntity.update()
    }

    private suspend fun createDraftConfig(draftEntity: DraftEntity, draft: BaseDraft, duration: Double) {
        when(draft) {
            is MVDraft -> createMVDraftConfig(draftEntity, draft, duration)
        }
    }

    suspend fun loadDraftEntities(): DraftEntity? {
        // Returns a single entity, or null when none matches.
        return DraftEntity.loadEditing()
    }

    suspend fun loadDraftEntity(draftId: String): DraftEntity? {
        return DraftEntity.findByLocalId(draftId)
    }

    private suspend fun uploadMVDraftConfig(draft: MVDraft): String {
        // The JSON goes to the draft's configUploadPath, and that path is returned so it can
        // become config_path in the push request.
        val json = draft.toConfig().toJsonString()
        val path = draft.configUploadPath
        UploadManager.uploadQiniu(StringUploadItem(path, json, true))
        return path
    }

    private suspend fun uploadMVDraftResources(draftEntity: DraftEntity, draft: MVDraft) {
        // Resources are tagged with the server draft id, so nothing is uploaded until the draft
        // has one.
        val draftId = draftEntity.serverId ?: return
        // upload audio
        if (draft.songConfig.audio.uploadPath == null) {
            DraftResourceUploader.upload(MVAudioUploadTask(draftId, draft.songConfig.audio))
        }
        // upload user segments and their overlays
        for (segment in draft.userConfig.segments) {
            for (file in segment.files) {
                // Only files whose uploadPath is still null are uploaded, so files that already
                // have one are skipped on later saves.
                if (file.file.uploadPath == null) {
                    DraftResourceUploader.upload(MVUserFileUploadTask(draftId, file))
                }
            }
            segment.overlay?.let {
                for (file in it.files) {
                    // Overlay entries wrap the file one level deeper, so the inner file.file is
                    // handed to the task.
                    if (file.file.file.uploadPath == null) {
                        DraftResourceUploader.upload(MVUserFileUploadTask(draftId, file.file))
                    }
                }
            }
        }

        // upload album segments
        draft.userConfig.album?.segments?.let {
            for (segment in it) {
                for (file in segment.files) {
                    if (file.file.uploadPath == null) {
                        DraftResourceUploader.upload(MVUserFileUploadTask(draftId, file))
                    }
                }
            }
        }
    }

    suspend fun cleanupDrafts() {
        DraftEntity.deleteAll()
    }

    private suspend fun createMVDraftConfig(draftEntity: DraftEntity, draft: MVDraft, duration: Double) {
        val path = uploadMVDraftConfig(draft)
        val title = draft.title
        val logo = draft.logo
        // sameId and subjectId come from the enqueue slots stored when the entity was created.
        val request = PushDraftRequest(
            PushDraftRequestBody(
                config_path = path,
                draft_type = draft.songConfig.audio.getSongType().value,
                same_id = draftEntity.sameId,
                subject_id = draftEntity.subjectId,
                duration = duration,
                uuid = draft.draftId,
                draft_title = title,
                draft_logo = logo,
                source = draft.songConfig.audio.importType.value,
                song_id = draft.songConfig.audio.onlineData?.songId,
                song_start = draft.songConfig.start,
                song_duration = draft.songConfig.getDuration(),
                edit_work_id = draft.editWorkId,
                is_album = draft.is_album,
            )
        )
        // A failed request throws here and reaches the catch in doSaveTask, which leaves serverId
        // null so the next save retries registration.
        val response = NetworkManager.request(request, PushDraftResponse::class).data
        // Storing draft_id and create_time makes later ensureDraftConfig and updateDraftConfig
        // calls skip creation.
        draftEntity.serverId = response.draft_id
        draftEntity.updateTime = response.create_time
        draftEntity.duration = duration
        draftEntity.title = title
        draftEntity.logo = logo
        draftEntity.update()
    }

    @Synchronized
    fun enqueueSaveDraft(draft: BaseDraft, startIndex: Int?, endIndex: Int?, duration: Double, callback: (Throwable?) -> Unit) {
        // The monitor is shared with startSaveDraft and finishCurrentTask; if A is running when B
        // is enqueued, B waits until A's callback finishes.
        taskQueue.add(DraftUploadParams(
            draft = draft,
            startIndex = startIndex,
            endIndex = endIndex,
            duration = duration,
            callback = callback
        ))
        startSaveDraft()
    }

    @Synchronized
    private fun finishCurrentTask() {
        // Clearing currentTask first lets startSaveDraft poll the next task instead of returning
        // early.
        currentTask = null
        startSaveDraft()
    }

    @Synchronized
    private fun startSaveDraft() {
        // A non-null currentTask means a save is running, so at most one task is active.
        if (currentTask != null) return
        val task = taskQueue.poll() ?: return
        currentTask = task
        // report the result, then move on to the next queued task
        doSaveTask(task) { e ->
            task.callback(e)
            finishCurrentTask()
        }
    }

    private fun doSaveTask(task: DraftUploadParams, callback: (e: Throwable?) -> Unit) {
        // Each task gets its own scope on saveDispatcher, so steps run off the caller's thread.
        CoroutineScope(saveDispatcher).launch {
            try {
                val entity = createDraftEntityIfNotExists(
                    draft = task.draft,
                    startIndex = task.startIndex,
                    endIndex = task.endIndex,
                    state = DraftState.Editing,
                    data = null,
                    openType = DraftOpenType.MV,
                )
                // The local copy is written before the published check, so even published drafts
                // are saved to disk.
                saveDraftToDisk(task.draft)

                // a published draft is not synced again
                if (entity.state == DraftState.Published) {
                    callback(null)
                    return@launch
                }
                // A task duration of 0 falls back to the stored one; a task duration of 12.5 is
                // used as given.
                val duration = if (task.duration > 0) task.duration else entity.duration
                ensureDraftConfig(entity, task.draft, duration)
                uploadDraftResources(entity, task.draft)
                // This step runs after the resource uploads, and it copies title and logo into the
                // entity.
                updateDraftConfig(entity, task.draft, duration)
                callback(null)
            } catch (e: Throwable) {
                // Any failure from the entity lookup, disk write, upload or network request is
                // passed to the callback.
                callback(e)
            }
        }
    }

    fun clearSaveQueue() {
        // Pending tasks are dropped without their callbacks being invoked, and a task already
        // running is not stopped.
        taskQueue.clear()
    }

    private fun saveDraftToDisk(draft: BaseDraft) {
        CacheWriter.write(draft, draft.configPath)
    }

    /**
     * Tasks wait here in first-in, first-out order until startSaveDraft polls them.
     */
    private val taskQueue: Queue<DraftUploadParams> = LinkedList<DraftUploadParams>()
    @Volatile
    private var currentTask: DraftUploadParams? = null
}
