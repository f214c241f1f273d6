package tv.solrozo.modules.solrozo.create.mv.share

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.storage.WorkPublishEvent
import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BusinessException
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkBusinessException
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.network.UploadManager
import tv.solrozo.components.network.UploadRequest
import tv.solrozo.libraries.utils.ImageUtils
import tv.solrozo.libraries.utils.MD5Utils
import tv.solrozo.modules.solrozo.SolrozoConfig
import tv.solrozo.modules.solrozo.SolrozoModule
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment
import tv.solrozo.modules.solrozo.create.choosesong.import_.AdBannerRequest
import tv.solrozo.modules.solrozo.create.choosesong.import_.AdBannerResponse
import tv.solrozo.modules.solrozo.create.choosesong.import_.AdClickRequest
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
import tv.solrozo.base.FileNameBuilder

/**
 * 活动作品的生成页：服务器或本地生成、上传、发布到活动，再分享
 */
class ShareActivityPresenter : BasePresenter(), RecorderListener {
    private val lock = Object()

    private var timeoutTimer: Timer? = null

    internal lateinit var previewUtils: PreviewUtils

    val screenModel: ShareActivityViewModel
        get() = viewModel as ShareActivityViewModel

    private val screenArguments: ShareActivityArguments
        get() = screenModel.arguments

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenModel.mvDraftScopedData =
            getScopedData(ChooseLyricsFragment::class.java, MVDraftScopedData::class.java) as MVDraftScopedData
        previewUtils = PreviewUtils(screenModel.mvDraftScopedData)
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseNativeObject()
        screenModel.coverBitmap = null
    }

    @Synchronized
    private fun releaseNativeObject() {
        screenModel.recorder?.__destroy__()
        screenModel.recorder = null
    }

    @Synchronized
    private fun startTimeoutTimer(timeout: Long) {
        cancelTimeoutTimer()
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                (fragmentOrNull as? ShareActivityFragment)?.backToPreviewWhenResumed()
            }
        }, timeout.coerceAtLeast(60000L))
        timeoutTimer = timer
    }

    @Synchronized
    private fun cancelTimeoutTimer() {
        timeoutTimer?.cancel()
        timeoutTimer = null
    }

    private fun checkLogin(onLoggedIn: () -> Unit) {
        val loginGate = screenNavigator?.transitionGate
        if (loginGate != null && !loginGate.isPhoneBound()) {
            loginGate.verifyPhone { ok -> if (ok) onLoggedIn.invoke() }
            return
        }
        onLoggedIn.invoke()
    }

    private fun checkBindPhone(onBindPhone: () -> Unit) {
        screenModel.viewModelScope.launch {
            showLoading()
            try {
                if (AccountManager.checkPhone(1)) {
                    onBindPhone.invoke()
                } else {
                    val loginGate = screenNavigator?.transitionGate ?: return@launch
                    loginGate.verifyPhone { ok ->
                        if (ok) onBindPhone.invoke()
                    }
                }
            } catch (e: Throwable) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    private fun checkLoginAndBindPhone(onSuccess: () -> Unit) {
        checkLogin {
            checkBindPhone {
                onSuccess.invoke()
            }
        }
    }

    /* 生成 */

    fun startEncode() {
        screenModel.viewModelScope.launch {
            if (screenModel.encodingState.value != EncodingState.None) {
                return@launch
            }
            screenModel.encodingState.value = EncodingState.Starting
            // A nonzero definition, or the app-wide flag, encodes on the server only; otherwise a
            // refused server request falls back to the local recorder.
            if (screenArguments.definition != 0 || BaseApplication.instance.useServerEncoding()) {
                if (!tryServerEncoding()) {
                    screenModel.encodingState.postValue(EncodingState.Failed)
                }
            } else if (!tryServerEncoding() && !startRecording()) {
                screenModel.encodingState.postValue(EncodingState.Failed)
            }
        }
    }

    private suspend fun tryServerEncoding(): Boolean {
        return try {
            NetworkManager.request(
                RenderCommitRequest(
                    screenArguments.serverDraftId,
                    screenModel.mvDraftScopedData.draft.userConfig.recordings.isNotEmpty(),
                    screenArguments.definition,
                    screenModel.mvDraftScopedData.draft.shape.index
                ), EmptyModel::class
            )
            // The server gets twice the work duration, never less than 60 s.
            startTimeoutTimer(screenArguments.duration * 2L)
            screenModel.encodingState.postValue(EncodingState.Server)
            true
        } catch (e: Throwable) {
            if (e is NetworkBusinessException && e.code == 400) {
                handleError(e)
            }
            false
        }
    }

    fun startRecording(): Boolean {
        try {
            releaseNativeObject()
            previewUtils.applyCreateConfig()
            val outputFile = File(previewUtils.arguments.output.value)
            outputFile.parentFile?.mkdirs()
            // Encode device type 0 selects the FFmpeg recorder, any other the Android recorder.
            val recorder = if (previewUtils.arguments.encodeDevice.value.type == 0) {
                FFMpegRecorder().init(previewUtils.renderContext)
            } else {
                AndroidRecorder().init(previewUtils.renderContext)
            }
            screenModel.recorder = recorder
            recorder.setListener(this)
            recorder.start()
            // Local encoding gets three times the work duration.
            startTimeoutTimer(screenArguments.duration * 3L)
            screenModel.encodingState.postValue(EncodingState.Local)
            return true
        } catch (e: Throwable) {
            return false
        }
    }

    fun cancelRecording() {
        val recorder = screenModel.recorder
        if (recorder != null && screenModel.encodingState.value == EncodingState.Local) {
            recorder.cancel()
        }
    }

    /**
     * Blocks until onRecordFinished wakes the lock; only entered while encoding is Local.
     */
    fun cancelRecordingAndWait() {
        val recorder = screenModel.recorder
        if (recorder != null && screenModel.encodingState.value == EncodingState.Local) {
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

    override fun onRecordFinished(recorder: Recorder, status: Int) {
        cancelTimeoutTimer()
        val outputFile = File(previewUtils.arguments.output.value)
        when (status) {
            0 -> uploadVideoFile()
            1 -> {
                outputFile.delete()
                screenModel.encodingState.postValue(EncodingState.Failed)
            }
            2 -> {
                outputFile.delete()
                screenModel.encodingState.postValue(EncodingState.Cancelled)
            }
        }
        synchronized(lock) {
            lock.notifyAll()
        }
    }

    override fun onRecordProgress(recorder: Recorder, currentFrameIndex: Int, totalFrameCount: Int) {
        // Local encoding fills the first 80% of the bar, the upload the rest.
        val last = screenModel.uploadProgress.value ?: 0
        val progress = (currentFrameIndex.toDouble() / totalFrameCount * 0.8 * 100).roundToInt()
        if (progress > last) {
            screenModel.uploadProgress.postValue(progress)
        }
    }

    private fun uploadVideoFile() {
        screenModel.viewModelScope.launch {
            try {
                val file = File(previewUtils.arguments.output.value)
                val md5 = MD5Utils.getTruncateMD5StringSuspend(file)
                val targetPath = FileNameBuilder.buildPath(ConfigManager.baseConfig.path.work_sd, md5, file.extension)
                UploadManager.uploadFlowQiniu(UploadRequest(targetPath, file.absolutePath))
                    .flowOn(Dispatchers.IO)
                    .onCompletion { UploadErrorHandler(file, this@ShareActivityPresenter, targetPath, md5)(this, it) }
                    .catch { UploadFailureHandler(this@ShareActivityPresenter)(this, it) }
                    .collect(UploadProgressCollector(this@ShareActivityPresenter))
            } catch (e: Throwable) {
                screenModel.encodingState.postValue(EncodingState.Failed)
            }
        }
    }

    /// 查询服务器渲染进度
    fun queryProgress() {
        NetworkManager.request(CancelRenderRequest(screenArguments.serverDraftId), QueryRenderWorkResponse::class) { result ->
            try {
                val body = result.getOrThrow().data
                val success = body.success_info
                if (body.status == 501) {
                    onQueryRenderFailed(body)
                } else if (success != null) {
                    cancelTimeoutTimer()
                    val uri = Uri.parse(success.url)
                    screenModel.encodedVideo = ShareMaterial(
                        uri,
                        success.url,
                        success.duration,
                        success.width,
                        success.height,
                        success.size,
                        success.scene_path,
                        success.scene_md5,
                        success.logo_path
                    )
                    screenModel.logoPath = success.logo_path
                    // Without a server-side cover a frame is taken from the video first.
                    if (success.logo_path.isEmpty()) {
                        callGetCover(uri, QueryProgressCallback(this))
                    } else {
                        screenModel.encodingState.postValue(EncodingState.Succeed)
                    }
                } else {
                    // The server reports a fraction: 0.42 becomes 42.
                    val progress = (body.progress * 100).toInt()
                    if (progress > (screenModel.uploadProgress.value ?: 0)) {
                        screenModel.uploadProgress.postValue(progress)
                    }
                    nextQueryProgress()
                }
            } catch (e: NetworkBusinessException) {
                cancelTimeoutTimer()
                screenModel.encodingState.postValue(EncodingState.Failed)
            } catch (e: Throwable) {
                nextQueryProgress()
            }
        }
    }

    private fun nextQueryProgress() {
        screenModel.viewModelScope.launch {
            delay(800)
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return@launch
            }
            queryProgress()
        }
    }

    private fun onQueryRenderFailed(data: QueryRenderWorkResponse) {
        val failInfo = data.fail_info
        val error = if (failInfo != null) {
            RendererError(RendererErrorType.Scene, ErrorDetail(failInfo.video_path, failInfo.describe))
        } else {
            RendererError(RendererErrorType.Unknown, null)
        }
        EventBus.getDefault().post(RendererErrorHolder(error))
        cancelTimeoutTimer()
        screenModel.encodingState.postValue(EncodingState.Failed)
    }

    /* 封面 */

    fun callGetCover(workUri: Uri, callback: (Throwable?) -> Unit) {
        if (screenModel.coverBitmap != null) {
            callback(null)
            return
        }
        screenModel.viewModelScope.launch {
            getCover(callback, workUri)
        }
    }

    private suspend fun uploadCover(cover: Bitmap): String {
        val coverFile = File(FileNameBuilder.cacheDir, UUID.randomUUID().toString() + ".jpg")
        ImageUtils.saveBitmapSuspend(cover, coverFile, 90, Bitmap.CompressFormat.JPEG)
        val coverMd5 = MD5Utils.getTruncateMD5StringSuspend(coverFile)
        val coverUrl = FileNameBuilder.buildPath(ConfigManager.baseConfig.path.logo_path, coverMd5, "jpg")
        UploadManager.uploadQiniu(UploadRequest(coverUrl, coverFile.absolutePath))
        return coverUrl
    }

    /* 发布 */

    private suspend fun saveSing(draftId: Int, userRecordingFile: MVUserRecordingFile): Int {
        val requestBody = SingPushRequestBody(
            draft_id = draftId,
            path = userRecordingFile.file.uploadPath ?: "",
            logo_path = userRecordingFile.file.uploadLogoPath ?: "",
            noise_path = userRecordingFile.noiseAudioFile.uploadPath ?: "",
            denoise_path = userRecordingFile.denoiseAudioFile?.uploadPath ?: "",
            offset = 1000L * userRecordingFile.recordingOffset,
            record = 2,
            earphone = userRecordingFile.data.earphone,
            noiseVolumeRatio = userRecordingFile.data.audio_file.volumeRatio,
            denoiseVolumeRatio = userRecordingFile.data.denoise_audio_file?.volumeRatio ?: 0.0
        )
        return NetworkManager.request(SingPushRequest(requestBody), SingPushResponse::class).data.video_id
    }

    /**
     * Publishes the work to its activity at most once: publishedWorkId holds the returned work id and
     * short-circuits later calls.
     */
    suspend fun callSaveWorkIfNecessary() {
        if (screenModel.encodingState.value != EncodingState.Succeed) {
            throw BusinessException("还没生成完")
        }
        if (screenModel.publishedWorkId != null) {
            return
        }
        val encodedVideo = screenModel.encodedVideo ?: throw BusinessException("还没生成完")
        val cover = screenModel.coverBitmap
        val coverUrl = if (cover == null) screenModel.logoPath ?: "" else uploadCover(cover)
        val singId = if (previewUtils.hasRecordings()) {
            saveSing(screenArguments.serverDraftId, previewUtils.getFirstRecording())
        } else {
            null
        }
        val watermarkStartSeconds = withContext(Dispatchers.Default) {
            watermarkStartSeconds()
        }
        val draft = screenModel.mvDraftScopedData.draft
        val faceScenes = draft.userConfig.segments
            .flatMap(FaceScenesFilesMapper)
            .filter(FaceFileFilter)
            .map(FaceSceneMapper)
            .filter(FaceSceneFilter)
        val requestBody = PushWorkRequestBody(
            draft_id = screenArguments.serverDraftId,
            name = previewUtils.getDisplayTitle(),
            logo_path = coverUrl,
            scene_path = encodedVideo.workPath,
            scene_md5 = encodedVideo.workMd5,
            duration = encodedVideo.duration,
            width = encodedVideo.width,
            height = encodedVideo.height,
            location_id = "",
            scene_text = screenModel.description,
            scene_integral = 0,
            scene_gold = 0,
            size = encodedVideo.fileSize,
            score = screenArguments.score,
            logo_time = watermarkStartSeconds,
            allow_sing = false,
            video_id = singId ?: 0,
            is_hide = false,
            add_video_status = previewUtils.getFillMethod().index,
            is_pip = 0,
            is_edit = if (previewUtils.draft.editWorkId != null) 1 else 0,
            render_version = RenderContext.version,
            is_chat = false,
            face_scenes = faceScenes,
            activity_id = draft.activity_id
        )
        val response = NetworkManager.request(PushWorkRequest(requestBody), PushWorkResponse::class)
        screenModel.publishedWorkId = response.data.work_id
        EventBus.getDefault().post(WorkPublishEvent(previewUtils.hasRecordings(), response.data.flower_number))
        DraftManager.publishDraft(previewUtils.draft)
    }

    fun submit(callback: (() -> Unit)? = null) {
        checkLoginAndBindPhone {
            launchWithLoading {
                showLoading()
                try {
                    SubmitAction(this@ShareActivityPresenter, callback).invoke()
                } finally {
                    screenModel.mvDraftScopedData.clearCache()
                    hideLoading()
                }
            }
        }
    }

    /* 分享 */

    fun shareSessionCallback(): (Throwable?) -> Unit = ShareActivityErrorCallback(this)

    fun shareTimelineCallback(): (Throwable?) -> Unit = ShareActivityErrorCallback(this)

    fun shareDouyinCallback(): (Throwable?) -> Unit = ShareActivityErrorCallback(this)

    fun shareKsCallback(): (Throwable?) -> Unit = ShareActivityErrorCallback(this)

    /**
     * A failed share leaves the preview flag so the screen stays open for another try.
     */
    fun handleShareError(e: Throwable) {
        screenModel.previewing = false
        handleError(e)
    }

    /* 广告 */

    fun loadAdConfig() {
        screenModel.viewModelScope.launch {
            try {
                val response = NetworkManager.request(
                    AdBannerRequest(AdvertiserShowPosition.Rendering),
                    AdBannerResponse::class
                )
                screenModel.adBanners.postValue(response.data.list)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun sendAdClickEvent(id: Int) {
        NetworkManager.request(
            AdClickRequest(id, AdvertiserShowPosition.Rendering.position),
            EmptyModel::class,
            AdClickResultIgnorer
        )
    }
}
