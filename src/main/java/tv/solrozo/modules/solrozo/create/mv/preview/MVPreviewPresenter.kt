/*
 * Runs the music-video preview screen. A PreviewUtils built from the shared draft data takes the
 * segment, material, template and shape edits, and the results reach the UI as events and LiveData
 * on MVPreviewViewModel. The longer server flows (gallery fill, voice recognition, lyric rewrite,
 * song render, score and the update before creating) run as coroutines in the view model scope.
 * Each one submits a task, then polls its id on a fixed delay until it reaches an end state.
 * Rewrite and render progress lives in userConfig.renderState, which moves through REWRITING,
 * REWRITTEN, RENDERING, RENDERED and then IDLE, and most steps save the draft. Work on the preview
 * data source runs on the dedicated handler thread through dispatcher, and onCreate must run first
 * because previewUtils is only assigned there.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import androidx.lifecycle.viewModelScope
import com.tencent.mmkv.MMKV
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.round
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import app.storage2.StorageDirs
import tv.solrozo.base.FileNameBuilder
import tv.solrozo.modules.solrozo.create.components.draft.model.RenderStateUtils
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BusinessException
import tv.solrozo.base.DefaultBusinessException
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkBusinessException
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.http.toPlainString
import tv.solrozo.base.model.RewritePlan
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.media.MediaManager
import tv.solrozo.components.network.UploadManager
import tv.solrozo.components.network.UploadRequest
import tv.solrozo.components.ui.Shape
import tv.solrozo.libraries.utils.MD5Utils
import tv.solrozo.modules.solrozo.SolrozoModule
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialResultData
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongUtils
import tv.solrozo.modules.solrozo.create.components.MVTemplateType
import tv.solrozo.modules.solrozo.create.components.draft.DraftManager
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData
import tv.solrozo.modules.solrozo.create.components.draft.model.LyricsType
import tv.solrozo.modules.solrozo.create.components.draft.model.MVRecordingData
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserFile
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserSegmentConfig
import tv.solrozo.modules.solrozo.create.components.draft.model.Material
import tv.solrozo.modules.solrozo.create.components.draft.model.MaterialType
import tv.solrozo.modules.solrozo.create.components.draft.model.StoryBoard
import tv.solrozo.modules.solrozo.create.crop.CropPhotoResult
import tv.solrozo.modules.solrozo.create.crop.CropVideoResult
import tv.solrozo.modules.solrozo.create.gallery.RecognitionResult
import tv.solrozo.modules.solrozo.create.gallery.RenderSong
import tv.solrozo.modules.solrozo.create.gallery.RewriteResp
import tv.solrozo.modules.solrozo.create.gallery.RewriteTipResponse
import tv.solrozo.modules.solrozo.create.gallery.TaskIdResponse
import tv.solrozo.modules.solrozo.create.gallery.VoiceItem
import tv.solrozo.modules.solrozo.create.gallery.VoiceResp
import tv.solrozo.modules.solrozo.create.gallery.LyricRewriteSubmitRequest
import tv.solrozo.modules.solrozo.create.gallery.CallWordQueryRequest
import tv.solrozo.modules.solrozo.create.gallery.RewriteTipSubmitRequest
import tv.solrozo.modules.solrozo.create.gallery.PcmToWavConverter
import tv.solrozo.modules.solrozo.create.gallery.RecognitionQueryRequest
import tv.solrozo.modules.solrozo.create.gallery.RecognitionSubmitRequest
import tv.solrozo.modules.solrozo.create.gallery.RenderSongQueryRequest
import tv.solrozo.modules.solrozo.create.gallery.RenderSongSubmitRequest
import tv.solrozo.modules.solrozo.create.gallery.VoiceListRequest
import tv.solrozo.modules.solrozo.create.gallery.LyricRewriteQueryRequest
import tv.solrozo.modules.solrozo.create.gallery.toLyricItem
import tv.solrozo.modules.solrozo.create.mv.share.ShareActivityArguments
import tv.solrozo.modules.solrozo.create.mv.share.ShareActivityFragment
import tv.solrozo.modules.solrozo.create.mv.share.ShareArguments
import tv.solrozo.modules.solrozo.create.mv.share.ShareFragment
import tv.solrozo.modules.solrozo.create.mv.share.ShareGalleryArguments
import tv.solrozo.modules.solrozo.create.mv.share.ShareGalleryFragment
import tv.solrozo.modules.solrozo.create.mv.utils.KaraokeProcessState
import tv.solrozo.modules.solrozo.create.mv.utils.PreviewUtils
import tv.solrozo.renderer.PreviewDataSource
import tv.solrozo.renderer.base.lyrics.Line

class MVPreviewPresenter : BasePresenter() {
    /**
     * Casts the base viewModel on every access, so each read throws ClassCastException if the
     * presenter is bound to any other view model type.
     */
    val screenModel: MVPreviewViewModel get() = viewModel as MVPreviewViewModel

    /**
     * Assigned only in onCreate. Any of the derived properties below, or any method that uses
     * previewUtils, throws UninitializedPropertyAccessException if it is called before then.
     */
    lateinit var previewUtils: PreviewUtils
    /**
     * Started as soon as the presenter is built. previewHandler and dispatcher both use its
     * looper, so preview setup, shape switching and auto fill run one after another on this single
     * thread.
     */
    val handlerThread = HandlerThread("BackgroundThreadForPreview").apply { start() }
    val previewHandler = Handler(handlerThread.looper)
    /**
     * Coroutine dispatcher over previewHandler. Code passed to withContext(dispatcher) or
     * launch(dispatcher) runs on the preview thread instead of the main thread.
     */
    val dispatcher: HandlerDispatcher = previewHandler.asCoroutineDispatcher()
    /**
     * Raw recording that startRecognition reads. It converts this file into wavFile, which is
     * overwritten on every run.
     */
    val pcmFile: File = StorageDirs.getAudioFile("audio_record.pcm")
    val wavFile: File = StorageDirs.getAudioFile("audio_record.wav")

    val previewDataSource: PreviewDataSource
        get() = previewUtils.previewDataSourceRef

    val currentSegmentIndex: Int
        get() = previewUtils.currentSegmentIndex

    /**
     * True once previewUtils reports stored recordings. startKaraokeTask checks it so that the
     * task does not start again when recordings already exist.
     */
    private val isKaraokeTaskDone: Boolean
        get() = previewUtils.hasRecordings()

    /**
     * Mirrors previewUtils.hasKaraokeRecording(). When true it turns off canUseRecording and
     * canAddMaterial, and it is the first condition startKaraokeTask requires.
     */
    private val needsKaraokeTask: Boolean
        get() = previewUtils.hasKaraokeRecording()

    val isFreeStyleLyrics: Boolean
        get() = previewUtils.isFreeStyle()

    val isRecordingAllowed: Boolean
        get() = previewUtils.isRecordingAllowed()

    /**
     * Recording is offered only if all three hold: the module does not disable it,
     * needsKaraokeTask is false, and the app is not in review mode.
     */
    val canUseRecording: Boolean
        get() = !SolrozoModule.model.recording_disabled
                && !needsKaraokeTask
                && !ConfigManager.baseConfig.is_review_mode

    val isReviewMode: Boolean
        get() = ConfigManager.baseConfig.is_review_mode

    val isPreviewReady: Boolean
        get() = previewUtils.isPreviewReady()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The draft data is taken from the scope of ChooseLyricsFragment, so this screen edits the
        // same draft object as that screen. It must be set before PreviewUtils is built on the
        // next line, because the constructor takes it.
        screenModel.scopedData = getScopedData(ChooseLyricsFragment::class.java, MVDraftScopedData::class.java) as MVDraftScopedData
        previewUtils = PreviewUtils(screenModel.scopedData)
        screenModel.shape.value = screenModel.scopedData.draft.shape
        // Runs on the preview thread in a fixed order: segments are rebuilt first,
        // refreshLyricsList then reads those segments (or the song lyrics in free style), and only
        // then is the data source set up.
        screenModel.viewModelScope.launch(dispatcher) {
            previewUtils.rebuildSegments()
            refreshLyricsList()
            previewUtils.previewDataSourceRef.setup()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the preview data source that onCreate set up. It runs after the base presenter
        // has handled its own destroy.
        previewUtils.clearPreviewDataSource()
    }

    fun setMute(mute: Boolean) {
        previewUtils.setMuted(mute)
    }

    fun checkPendingChange(): Boolean {
        // Returns what previewUtils reports, and also fires segmentChangedEvent(true) when a
        // change is pending, so the UI refreshes the segment before the caller acts on the result.
        return previewUtils.checkPendingChange().also { hasPendingChange ->
            if (hasPendingChange) {
                screenModel.segmentChangedEvent.fire(true)
            }
        }
    }

    /**
     * Any of the three results may be null, and each non-null one is handled on its own, so one
     * call can add materials and apply crops. Each result that is applied queues a draft save
     * without waiting for it.
     */
    fun applyMaterialResults(
        addMaterialResultData: ChooseMaterialResultData?,
        cropVideoResultData: CropVideoResult?,
        cropPhotoResultData: CropPhotoResult?,
    ) {
        addMaterialResultData?.let {
            // New materials always go into the currently selected segment. materialAddedEvent
            // fires only if canAddMaterial still holds for that segment after they are added.
            addMaterials(it.materials, previewUtils.currentSegmentIndex)
            if (canAddMaterial(previewUtils.currentSegmentIndex)) {
                screenModel.materialAddedEvent.fire(null)
            }
            saveDraft(null)
        }
        cropVideoResultData?.let {
            val materialInfo = it.materialInfo
            // A crop result with no materialInfo has nothing to target. It is ignored, and no save
            // is queued.
            if (materialInfo != null) {
                previewUtils.applyVideoCrop(materialInfo.segmentIndex, materialInfo.fileIndex, it)
                saveDraft(null)
            }
        }
        cropPhotoResultData?.let {
            val materialInfo = it.materialInfo
            if (materialInfo != null) {
                previewUtils.applyPhotoCrop(materialInfo.segmentIndex, materialInfo.fileIndex, it)
                saveDraft(null)
            }
        }
    }

    fun moveMaterial(segmentIndex: Int, fromPosition: Int, toPosition: Int): Boolean {
        return previewUtils.moveFile(segmentIndex, fromPosition, toPosition)
    }

    fun deleteSegment(segmentIndex: Int) {
        previewUtils.deleteSegment(segmentIndex)
    }

    fun deleteMaterial(segmentIndex: Int, materialIndex: Int) {
        previewUtils.removeFile(segmentIndex, materialIndex)
    }

    fun setTemplateHidden(isHidden: Boolean, type: MVTemplateType) {
        // Only the Lyrics and Header template types have a hidden flag here; every other type is
        // left unchanged.
        when (type) {
            MVTemplateType.Lyrics -> previewUtils.updateHideLyrics(isHidden)
            MVTemplateType.Header -> previewUtils.updateHideHeader(isHidden)
            else -> {}
        }
    }

    suspend fun updateFreeStyle(freeStyle: Boolean) {
        // The lyric list is rebuilt after the flag changes because refreshLyricsList picks its
        // source from it: the song's lyric lines in free style, the segment lines otherwise.
        previewUtils.updateFreeStyle(freeStyle)
        refreshLyricsList()
    }

    fun onFrameChanged(frameIndex: Int) {
        // Fires only when the frame moves the selection into another segment. The event carries
        // true when the Material tab is open, so the UI knows whether the material strip must
        // follow.
        if (previewUtils.selectSegmentByFrame(frameIndex)) {
            screenModel.frameSegmentChangedEvent.fire(screenModel.operationTabLiveData.value == MVPreviewOperationTab.Material)
        }
    }

    fun updateAddMaterialVisibility() {
        // The add button shows only on the Material tab and never in free style. postValue lets
        // this be called from the preview thread as well as the main thread.
        if (previewUtils.isFreeStyle() || screenModel.operationTabLiveData.value != MVPreviewOperationTab.Material) {
            screenModel.addMaterialVisible.postValue(false)
        } else {
            screenModel.addMaterialVisible.postValue(true)
        }
    }

    fun getLyricText(lyricsIndex: Int): String {
        // An index outside lyricsTexts returns an empty string instead of throwing.
        // autoFillSegment relies on this for segments that have no lyric line.
        return screenModel.lyricsTexts.getOrNull(lyricsIndex) ?: ""
    }

    fun canAddMaterial(segmentIndex: Int): Boolean {
        // Every condition must hold: the material tip is not disabled by the module, no karaoke
        // recording is pending, the lyrics are not free style, and previewUtils accepts the
        // segment index.
        return !SolrozoModule.model.material_tip_disabled
                && !needsKaraokeTask
                && !isFreeStyleLyrics
                && previewUtils.checkSegment(segmentIndex)
    }

    fun selectSegment(segmentIndex: Int) {
        // Indexes at or beyond the lyric count fall back to 0. With 5 lyric texts, 7 selects
        // segment 0 and 3 stays 3. Negative indexes are passed on unchanged.
        val validIndex = if (segmentIndex >= screenModel.lyricsTexts.size) 0 else segmentIndex
        previewUtils.selectSegment(validIndex)
        screenModel.segmentChangedEvent.fire(true)
    }

    fun startKaraokeTask() {
        // Starts only when a karaoke recording is present and previewUtils has no stored
        // recordings yet. Otherwise the call does nothing.
        if (needsKaraokeTask && !isKaraokeTaskDone) {
            screenModel.viewModelScope.launch {
                try {
                    // Each progress report from previewUtils is passed on as a Processing state
                    // carrying that progress value.
                    previewUtils.startKaraokeTask { _, progress ->
                        screenModel.karaokeState.fire(
                            ScoredProcessState(KaraokeProcessState.Processing, progress)
                        )
                    }
                    // Success and failure both reset the player, set up the data source again and
                    // queue a save, so the preview reloads whatever the task left behind. Only the
                    // final state differs: Succeeded with 1.0, or Failed with 0.0 followed by
                    // handleError.
                    hideFragmentLoading()
                    previewUtils.resetPlayer()
                    previewUtils.previewDataSourceRef.setup()
                    saveDraft(null)
                    screenModel.karaokeState.fire(
                        ScoredProcessState(KaraokeProcessState.Succeeded, 1.0)
                    )
                } catch (e: Throwable) {
                    hideFragmentLoading()
                    previewUtils.resetPlayer()
                    previewUtils.previewDataSourceRef.setup()
                    saveDraft(null)
                    screenModel.karaokeState.fire(
                        ScoredProcessState(KaraokeProcessState.Failed, 0.0)
                    )
                    handleError(e)
                }
            }
        }
    }

    fun startCreateVideo() {
        // Video creation stops while any segment is empty. The user is sent to the Material tab
        // and shown a fill prompt instead.
        if (previewUtils.hasEmptySegment()) {
            val delayMillis: Long
            if (screenModel.operationTabLiveData.value != MVPreviewOperationTab.Material) {
                screenModel.operationTabLiveData.value = MVPreviewOperationTab.Material
                // When the tab has to be switched, the prompt waits 500 ms. If the Material tab is
                // already open, it is posted with no delay.
                delayMillis = 500L
            } else {
                delayMillis = 0L
            }
            handler.postDelayed({
                // Checked again when the post runs: if the user has left the Material tab in the
                // meantime, no prompt is shown. Review mode gets a plain message and other modes
                // get the fill tip event.
                if (screenModel.operationTabLiveData.value == MVPreviewOperationTab.Material) {
                    if (ConfigManager.baseConfig.is_review_mode) {
                        showMessage("还未填充视频")
                    } else {
                        screenModel.fillTipEvent.fire("还未填充视频, 点击一键填充试试")
                    }
                }
            }, delayMillis)
        } else {
            screenModel.viewModelScope.launch {
                try {
                    try {
                        // The three steps run in order: the draft save is awaited, the server
                        // draft is updated, then the score is fetched. A NetworkBusinessException
                        // from any of them goes to the inner catch, other throwables go to the
                        // outer catch, and loading is always hidden.
                        showLoading()
                        saveDraft()
                        updateDraftBeforeCreate()
                        updateSongScore()
                    } catch (e: NetworkBusinessException) {
                        // Code 301 carries a server tip inside jsonData.data. It is sent as a
                        // create tip only when isShowTip is the string "true"; otherwise it is
                        // shown as an ordinary error. The cast assumes data is present and is a
                        // JSON object, and a failure there falls to the outer previewHandler.
                        if (e.code == 301) {
                            val data = e.root.getValue("data") as JsonObject
                            if (data.getValue("isShowTip").toPlainString() == "true") {
                                val responseMsg = data.getValue("responseMsg").toPlainString()
                                if (responseMsg != null) {
                                    screenModel.createTipEvent.fire(responseMsg)
                                }
                            } else {
                                handleDisplayable(e)
                            }
                        } else {
                            handleDisplayable(e)
                        }
                    }
                } catch (e: Throwable) {
                    handleError(e)
                } finally {
                    hideLoading()
                }
            }
        }
    }

    fun addMaterials(
        materialList: List<Material>,
        segmentIndex: Int,
    ) {
        // The callback runs once for each added material. Only thumbnails with an absolute path
        // whose file is missing are requested again. MediaManager writes into that same file and
        // the callback fires thumbnailUpdatedEvent with the segment index; materials of other
        // types are skipped.
        previewUtils.addMaterials(materialList, segmentIndex) { material: Material, userFile: MVUserFile ->
            if (material.thumbnail.startsWith("/")) {
                val file = File(material.thumbnail)
                if (!file.exists()) {
                    when (material.type) {
                        MaterialType.Photo -> {
                            MediaManager.requestPhotoThumbnail(
                                material.path,
                                file
                            ) { screenModel.thumbnailUpdatedEvent.fire(segmentIndex) }
                        }

                        MaterialType.Video -> {
                            MediaManager.requestVideoThumbnail(
                                material.path,
                                file
                            ) { screenModel.thumbnailUpdatedEvent.fire(segmentIndex) }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    fun isSegmentEditingCheck(): Boolean {
        // Same pattern as checkPendingChange: it returns the editing flag and fires
        // segmentChangedEvent(true) when editing is in progress.
        return previewUtils.isSegmentEditing().also { isEditing ->
            if (isEditing) {
                screenModel.segmentChangedEvent.fire(true)
            }
        }
    }

    suspend fun startFillGallery() {
        // Returns without doing anything when the draft has no rewrite plan or the plan has no
        // lyrics.
        val rewritePlan = previewUtils.userConfig.rewritePlan ?: return
        val lyrics = rewritePlan.lyrics ?: return
        val lyricList = lyrics.map { LyricSimple(it.start_ms, it.duration_ms, it.content) }
        val configs = previewUtils.userConfig.segments
        val list = ArrayList<MVUserFile>()
        // Files from all segments are flattened in segment order, then deduplicated by uploadPath,
        // keeping the first occurrence. A null path also counts as a single key. For segments
        // [A,B] and [A,C], deduped is [A,B,C].
        for (segmentConfig in configs) {
            list.addAll(segmentConfig.files)
        }
        val seen = HashSet<String?>()
        val deduped = ArrayList<MVUserFile>()
        for (it in list) {
            if (seen.add(it.file.uploadPath)) {
                deduped.add(it)
            }
        }
        val uploadPaths = ArrayList<String>()
        for (it in deduped) {
            uploadPaths.add(it.file.uploadPath ?: "")
        }
        val photoList = ArrayList<String>()
        // Files with a null or empty upload path stay in deduped but are left out of the request
        // list.
        for (path in uploadPaths) {
            if (path.length > 0) {
                photoList.add(path)
            }
        }
        val body = GalleryFillBody(
            lyricList,
            previewUtils.songConfig.audio.duration,
            photoList,
        )
        val task =
            NetworkManager.request(
                CoverFillSubmitRequest(body),
                TaskIdResponse::class,
            ).data
        var isFinished = false
        var gallery: GalleryArray? = null
        // Waits 5 s before every query, the first one included. State 2 ends the loop with the
        // gallery, state 3 throws with the failure message, and any other state keeps polling.
        while (!isFinished) {
            delay(5000)
            val results = NetworkManager.request(
                CoverFillQueryRequest(task.task_id),
                FillResult::class,
            ).data
            if (results.state == 2) {
                gallery = results.success_info
                isFinished = true
            } else if (results.state == 3) {
                throw BusinessException(results.fail_info?.msg)
            }
        }
        // If success_info or its photos are null, the segments are left as they were.
        val photos = gallery?.photos ?: return
        val uploadPathToMaterial = LinkedHashMap<String?, MVUserFile>()
        for (f in deduped) {
            uploadPathToMaterial.put(f.file.uploadPath, f)
        }
        val sortedVideoFiles = ArrayList<MVUserFile>()
        // Rebuilds the files in the order the server returned them. Returned paths with no local
        // match are skipped, and local files the server did not return are dropped. Each copy
        // keeps data, file, is_face and face_type and passes false as the third argument.
        for (path in photos) {
            val file = uploadPathToMaterial.get(path)
            if (file != null) {
                sortedVideoFiles.add(
                    MVUserFile(
                        file.data,
                        file.file,
                        false,
                        file.is_face,
                        file.face_type,
                    )
                )
            }
        }
        // Every existing segment is replaced by a single segment holding the reordered files. With
        // deduped [A,B,C] and a reply of [C,A], the draft ends up with one segment [C,A] and B is
        // gone.
        val segmentConfig = MVUserSegmentConfig(sortedVideoFiles)
        previewUtils.userConfig.segments.clear()
        previewUtils.userConfig.segments.add(segmentConfig)
    }

    suspend fun autoFillAll(
        removePrivateScene: Boolean,
        tag: Int?,
    ) {
        // The flow is built on the preview thread. onCompletion sits upstream of catch, so
        // refreshPreviewState runs on dispatcher on success and on failure. catch then passes the
        // error to handleError, and each emitted value becomes an autoFillEvent.
        previewUtils.autoFillAllAsync(dispatcher, removePrivateScene, tag)
            .onCompletion {
                withContext(dispatcher) {
                    refreshPreviewState()
                }
            }
            .catch { handleError(it) }
            .collect { screenModel.autoFillEvent.fire(it) }
        // Runs after collection ends. Because catch absorbs flow errors, this stat is logged with
        // fill_all 1 when tag is 1 even if the fill failed partway.
        if (tag != null && tag == 1) {
            StatUtils.logEvent(
                "auto_fill",
                mapOf(Pair("fill_all", 1)),
            )
        }
    }

    suspend fun autoFillSegment(segmentIndex: Int, tag: Int?) {
        // The segment's lyric text is the fill source. It is empty when the index has no lyric
        // line. The stat is logged with fill_all 0, and only when tag is 1.
        val source = getLyricText(segmentIndex)
        previewUtils.autoFillSegment(segmentIndex, source, tag)
        if (tag != null && tag == 1) {
            StatUtils.logEvent(
                "auto_fill",
                mapOf(Pair("fill_all", 0)),
            )
        }
    }

    fun startRecognition() {
        screenModel.viewModelScope.launch {
            try {
                showLoading()
                // The recorded PCM is converted to WAV before upload. The upload name gets a
                // millisecond timestamp so that each run uses a new path under the configured
                // sound_record directory.
                PcmToWavConverter().convertToWavWithDefaults(pcmFile.absolutePath, wavFile.absolutePath, false)
                val name = FileNameBuilder.buildPath(
                    ConfigManager.baseConfig.path.sound_record,
                    "audio_record_${System.currentTimeMillis()}",
                    "wav",
                )
                UploadManager.uploadQiniu(UploadRequest(name, wavFile.absolutePath))
                val task = NetworkManager.request(RecognitionSubmitRequest(name), TaskIdResponse::class).data
                var finished = false
                var result: RecognitionResult? = null
                // Polls every 2 s, waiting before each query. Here state 3 is success and state 4
                // is failure, which differs from the 2 and 3 used by the gallery fill poll.
                while (!finished) {
                    delay(2000L)
                    val queryResult = NetworkManager.request(
                        RecognitionQueryRequest(task.task_id),
                        RecognitionResult::class,
                    ).data
                    if (queryResult.state == 3) {
                        finished = true
                        result = queryResult
                    } else if (queryResult.state == 4) {
                        throw BusinessException(queryResult.fail_info?.msg)
                    }
                }
                val text = result?.success_info?.text
                // A null text leaves callWord unchanged. Otherwise it is stored in the user config
                // and posted to the UI.
                if (text != null) {
                    previewUtils.userConfig.callWord = text
                    screenModel.callWordLiveData.postValue(text)
                }
            } catch (e: Throwable) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    fun autoRewrite(callWord: String, callback: () -> Unit) {
        screenModel.viewModelScope.launch {
            // isRewriting is raised before any work starts, and the finally block clears it again
            // along with isRendering. The callback runs on every outcome.
            screenModel.isRewriting.postValue(true)
            try {
                try {
                    val userConfig = screenModel.scopedData.draft.userConfig
                    // The draft is marked REWRITING with the AI logo and saved before the request.
                    // A draft stored while the request runs therefore already carries that state
                    // for doProcessRenderState to pick up.
                    userConfig.renderState = RenderStateUtils.REWRITING
                    userConfig.show_ai_logo = true
                    saveDraft()
                    val plan = submitRewrite(callWord)
                    // The plan is stored even when it is null. A non-null name replaces both the
                    // config title and the draft title, while a subtitle updates only the config.
                    userConfig.rewritePlan = plan
                    if (plan != null) {
                        plan.name?.let {
                            userConfig.title = it
                            screenModel.scopedData.draft.title = it
                        }
                    }
                    if (plan != null) {
                        plan.subtitle?.let {
                            userConfig.subtitle = it
                        }
                    }
                    // After REWRITTEN is saved, doProcessRenderState continues the chain with
                    // singer choice, render and the optional gallery fill, all inside this same
                    // coroutine.
                    userConfig.renderState = RenderStateUtils.REWRITTEN
                    saveDraft()
                    screenModel.isRewriting.postValue(false)
                    doProcessRenderState()
                } catch (e: Exception) {
                    e.printStackTrace()
                    handleError(e)
                    // Any Exception resets the state to IDLE and saves it, so the draft is not
                    // left in REWRITING.
                    screenModel.scopedData.draft.userConfig.renderState = RenderStateUtils.IDLE
                    saveDraft()
                }
            } finally {
                screenModel.isRewriting.postValue(false)
                screenModel.isRendering.postValue(false)
                callback.invoke()
            }
        }
    }

    suspend fun submitRewrite(callWord: String): RewritePlan? {
        StatUtils.logEvent("gallery_audio_rewrite")
        // Needs a locally stored draft that already has a server id. Either one missing throws
        // BusinessException. A missing online song is sent as id 0 and a missing image list as an
        // empty list.
        val entity = DraftManager.loadDraftEntity(screenModel.scopedData.draft.draftId) ?: throw BusinessException()
        val galleryId = entity.serverId ?: throw BusinessException("no draft id")
        val song_id = screenModel.scopedData.audio.onlineData?.songId ?: 0
        val image_list = screenModel.scopedData.draft.userConfig.imageList ?: emptyList()
        val tag_id = screenModel.scopedData.draft.userConfig.tagId
        val task =
            NetworkManager.request(
                LyricRewriteSubmitRequest(
                    galleryId,
                    callWord,
                    song_id,
                    image_list,
                    tag_id,
                ),
                TaskIdResponse::class,
            ).data
        // Records the gallery id under RewriteDraftId with an MMKV expiry of 1800 seconds. The key
        // is removed only after a successful poll, so after a failure it stays until it expires.
        MMKV.defaultMMKV().encode("RewriteDraftId", galleryId, 1800)
        var result: RewriteResp? = null
        var isFinished = false
        // The query runs before the 5 s delay, so the first check is immediate and the loop still
        // waits 5 s after the final response. Progress tips are posted each round when present.
        // State 3 finishes the loop, and state 4 throws with err_msg.
        while (!isFinished) {
            val response = NetworkManager.request(
                LyricRewriteQueryRequest(task.task_id),
                RewriteResp::class,
            ).data
            val tipsList = response.progress
            if (tipsList != null) {
                screenModel.rewriteProgress.postValue(tipsList)
            }
            if (response.state == 3) {
                result = response
                isFinished = true
            } else if (response.state == 4) {
                throw BusinessException(response.err_msg)
            }
            delay(5000)
        }
        StatUtils.logEvent("gallery_audio_rewrite_end")
        MMKV.defaultMMKV().removeValueForKey("RewriteDraftId")
        // Returns the plan from succeed_info. This is null if the finished response carried none.
        return result?.succeed_info
    }

    /**
     * Moves the draft forward from whatever render state it holds, one step after another, so a
     * draft saved at RENDERING goes straight to the render step. It does nothing when there is no
     * rewrite plan or the state is IDLE.
     */
    suspend fun doProcessRenderState() {
        val userRewriteConfig = previewUtils.userConfig
        if (userRewriteConfig.rewritePlan == null) return
        val renderState = userRewriteConfig.renderState
        if (renderState == RenderStateUtils.IDLE) return
        screenModel.isRendering.postValue(true)
        // A rewrite plan is present at this point, so a stored REWRITING state is treated as a
        // finished rewrite.
        if (userRewriteConfig.renderState == RenderStateUtils.REWRITING) {
            userRewriteConfig.renderState = RenderStateUtils.REWRITTEN
        }
        // A singer is chosen only when none is set yet: the plan's default singer if the voice
        // list has it, otherwise the first allowed voice. isOriginalLyrics is set to false and the
        // state moves to RENDERING, which is saved.
        if (userRewriteConfig.renderState == RenderStateUtils.REWRITTEN && userRewriteConfig.singer == null) {
            StatUtils.logEvent("gallery_audio_rewrite_end")
            val default_singer_id = userRewriteConfig.rewritePlan?.default_singer_id
            val singer = getVoiceItem(default_singer_id)
            if (singer != null) {
                StatUtils.logEvent(
                    "gallery_select_singer",
                    mapOf(Pair("name", singer.name)),
                )
            }
            userRewriteConfig.singer = singer
            userRewriteConfig.isOriginalLyrics = false
            userRewriteConfig.renderState = RenderStateUtils.RENDERING
            saveDraft()
        } else if (userRewriteConfig.renderState == RenderStateUtils.REWRITTEN) {
            userRewriteConfig.renderState = RenderStateUtils.RENDERING
            saveDraft()
        }
        if (userRewriteConfig.renderState == RenderStateUtils.RENDERING) {
            val rewritePlan = userRewriteConfig.rewritePlan
            val singerId = userRewriteConfig.singer?.singer_id
            // reRenderSong handles its own errors and returns normally, so this step always goes
            // on to mark RENDERED and save.
            reRenderSong(rewritePlan, singerId)
            userRewriteConfig.renderState = RenderStateUtils.RENDERED
            saveDraft()
        }
        // The gallery fill runs only in free style and only when isOriginalLyrics is exactly
        // false. A null value skips it.
        if (userRewriteConfig.renderState == RenderStateUtils.RENDERED
            && previewUtils.isFreeStyle()
            && userRewriteConfig.isOriginalLyrics == false
        ) {
            startFillGallery()
        }
        // The final IDLE state is not saved here. It is set before the karaoke task, the preview
        // refresh and the selection reset to the first segment.
        userRewriteConfig.renderState = RenderStateUtils.IDLE
        startKaraokeTask()
        refreshPreviewState()
        previewUtils.selectSegment(0)
        screenModel.isRendering.postValue(false)
    }

    fun processRenderState(callback: () -> Unit) {
        // Wrapper that runs the render chain in the view model scope. Exceptions are reported
        // through handleError, isRendering is cleared, and the callback always runs.
        screenModel.viewModelScope.launch {
            try {
                doProcessRenderState()
            } catch (e: Exception) {
                e.printStackTrace()
                handleError(e)
            } finally {
                screenModel.isRendering.postValue(false)
                callback.invoke()
            }
        }
    }

    fun handleRendererError(rendererError: RendererError) {
        // Logs the error type name before any handling.
        StatUtils.logEvent("renderer_error_popup", mapOf(Pair("type", rendererError.type.name)))

        // A Scene error counts as handled only if it carries a detail and that detail matches a
        // material in the draft. Otherwise, and for Unknown errors, the generic error tab is
        // shown.
        val handled = when (rendererError.type) {
            RendererErrorType.Scene -> {
                rendererError.errorDetail?.let { handleErrorScene(it) } ?: false
            }
            RendererErrorType.Unknown -> {
                showErrorTab()
                true
            }
        }

        if (!handled) {
            showErrorTab()
        }
    }

    /**
     * Returns true only when some file's data.path equals the error path. In that case the file is
     * reported and sceneErrorEvent gets its segment index, file index, logo path, path and
     * description.
     */
    fun handleErrorScene(sceneInfo: ErrorDetail): Boolean {
        var targetSegmentIndex = -1
        var targetFileIndex = -1
        var targetErrorMaterial: MVUserFile? = null
        var targetLogoPath: String = ""
        for (segmentIndex in 0 until previewUtils.segmentUserConfig.size) {
            val segment = previewUtils.segmentUserConfig[segmentIndex]
            // Segments and files are scanned in order. The inner break plus the outer check stop
            // at the first match, so a material used in several segments is reported at its
            // earliest position.
            for (index in 0 until segment.files.size) {
                val userFile = segment.files[index]
                if (userFile.data.path == sceneInfo.path) {
                    targetSegmentIndex = segmentIndex
                    targetFileIndex = index
                    targetErrorMaterial = userFile
                    targetLogoPath = userFile.file.logoPath
                    break
                }
            }
            if (targetSegmentIndex >= 0) break
        }
        if (targetSegmentIndex < 0) return false
        targetErrorMaterial?.let { reportErrorMaterial(it) }
        screenModel.sceneErrorEvent.fire(
            MvPreviewParams(
                targetSegmentIndex,
                targetFileIndex,
                targetLogoPath,
                sceneInfo.path,
                sceneInfo.describe,
            )
        )
        return true
    }

    fun showErrorTab() {
        // Picks the error event from previewUtils.rendererType: values 0, 1 and 2 fire
        // materialErrorEvent, 3 fires templateErrorEvent, and any other value fires
        // otherErrorEvent.
        when (previewUtils.rendererType) {
            0, 1, 2 -> {
                screenModel.materialErrorEvent.fire(null)
            }
            3 -> {
                screenModel.templateErrorEvent.fire(null)
            }
            else -> {
                screenModel.otherErrorEvent.fire(null)
            }
        }
    }

    //上报本地异常文件
    fun reportErrorMaterial(errorMaterial: MVUserFile) {
        val originPath = errorMaterial.file.path
        // The compressed copy is uploaded when its path is non-empty; otherwise the original is
        // uploaded. The upload name is the MD5 of the original file under scene/error/, with the
        // extension of the file actually uploaded.
        val compressPath = if (errorMaterial.file.compressPath?.isNotEmpty() == true) {
            errorMaterial.file.compressPath ?: ""
        } else {
            errorMaterial.file.path
        }
        val originCompressPath = errorMaterial.file.compressPath
        val originMd5: String = MD5Utils.fileMd5(File(originPath))
        val uploadPath =
            FileNameBuilder.buildPath("scene/error/", originMd5, File(compressPath).extension)
        UploadManager.uploadQiniu(
            UploadRequest(uploadPath, compressPath),
            null
        )

        val originFileId: String = MD5Utils.fileMd5(File(originPath))
        val compressMd5: String
        val compressFileId: String
        // The compressed hashes are sent as empty strings when there is no compressed path. The
        // debug request is sent with an empty result callback.
        if (!originCompressPath.isNullOrBlank()) {
            compressMd5 = MD5Utils.fileMd5(File(originCompressPath))
            compressFileId = MD5Utils.fileMd5(File(originCompressPath))
        } else {
            compressMd5 = ""
            compressFileId = ""
        }
        NetworkManager.request(
            PushSceneDebugRequest(
                uploadPath,
                originMd5,
                originFileId,
                compressMd5,
                compressFileId,
                errorMaterial.data.path,
                errorMaterial.data.compress_path,
            ),
            EmptyModel::class,
        ) { }
    }

    fun refreshLyricsList() {
        // Rebuilt from scratch each time. In free style it holds every song lyric line, trimmed.
        // Otherwise it holds one untrimmed line per segment, and segments without a line are
        // skipped, so positions can drift from segment indexes.
        screenModel.lyricsTexts.clear()
        if (previewUtils.isFreeStyle()) {
            previewUtils.songConfig.readLyrics().forEach {
                screenModel.lyricsTexts.add(it.string.trim())
            }
        } else {
            previewUtils.segments.forEach {
                it.line?.let { line: Line -> screenModel.lyricsTexts.add(line.string) }
            }
        }
        // Posts the same list instance that was just filled, not a copy.
        screenModel.lyricsTextsLiveData
            .postValue(screenModel.lyricsTexts)
    }

    suspend fun updateDraftBeforeCreate() {
        val draft = screenModel.scopedData.draft
        // Needs the local draft entity and its server id. If either is missing,
        // DefaultBusinessException stops the create flow.
        val entity = DraftManager.loadDraftEntity(draft.draftId)
            ?: throw DefaultBusinessException()
        val draftId = entity.serverId
            ?: throw DefaultBusinessException()
        val audioPlaySeconds = previewUtils.playSeconds
        // The preview's play length is used when it is positive; otherwise the stored entity
        // duration is used. A play length of 0.0 therefore sends entity.duration.
        val playSeconds = if (audioPlaySeconds > 0.0) {
            audioPlaySeconds
        } else {
            entity.duration
        }
        val configUploadPath = draft.configUploadPath
        val songType = draft.songConfig.audio.getSongType().value
        val sameId = entity.sameId
        val subjectId = entity.subjectId
        val importType = draft.songConfig.audio.importType.value
        val song_id = draft.songConfig.audio.onlineData?.songId ?: 0
        val song_start_second = draft.songConfig.start
        val song_play_seconds = draft.songConfig.getDuration()
        // A draft without an uploaded logo sends an empty string.
        val draftLogo = draft.uploadedLogoPath ?: ""
        val request = UpdateBeforeCreateWorksRequestBody(
            draftId,
            configUploadPath,
            songType,
            sameId,
            subjectId,
            playSeconds,
            importType,
            song_id,
            song_start_second,
            song_play_seconds,
            0,
            draftLogo,
        )
        NetworkManager.request(UpdateBeforeCreateWorksRequest(request), EmptyModel::class)
    }

    suspend fun updateSongScore() {
        // In 16:9 every segment is sent with the normal flag false. In other shapes the flag
        // follows isRecording.
        val useFloatScore = screenModel.shape.value == Shape.R16_9
        val segmentList = ArrayList<GetSongScoreRequestSegment>()
        val segmentConfigs = previewUtils.segmentUserConfig
        for (segmentConfig in segmentConfigs) {
            val shouldUseNormal = segmentConfig.isRecording && !useFloatScore
            val leftSeconds = segmentConfig.leftSeconds
            segmentList.add(
                GetSongScoreRequestSegment(
                    round(segmentConfig.score),
                    leftSeconds ?: 0.0,
                    shouldUseNormal,
                )
            )
        }
        val response = NetworkManager.request(
            TotalScoreRequest(
                GetSongScoreRequestBody(
                    segmentList,
                    screenModel.score,
                    previewUtils.isFreeStyle(),
                    previewUtils.getFillMethod().index,
                )
            ),
            GetSongScoreResponse::class,
        ).data
        // The previous screenModel.score goes out in the request and is then replaced by the
        // server's total, which is also fired to the UI.
        screenModel.score = response.score
        screenModel.songScoreEvent.fire(response)
    }

    suspend fun getRewriteTip(): String {
        val id = screenModel.scopedData.audio.onlineData?.songId ?: 0
        val tagId = screenModel.scopedData.draft.userConfig.tagId
        val result = NetworkManager.request(RewriteTipSubmitRequest(id, tagId), TaskIdResponse::class).data
        // Waits 2 s before the first query and 2 s between later queries. The loop ends as soon as
        // call_words is non-null, even if it is empty, and a non-empty err_msg throws.
        delay(2000)
        var tipsResponse: RewriteTipResponse? = null
        while (true) {
            val queryResult = NetworkManager.request(
                CallWordQueryRequest(result.task_id),
                RewriteTipResponse::class,
            ).data
            if (queryResult.call_words != null) {
                tipsResponse = queryResult
                break
            }
            val errorMessage = queryResult.err_msg
            if (errorMessage != null && errorMessage.isNotEmpty()) {
                throw BusinessException(queryResult.err_msg)
            }
            delay(2000)
        }
        val callWords = tipsResponse?.call_words
        val firstWord = callWords?.firstOrNull()
        // Returns the first call word, or an empty string when there is none.
        return firstWord ?: ""
    }

    fun loadSongStoryBoard(song_id: Int) {
        screenModel.viewModelScope.launch {
            showLoading()
            try {
                // The request length is end minus start, each defaulting to 0. Start 30 and end 90
                // give 60.
                val endSecond = screenModel.scopedData.draft.songConfig.end ?: 0
                val startSecond = screenModel.scopedData.draft.songConfig.start ?: 0
                val seconds = endSecond - startSecond
                val result = NetworkManager.request(
                    StoryboardInfoRequest(song_id, seconds),
                    StoryBoard::class,
                ).data
                // The storyboard is always replaced. Free style is switched on only when no
                // storyboard existed before, the screen is not in edit mode, and the new one has
                // lyrics.
                val hasExisting = screenModel.scopedData.draft.songConfig.storyBoard != null
                screenModel.scopedData.draft.songConfig.storyBoard = result
                if (!hasExisting && !screenModel.arguments.isEdit) {
                    if (!result.lyrics_list.isNullOrEmpty()) {
                        screenModel.scopedData.draft.userConfig.freeStyle = true
                        screenModel.freeStyleEnabledEvent.fire(null)
                    }
                }
            } catch (e: Throwable) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    private fun hideFragmentLoading() {
        hideLoading()
    }

    fun switchShape(shape: Shape) {
        screenModel.viewModelScope.launch {
            // updateShape runs on the preview thread while loading shows. The shape-switched flag
            // and event follow only after it returns.
            showLoading()

            withContext(dispatcher) {
                previewUtils.updateShape(shape)
            }

            hideLoading()
            screenModel.setShapeSwitched(true)
            screenModel.shapeSwitchedEvent.fire(null)
        }
    }

    fun refreshPreviewState() {
        refreshLyricsList()
        // The lyric list is rebuilt before segments refresh and listeners are notified.
        previewUtils.refreshSegments(true)
        previewUtils.notifyDataChanged()
    }

    fun flushDraftUpdates() {
        previewUtils.flushDraftUpdates()
    }

    suspend fun getVoiceItem(defaultSingerId: String?): VoiceItem? {
        val onlineData = screenModel.scopedData.audio.onlineData
        val id = onlineData?.songId ?: 0
        val response = NetworkManager.request(VoiceListRequest(id), VoiceResp::class).data
        val list = response.list
        // In review mode only voices with vip_type 0 are kept. A null list gives null, and nothing
        // is filtered outside review mode.
        val filtereds = if (list != null) {
            ArrayList<VoiceItem>().apply {
                for (item in list) {
                    if (!ConfigManager.baseConfig.is_review_mode || item.vip_type == 0) {
                        add(item)
                    }
                }
            }
        } else null
        // The voice matching the default singer id wins; otherwise the first kept voice is used.
        // For [x, y, z] with default y the result is y, and with default w it is x.
        val matched = filtereds?.firstOrNull { it.singer_id == defaultSingerId }
        return matched ?: filtereds?.firstOrNull()
    }

    fun updateSongLyrics(lyricList: List<Line>) {
        // No-op.
    }

    fun onRenderSongChange() {
        screenModel.viewModelScope.launch {
            // isRendering stays up for the whole switch and the finally block clears it. Both
            // branches first drop the recording data and the rendered song.
            screenModel.isRendering.postValue(true)
            try {
                try {
                    val draft = screenModel.scopedData.draft
                    draft.recodingData = null
                    draft.renderSong = null
                    val userConfig = draft.userConfig
                    // Only isOriginalLyrics exactly true reverts to the original song. null takes
                    // the rewritten-song branch.
                    if (draft.userConfig.isOriginalLyrics == true) {
                        userConfig.recordings.clear()
                        userConfig.title = draft.songConfig.audio.title
                        userConfig.show_ai_logo = false
                        draft.title = draft.songConfig.audio.title
                        val artist = draft.songConfig.audio.artist
                        // The subtitle gets the fixed prefix and the artist text with [em]...[/em]
                        // spans removed, so "A[em]x[/em]B" becomes "AB".
                        userConfig.subtitle =
                            "演唱：" + Regex("\\[em\\][^\\[]*\\[/em\\]").replace(artist, "")
                        // The original lyric type is restored, and the lyric file is deleted
                        // before it is downloaded again, so the preview reloads the original
                        // lyrics.
                        draft.songConfig.audio.lyricsType = userConfig.originLyricsType
                        draft.songConfig.audio.lyricsSavePath.delete()
                        OnlineSongUtils.downloadLyrics(draft.songConfig.audio)
                        hideFragmentLoading()
                        previewUtils.resetPlayer()
                        previewUtils.previewDataSourceRef.setup()
                        refreshPreviewState()
                        saveDraft(null)
                        screenModel.karaokeState.fire(
                            ScoredProcessState(KaraokeProcessState.Succeeded, 1.0)
                        )
                    } else {
                        userConfig.rewritePlan?.name?.let {
                            userConfig.title = it
                            draft.title = it
                        }
                        userConfig.rewritePlan?.subtitle?.let {
                            userConfig.subtitle = it
                        }
                        // The plan's title and subtitle are applied again, then the song is
                        // rendered for the selected singer between a saved RENDERING and a saved
                        // IDLE.
                        userConfig.renderState = RenderStateUtils.RENDERING
                        userConfig.show_ai_logo = true
                        saveDraft()
                        reRenderSong(
                            userConfig.rewritePlan,
                            userConfig.singer?.singer_id,
                        )
                        userConfig.renderState = RenderStateUtils.IDLE
                        saveDraft()
                        startKaraokeTask()
                        refreshPreviewState()
                    }
                    previewUtils.selectSegment(0)
                } catch (e: Exception) {
                    e.printStackTrace()
                    handleError(e)
                    // Any Exception resets the state to IDLE and saves it.
                    screenModel.scopedData.draft.userConfig.renderState = RenderStateUtils.IDLE
                    saveDraft()
                }
            } finally {
                screenModel.isRendering.postValue(false)
            }
        }
    }

    suspend fun reRenderSong(rewritePlan: RewritePlan?, singerId: String?) {
        // Does nothing without a plan or singer, and also when the singer id is empty.
        if (rewritePlan == null || singerId == null) {
            return
        }
        try {
            if (singerId.isEmpty()) {
                return
            }
            StatUtils.logEvent("gallery_audio_render")
            val songId =
                screenModel.scopedData.draft.songConfig.audio.onlineData?.songId ?: 0
            // A plan without lyrics is sent as an empty list, and a user without an account name
            // is sent as an empty artist.
            val lyrics = rewritePlan.lyrics?.map { it.toLyricItem() } ?: emptyList()
            val artist = AccountManager.accountData?.name ?: ""
            val task =
                NetworkManager.request(
                    RenderSongSubmitRequest(
                        songId,
                        singerId,
                        artist,
                        rewritePlan.name,
                        lyrics,
                    ),
                    TaskIdResponse::class,
                ).data
            val taskId = task.task_id
            var result: RenderSong? = null
            var isFinished = false
            // Waits 5 s before each query. success_info ends the loop, but fail_info is checked
            // after it and throws, so a response carrying both counts as a failure.
            while (!isFinished) {
                delay(5000)
                val response =
                    NetworkManager.request(
                        RenderSongQueryRequest(taskId),
                        RenderSong::class,
                    ).data
                result = response
                if (response.success_info != null) {
                    isFinished = true
                }
                if (response.fail_info != null) {
                    throw BusinessException(response.fail_info?.msg)
                }
            }
            StatUtils.logEvent("gallery_audio_render_end")
            result?.let { response ->
                processRenderSong(response)
            }
        } catch (e: Throwable) {
            showMessage("出错了，请重试")
            screenModel.scopedData.draft.userConfig.renderState = RenderStateUtils.IDLE
            saveDraft()
        }
    }

    suspend fun processRenderSong(renderSong: RenderSong) {
        try {
            // The download goes to a cache file named with nanoTime. It is then copied over
            // record.aac in the draft folder, and the cache file is deleted.
            val songName = "gallery_record_${System.nanoTime()}.m4a"
            val songRecordFile = File(FileNameBuilder.cacheDir, songName)
            val songUrl = renderSong.success_info?.audio_url ?: ""
            NetworkManager.downloadAwait(songUrl, songRecordFile)
            val draft = screenModel.scopedData.draft
            val mvAudioRecodingSaveFile = File(draft.filesDir, "record.aac")
            songRecordFile.copyTo(mvAudioRecodingSaveFile, true)
            songRecordFile.delete()
            val audioPath = mvAudioRecodingSaveFile.absolutePath
            val audioUrl = renderSong.success_info?.audio_path ?: ""
            // The recording data pairs the local file path with the server audio_path.
            draft.recodingData = MVRecordingData(audioPath, audioUrl)
            draft.renderSong = renderSong
            // When the render returns KRC lyrics, the existing lyric file is deleted, the KRC file
            // is downloaded into the same path, and the lyric type is switched to match.
            renderSong.success_info?.krc_url?.let { krcUrl ->
                draft.songConfig.audio.lyricsSavePath.delete()
                NetworkManager.downloadAwait(
                    krcUrl,
                    draft.songConfig.audio.lyricsSavePath,
                )
                draft.songConfig.audio.lyricsType = LyricsType.Krc
            }
            // Each earlier recording is destroyed before the list is cleared. Download errors are
            // reported through handleError and are not rethrown.
            draft.userConfig.recordings.forEach { rec -> rec.destroy() }
            draft.userConfig.recordings.clear()
        } catch (e: Exception) {
            e.printStackTrace()
            handleError(e)
        }
    }

    fun openShareFragment() {
        launchWithLoading {
            val entity = DraftManager.loadDraftEntity(screenModel.scopedData.draft.draftId)
                ?: throw BusinessException()
            val draftId = entity.serverId ?: throw BusinessException()
            // Converts the stored duration to whole milliseconds by truncation, so 12.3456 becomes
            // 12345.
            val duration = (entity.duration * 1000).toLong()
            val draft = screenModel.scopedData.draft
            val segments = draft.userConfig.segments
            val list = ArrayList<MVUserFile>()
            for (segment in segments) {
                list.addAll(segment.files)
            }
            // Counts files across all segments that pass canFace, so a file used twice is counted
            // twice.
            val faceCount = list.count { it.canFace() }
            // A draft tied to an activity always opens the activity share page. Outside review
            // mode, a storyboard with lyrics plus at least one face file opens ShareFragment.
            // Every other case opens the gallery share page.
            if (draft.activity_id != null) {
                // Returns without opening anything when no navigator is attached.
                val screenNavigator = screenNavigator ?: return@launchWithLoading
                val arguments = ShareActivityArguments(
                    draftId,
                    duration,
                    screenModel.definition,
                    screenModel.score,
                    faceCount,
                )
                screenNavigator.openWithArguments(ShareActivityFragment::class.java, arguments)
            } else {
                if (!ConfigManager.baseConfig.is_review_mode) {
                    val storyLyrics = draft.songConfig.storyBoard?.lyrics_list
                    if (!storyLyrics.isNullOrEmpty() && faceCount > 0 && !isReviewMode) {
                        val screenNavigator = screenNavigator ?: return@launchWithLoading
                        val arguments = ShareArguments(
                            draftId,
                            duration,
                            screenModel.definition,
                            screenModel.score,
                            faceCount,
                        )
                        screenNavigator.openWithArguments(ShareFragment::class.java, arguments)
                        return@launchWithLoading
                    }
                }
                val screenNavigator = screenNavigator ?: return@launchWithLoading
                val arguments = ShareGalleryArguments(
                    draftId,
                    duration,
                    screenModel.definition,
                    screenModel.score,
                    faceCount,
                )
                screenNavigator.openWithArguments(ShareGalleryFragment::class.java, arguments)
            }
        }
    }

    suspend fun saveDraft() {
        // Turns the callback save into a suspension. The coroutine resumes once DraftManager
        // reports that the queued save is done, and the result value is ignored.
        suspendCoroutine { continuation ->
            saveDraft { continuation.resume(Unit) }
        }
    }

    fun saveDraft(callback: ((Any?) -> Unit)?) {
        // The play length is read when the save is queued, not when it runs.
        val playSeconds = previewUtils.playSeconds
        DraftManager.enqueueSaveDraft(
            screenModel.scopedData.draft,
            screenModel.scopedData.sameId,
            screenModel.scopedData.subjectId,
            playSeconds,
        ) { callback?.invoke(it) }
    }

    /**
     * Saves only when a local entity exists for the draft id. Otherwise nothing is queued and the
     * callback is never called.
     */
    suspend fun saveDraftIfExist(callback: ((Any?) -> Unit)?) {
        if (DraftManager.loadDraftEntity(screenModel.scopedData.draft.draftId) != null) {
            saveDraft(callback)
        }
    }
}
