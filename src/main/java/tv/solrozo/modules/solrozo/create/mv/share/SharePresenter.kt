/*
 * Drives the share screen of a music-video draft: it produces the final video, tracks encoding
 * progress and publishes or shares the finished work. startEncode first commits the draft for
 * server rendering and polls progress every 800 ms; for definition 0 it falls back to local
 * recording through a native recorder, whose output is then uploaded. The ShareViewModel holds the
 * shared state (encodingState, progress, recorder, upload result, cover), and a single Timer sends
 * the user back to preview if encoding takes too long. Publishing runs only after encoding has
 * succeeded, and share or submit first pass the login and phone-binding checks.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import kotlin.math.roundToInt
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import org.greenrobot.eventbus.EventBus
import app.storage.WorkPublishEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import tv.solrozo.base.BusinessException
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkBusinessException
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.network.UploadManager
import tv.solrozo.components.network.UploadRequest
import tv.solrozo.components.ui.video.player.ShareScene
import tv.solrozo.libraries.utils.ImageUtils
import tv.solrozo.libraries.utils.MD5Utils
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment
import tv.solrozo.modules.solrozo.create.choosesong.import_.AdBannerRequest
import tv.solrozo.modules.solrozo.create.choosesong.import_.AdBannerResponse
import tv.solrozo.modules.solrozo.create.choosesong.import_.AdvertiserShowPosition
import tv.solrozo.modules.solrozo.create.components.draft.DraftManager
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserRecordingFile
import tv.solrozo.modules.solrozo.create.mv.preview.ErrorDetail
import tv.solrozo.modules.solrozo.create.mv.preview.RendererError
import tv.solrozo.modules.solrozo.create.mv.preview.RendererErrorHolder
import tv.solrozo.modules.solrozo.create.mv.preview.RendererErrorType
import tv.solrozo.modules.solrozo.create.mv.utils.PreviewUtils
import tv.solrozo.renderer.android.AndroidRecorder
import tv.solrozo.renderer.android.FFMpegRecorder
import tv.solrozo.renderer.android.Recorder
import tv.solrozo.renderer.android.RecorderListener
import tv.solrozo.renderer.base.core.RenderContext
import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.base.FileNameBuilder

/**
 * Acts as the recorder's listener, so local encoding reports progress and completion back through
 * onRecordProgress and onRecordFinished.
 */
class SharePresenter : BasePresenter(), RecorderListener {
    /**
     * Casts the base viewModel on each access; any other view-model type throws a
     * ClassCastException here.
     */
    val screenModel: ShareViewModel get() = viewModel as ShareViewModel

    /**
     * Only one timeout timer exists at a time; startTimeout cancels the previous one before
     * creating a new one.
     */
    private var timer: Timer? = null
    /**
     * Set in onCreate; any method that uses it before then throws an uninitialized-property
     * exception.
     */
    internal lateinit var previewUtils: PreviewUtils

    // Guards waiting for the recorder to report that it has finished after a cancel
    private val lock = Object()

    /**
     * When AccountManager.checkPhone(1) returns true, the action runs at once; otherwise the
     * navigator's gate asks for phone verification and the action runs only if it reports success.
     * If there is no gate, nothing runs.
     */
    private fun checkBindPhone(onBindPhone: () -> Unit) {
        screenModel.viewModelScope.launch {
            showLoading()
            try {
                if (AccountManager.checkPhone(1)) {
                    onBindPhone()
                } else {
                    val loginGate = screenNavigator?.transitionGate
                    if (loginGate != null) {
                        // With no navigator or gate this branch does nothing, so the action is
                        // silently dropped.
                        loginGate.verifyPhone { bound ->
                            if (bound) onBindPhone()
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any failure, including one thrown by onBindPhone itself, goes to handleError,
                // and finally always hides the loading indicator.
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * The action proceeds when the gate is missing or reports a bound phone; only an explicit
     * false from isPhoneBound triggers verification.
     */
    private fun checkLogin(onLoggedIn: () -> Unit) {
        val login = screenNavigator?.transitionGate
        if (login?.isPhoneBound() == false) {
            login.verifyPhone { loggedIn ->
                if (loggedIn) onLoggedIn()
            }
            return
        }

        onLoggedIn()
    }

    /**
     * Runs the two checks in sequence, so onSuccess needs both the login gate and the
     * phone-binding check to pass.
     */
    private fun checkLoginAndBindPhone(onSuccess: () -> Unit) {
        checkLogin {
            checkBindPhone { onSuccess() }
        }
    }

    /**
     * Synchronized so that onDestroy and startRecording cannot destroy the same native object
     * twice; clearing the field makes a second call a no-op.
     */
    @Synchronized
    private fun releaseNativeObject() {
        val model = screenModel
        val nativeObject: NativeObject? = model.recorder
        nativeObject?.__destroy__()
        model.recorder = null
    }

    /**
     * A cover that is already cached counts as success and is reported with a null message;
     * otherwise the callback receives the task's error message, or null.
     */
    internal fun getCover(workUri: Uri, callback: (message: String?) -> Unit) {
        val model = screenModel
        if (model.cover != null) {
            callback(null)
            return
        }

        screenModel.viewModelScope.launch {
            GetCoverTask({ callback(it?.message) }, workUri, this@SharePresenter).run()
        }
    }

    /**
     * Schedules the next poll 800 ms later, and the chain stops once the lifecycle is destroyed,
     * so polling never outlives the screen.
     */
    @Synchronized
    private fun nextQueryProgress() {
        screenModel.viewModelScope.launch {
            delay(800)
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) return@launch
            queryProgress()
        }
    }

    /**
     * Posts a scene error carrying the failing video path and description when fail_info is
     * present, or an Unknown error otherwise, then stops the timeout and marks encoding as Failed.
     */
    private fun handleQueryFailure(data: QueryRenderWorkResponse) {
        val model = screenModel
        val info = data.fail_info
        if (info != null) EventBus.getDefault()
            .post(
                RendererErrorHolder(
                    RendererError(
                        RendererErrorType.Scene,
                        ErrorDetail(info.video_path, info.describe)
                    )
                )
            )
        else EventBus.getDefault()
            .post(RendererErrorHolder(RendererError(RendererErrorType.Unknown, null)))
        stopTimeout()
        model.encodingState.postValue(EncodingState.Failed)
    }

    /**
     * Registers the first user recording with the server and returns its video id, which
     * publishing sends along as the sing id.
     */
    private suspend fun saveSing(
        draftId: Int,
        mvUserRecordingFile: MVUserRecordingFile
    ): Int {
        // Missing upload paths are sent as empty strings rather than null.
        val audioUrl = mvUserRecordingFile.file.uploadPath ?: ""
        val coverUrl = mvUserRecordingFile.file.uploadLogoPath ?: ""
        val noiseAudioUrl = mvUserRecordingFile.noiseAudioFile.uploadPath ?: ""
        val denoiseAudioUrl = mvUserRecordingFile.denoiseAudioFile?.uploadPath ?: ""
        // The offset is scaled by 1000, so a recordingOffset of 2 is sent as 2000.
        val offset = 1000 * mvUserRecordingFile.recordingOffset
        val earPhone = mvUserRecordingFile.data.earphone
        // Without a denoised file, its volume ratio is sent as 0.0.
        val denoise = mvUserRecordingFile.data.denoise_audio_file?.volumeRatio ?: 0.0
        val audio = mvUserRecordingFile.data.audio_file.volumeRatio
        val body = SingPushRequestBody(
            draftId,
            audioUrl,
            coverUrl,
            noiseAudioUrl,
            denoiseAudioUrl,
            offset,
            2,
            earPhone,
            audio,
            denoise
        )

        return NetworkManager.request(SingPushRequest(body), SingPushResponse::class).data.video_id
    }

    /**
     * Publishes the work at most once: publishedWorkId holds the returned work id and short-circuits
     * later calls, such as share after submit.
     */
    internal suspend fun saveWorkIfNecessary() {
        val model = screenModel
        // Encoding must have reached Succeed and produced uploadData; otherwise a
        // BusinessException stops publishing.
        if (model.encodingState.value != EncodingState.Succeed) throw BusinessException("还没生成完")
        if (model.publishedWorkId != null) return
        val videoInfo = model.uploadData ?: throw BusinessException("还没生成完")
        // A generated cover bitmap is uploaded and its key is used; without one, the
        // server-supplied logoPath is used, or an empty string.
        val coverUrl = if (model.cover == null) model.logoPath ?: "" else uploadCover(model.cover)

        // A sing record is created only when the draft has recordings, and 0 is sent as the sing
        // id otherwise.
        val singId: Int? =
            if (previewUtils.hasRecordings()) saveSing(
                model.arguments.serverDraftId,
                previewUtils.getFirstRecording()
            )
            else null

        // The watermark start time is computed on the Default dispatcher to keep that work off the
        // main thread.
        val watermarkStartSeconds = withContext(Dispatchers.Default) {
            WatermarkStartSecondsTask(this@SharePresenter).run()
        }

        val filter = previewUtils.getFillMethod()

        // Face files with a scene id and logo contribute face scenes, in segment order.
        val faceScenes = model.mvDraftScopedData.draft.userConfig.segments
            .flatMap(FaceScenesFilesMapper)
            .filter(FaceFileFilter)
            .map(FaceSceneMapper)
            .filter(FaceSceneFilter)

        val body = PushWorkRequestBody(
            model.arguments.serverDraftId,
            previewUtils.getDisplayTitle(),
            coverUrl,
            videoInfo.workPath,
            videoInfo.workMd5,
            videoInfo.duration,
            videoInfo.width,
            videoInfo.height,
            "",
            model.shareText,
            0,
            0,
            videoInfo.fileSize,
            model.arguments.score,
            watermarkStartSeconds,
            false,
            singId ?: 0,
            model.isPrivate,
            filter.index,
            0,
            model.allowCopy,
            if (previewUtils.draft.editWorkId == null) 0 else 1,
            RenderContext.version,
            false,
            faceScenes
        )
        val data = NetworkManager.request(PushWorkRequest(body), PushWorkResponse::class).data
        // Stored before the event and the draft update, so a later share or submit call returns
        // early at the publishedWorkId check.
        model.publishedWorkId = data.work_id
        EventBus.getDefault()
            .post(WorkPublishEvent(previewUtils.hasRecordings(), data.flower_number))
        DraftManager.publishDraft(previewUtils.draft)
    }

    /**
     * The task runs on the Timer's own thread and sends the user back to preview if the fragment
     * still exists. Delays below 60000 ms are raised to 60000.
     */
    @Synchronized
    private fun startTimeout(timeout: Long) {
        cancelTimer()
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    val fragment = fragmentOrNull as? ShareFragment
                    fragment?.backToPreview()
                }
            }, timeout.coerceAtLeast(1000 * 60L))
        }
    }

    @Synchronized
    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Returns true only when the render commit succeeds and the timeout and Server state are set;
     * a failing request returns false and lets startEncode choose a fallback.
     */
    private suspend fun tryServerEncoding(): Boolean {
        val model = screenModel
        return try {
            NetworkManager.request(
                RenderCommitRequest(
                    model.arguments.serverDraftId,
                    model.mvDraftScopedData.draft.userConfig.recordings.isNotEmpty(),
                    model.arguments.definition,
                    model.mvDraftScopedData.draft.shape.index
                ), EmptyModel::class
            )
            try {
                val duration = model.arguments.duration
                val delay = duration * 2
                // The timeout is twice the duration, e.g. a duration of 45000 gives 90000; the
                // timeout is at least 1000 * 60L.
                startTimeout(delay.coerceAtLeast(1000 * 60L))
                model.encodingState.postValue(EncodingState.Server)
                true
            } catch (e: Throwable) {
                false
            }
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Compresses the bitmap as a JPEG at quality 90 into a uniquely named cache file, then uploads
     * it under a key built from the logo path and the file's truncated MD5. The same image
     * therefore maps to the same key.
     */
    private suspend fun uploadCover(cover: Bitmap?): String {
        if (cover == null) return ""
        val file =
            File(FileNameBuilder.cacheDir, UUID.randomUUID().toString() + ".jpg")
        ImageUtils.saveBitmapSuspend(cover, file, 90, Bitmap.CompressFormat.JPEG)
        val md5 = MD5Utils.getTruncateMD5StringSuspend(file)
        val key = FileNameBuilder.buildPath(
            ConfigManager.baseConfig.path.logo_path, md5, "jpg"
        )
        UploadManager.uploadQiniu(UploadRequest(key, file.absolutePath))
        return key
    }

    /**
     * Uploads the locally recorded video under a key built from its MD5 and extension, and reports
     * upload progress through ProgressCollector.
     */
    private fun uploadVideoFile() {
        screenModel.viewModelScope.launch {
            try {
                val file = File(previewUtils.arguments.output.value)
                val md5 = MD5Utils.getTruncateMD5StringSuspend(file)
                val key = FileNameBuilder.buildPath(
                    ConfigManager.baseConfig.path.work_sd,
                    md5,
                    file.extension
                )
                val uploadRequest = UploadRequest(key, file.absolutePath)

                UploadManager.uploadFlowQiniu(uploadRequest)
                    .flowOn(Dispatchers.IO)
                    .onCompletion { e -> onUploadVideoFileResult(file, key, md5, e) }
                    .catch { }
                    .collect(ProgressCollector(this@SharePresenter))
            } catch (e: Throwable) {
                // Only failures raised before or outside the flow, such as hashing the file, end
                // up here.
                screenModel.encodingState.postValue(EncodingState.Failed)
            }
        }
    }

    /**
     * Cancels only while local recording is running; the outcome arrives later through
     * onRecordFinished with status 2.
     */
    fun cancelRecording() {
        val model = screenModel
        val recorder = model.recorder
        if (recorder != null && model.encodingState.value == EncodingState.Local) {
            recorder.cancel()
        }
    }

    /**
     * Blocks the caller until onRecordFinished notifies the lock. Because cancel is called while
     * the monitor is held, a finish reported from another thread waits for wait() to release the
     * monitor, so the notification is not lost.
     */
    fun cancelRecordingAndWait() {
        val model = screenModel
        val recorder = model.recorder
        if (recorder != null && model.encodingState.value == EncodingState.Local) {
            synchronized(lock) {
                recorder.cancel()
                try {
                    lock.wait()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Loads the banners for the Rendering position; a failure is only logged and leaves adBanners
     * unchanged.
     */
    fun getAdConfig() {
        screenModel.viewModelScope.launch {
            try {
                NetworkManager.request(
                    AdBannerRequest(AdvertiserShowPosition.Rendering),
                    AdBannerResponse::class
                ).data.let {
                    screenModel.adBanners.postValue(it.list)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Polls the server render status and chooses between three outcomes: failure status, finished
     * result, or progress followed by another poll.
     */
    fun queryProgress() {
        val model = screenModel
        val request = CancelRenderRequest(model.arguments.serverDraftId)
        NetworkManager.request(
            request,
            QueryRenderWorkResponse::class
        ) { result ->
            try {
                val response = result.getOrThrow().data
                // A status of 501 is treated as a render failure and ends polling.
                if (response.status == 501) {
                    handleQueryFailure(response)
                    return@request
                }
                val successInfo = response.success_info
                if (successInfo != null) {
                    stopTimeout()
                    val uri = Uri.parse(successInfo.url)
                    val shareModel = screenModel
                    shareModel.uploadData = ShareMaterial(
                        uri,
                        successInfo.url,
                        successInfo.duration,
                        successInfo.width,
                        successInfo.height,
                        successInfo.size,
                        successInfo.scene_path,
                        successInfo.scene_md5,
                        successInfo.face_describe
                    )
                    shareModel.logoPath = successInfo.logo_path
                    // A server-provided logo path completes encoding immediately; otherwise the
                    // cover has to be extracted from the video first, and success depends on that
                    // step.
                    if (!shareModel.logoPath.isNullOrEmpty()) {
                        shareModel.encodingState.postValue(EncodingState.Succeed)
                    } else {
                        getCover(uri) { message ->
                            shareModel.encodingState.postValue(
                                if (message == null) EncodingState.Succeed else EncodingState.Failed
                            )
                        }
                    }
                } else {
                    val shareModel = screenModel
                    val current = shareModel.progress.value ?: 0
                    // Server progress is a fraction, so 0.456 becomes 45, and the value is posted
                    // only when it is higher than the current one so the bar never moves
                    // backwards.
                    val progress = (response.progress * 100).toInt()
                    if (progress > current) shareModel.progress.postValue(progress)
                    nextQueryProgress()
                }
            } catch (e: NetworkBusinessException) {
                stopTimeout()
                screenModel.encodingState.postValue(EncodingState.Failed)
            } catch (e: Throwable) {
                nextQueryProgress()
            }
        }
    }

    fun sendAdClickEvent(id: Int) {
        screenModel.viewModelScope.launch {
            SendAdClickTask(id).run()
        }
    }

    /**
     * Runs ShareTask with a loading indicator, but only after the login and phone checks pass.
     */
    fun share(shareScene: ShareScene) {
        checkLoginAndBindPhone {
            launchWithLoading { ShareTask(this@SharePresenter, shareScene).run() }
        }
    }

    /**
     * Encoding starts only from the None state, and setting Starting synchronously keeps repeated
     * calls from launching a second encode.
     */
    fun startEncode() {
        screenModel.viewModelScope.launch startTask@{
            val model = screenModel
            if (model.encodingState.value != EncodingState.None) return@startTask
            model.encodingState.value = EncodingState.Starting
            val serverResult = tryServerEncoding()
            // For definition 0, a failed server commit falls back to local recording, and Failed
            // is posted only if both fail; any other definition has no local fallback.
            if (model.arguments.definition == 0) {
                if (serverResult) return@startTask
                if (startRecording()) return@startTask
                model.encodingState.postValue(EncodingState.Failed)
            } else {
                if (serverResult) return@startTask
                model.encodingState.postValue(EncodingState.Failed)
            }
        }
    }

    @Synchronized
    fun stopTimeout() = cancelTimer()

    /**
     * The draft data is taken from the scope of ChooseLyricsFragment, and previewUtils is built
     * from it, so both exist before any encoding call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenModel.mvDraftScopedData =
            getScopedData(ChooseLyricsFragment::class.java, MVDraftScopedData::class.java) as MVDraftScopedData

        previewUtils = PreviewUtils(screenModel.mvDraftScopedData)
    }

    fun submit(callback: (() -> Unit)? = null) {
        checkLoginAndBindPhone {
            launchWithLoading { submitAfterSave(callback) }
        }
    }

    /**
     * Releases the native recorder and drops the cover bitmap so neither is held after the screen
     * is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseNativeObject()
        screenModel.cover = null
    }

    /**
     * Status 0 starts the upload, 1 deletes the output and fails, and 2 deletes the output and
     * marks the work Cancelled. Any other status changes nothing, but waiters in
     * cancelRecordingAndWait are woken in every case.
     */
    override fun onRecordFinished(recorder: Recorder, status: Int) {
        cancelTimer()
        val output = previewUtils.arguments.output.value
        val file = File(output)

        val model = screenModel
        when (status) {
            0 -> uploadVideoFile()
            1 -> {
                file.delete()
                model.encodingState.postValue(EncodingState.Failed)
            }

            2 -> {
                file.delete()
                model.encodingState.postValue(EncodingState.Cancelled)
            }
        }

        synchronized(lock) {
            lock.notifyAll()
        }
    }

    override fun onRecordProgress(recorder: Recorder, currentFrameIndex: Int, totalFrameCount: Int) {
        val model = screenModel
        val current = model.progress.value ?: 0
        // Local encoding fills only the first 80 percent, so frame 50 of 100 gives 0.5 × 0.8 × 100
        // = 40.
        val progress = ((currentFrameIndex.toDouble() / totalFrameCount.toDouble()) * 0.8 * 100).roundToInt()
        if (progress > current) model.progress.postValue(progress)
    }

    /**
     * Replaces any previous native recorder, applies the create configuration and makes sure the
     * output directory exists before starting. It returns false if any step throws.
     */
    fun startRecording(): Boolean {
        return try {
            releaseNativeObject()

            previewUtils.applyCreateConfig()

            val file = File(previewUtils.arguments.output.value).parentFile
            if (file?.exists() == false) file.mkdirs()

            // An encode device type of 0 selects FFMpegRecorder; every other type uses
            // AndroidRecorder.
            val recorder =
                if (previewUtils.arguments.encodeDevice.value.type == 0) FFMpegRecorder().init(
                    previewUtils.renderContext
                )
                else AndroidRecorder().init(previewUtils.renderContext)
            val model = screenModel
            model.recorder = recorder
            recorder.setListener(this)
            recorder.start()
            // The timeout is three times the duration, so 30000 gives 90000, and 10000 gives
            // 30000, which startTimeout raises to 60000.
            startTimeout(model.arguments.duration * 3)
            model.encodingState.postValue(EncodingState.Local)
            true
        } catch (e: Throwable) {
            false
        }
    }
}
