/*
 * Drives the screen shown after an MV draft is edited: it encodes the video, tracks progress and
 * state, and publishes or shares the finished work. startEncode first asks the server to render
 * (RenderCommitRequest) and, when local encoding is allowed, falls back to a native FFMpegRecorder
 * or AndroidRecorder whose callbacks arrive through RecorderListener. queryProgress polls server
 * render status, and a local recording ends in a video upload. Both paths report through
 * screenModel.encodingState and progressLiveData. A single Timer returns the fragment to preview
 * if encoding runs too long. submit and share pass login and phone-binding gates, then
 * saveWorkIfNecessary pushes the work at most once per screen model.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.util2.ToastHelper
import org.greenrobot.eventbus.EventBus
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
import tv.solrozo.components.ui.video.player.ShareScene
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

class ShareGalleryPresenter : BasePresenter(), RecorderListener {
    private val lock = Object()

    /**
     * At most one pending timeout; every start cancels the previous timer first.
     */
    private var timeoutTimer: Timer? = null

    /**
     * Set in onCreate from the draft scoped data, so every method that touches it must run after
     * onCreate.
     */
    internal lateinit var previewUtils: PreviewUtils

    internal val screenModel: ShareGalleryViewModel
        get() = viewModel as ShareGalleryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Takes the draft data shared under the ChooseLyricsFragment scope; the cast throws if
        // that scope holds a different type.
        screenModel.mvDraftScopedData =
            getScopedData(ChooseLyricsFragment::class.java, MVDraftScopedData::class.java) as MVDraftScopedData
        previewUtils = PreviewUtils(screenModel.mvDraftScopedData)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the native recorder and drops the cached cover frame so neither outlives the
        // screen.
        releaseNativeObject()
        screenModel.thumbnail = null
    }

    @Synchronized
    private fun releaseNativeObject() {
        // Destroys the native recorder before dropping the reference; startRecorder calls this
        // first so an old recorder is never left running.
        screenModel.recorder?.__destroy__()
        screenModel.recorder = null
    }

    @Synchronized
    private fun startTimeoutTimer(timeout: Long) {
        // Cancelling first keeps only the newest deadline alive.
        cancelTimeoutTimer()

        val timer = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                // Runs on the Timer's own thread; it does nothing if the fragment is already
                // detached or of another type.
                val fragment = fragmentOrNull as? ShareGalleryFragment
                fragment?.backToPreview()
            }
        }

        // Any timeout under one minute is raised to 60000 ms, so a 20000 ms request still waits a
        // full minute.
        timer.schedule(timerTask, timeout.coerceAtLeast(60000L))

        timeoutTimer = timer
    }

    @Synchronized
    fun stopTimeoutTimer() {
        cancelTimeoutTimer()
    }

    @Synchronized
    private fun cancelTimeoutTimer() {
        timeoutTimer?.cancel()
        timeoutTimer = null
    }

    private fun checkLogin(onLoggedIn: () -> Unit) {
        // With no navigator or gate the action runs directly. Otherwise it runs only after
        // verifyPhone reports success.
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
                // A true result runs the action at once; otherwise phone verification must succeed
                // first.
                if (AccountManager.checkPhone(1)) {
                    onBindPhone.invoke()
                } else {
                    // With no gate the coroutine ends without calling the action; the finally
                    // block still hides the loading view.
                    val loginGate = screenNavigator?.transitionGate ?: return@launch
                    loginGate.verifyPhone { ok ->
                        if (ok) onBindPhone.invoke()
                    }
                }
            } catch (e: Throwable) {
                // Any failure of the check goes to handleError and the action is not run.
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Runs the two gates in order, so onSuccess needs both a passed login check and a confirmed
     * phone binding.
     */
    private fun checkLoginAndBindPhone(onSuccess: () -> Unit) {
        checkLogin {
            checkBindPhone {
                onSuccess.invoke()
            }
        }
    }

    fun submit(callback: (() -> Unit)? = null) {
        checkLoginAndBindPhone {
            launchWithLoading {
                //尝试保存文件
                showLoading()
                try {
                    // The draft cache is cleared and loading hidden whether finishSubmit returns
                    // or throws.
                    finishSubmit(callback)
                } finally {
                    screenModel.mvDraftScopedData.clearCache()
                    hideLoading()
                }
            }
        }
    }

    fun startEncode() {
        screenModel.viewModelScope.launch {
            // Only the first call from the None state starts encoding; later calls return until
            // the state is reset elsewhere.
            if (screenModel.encodingState.value != EncodingState.None) {
                return@launch
            }

            // Set synchronously on the main dispatcher so a second call launched right after sees
            // Starting and returns.
            screenModel.encodingState.value = EncodingState.Starting

            val args = screenModel.arguments
            // A non-zero definition or an app-wide server setting forces server-only encoding,
            // with no local fallback.
            if (args.definition != 0 || BaseApplication.instance.useServerEncoding()) {
                val useServerEncoding = tryServerEncoding()
                if (!useServerEncoding) {
                    screenModel.encodingState.postValue(EncodingState.Failed)
                }
            } else {
                // 服务器编码失败时改用本地编码
                val useServerEncoding = tryServerEncoding()
                // When the server refuses, the local recorder is tried, and Failed is posted only
                // if that also fails to start.
                if (!useServerEncoding) {
                    if (!startRecorder()) {
                        screenModel.encodingState.postValue(EncodingState.Failed)
                    }
                }
            }
        }
    }

    private suspend fun tryServerEncoding(): Boolean {
        return try {
            val args = screenModel.arguments
            // Sends the draft id, whether any recordings exist, the chosen definition and the
            // shape index to start a server render.
            NetworkManager.request(RenderCommitRequest(
                args.serverDraftId,
                screenModel.mvDraftScopedData.draft.userConfig.recordings.isNotEmpty(),
                args.definition,
                screenModel.mvDraftScopedData.draft.shape.index
            ), EmptyModel::class)
            // The timeout is twice the duration in milliseconds, but at least a minute: 45000
            // gives 90000 ms, 10000 gives 60000 ms.
            startTimeoutTimer((args.duration * 2L).coerceAtLeast(60000L))
            screenModel.encodingState.postValue(EncodingState.Server)
            true
        } catch (e: Throwable) {
            // Only a business error with code 400 is shown to the user, using its message or a
            // default text. Every failure still returns false.
            if (e is NetworkBusinessException && e.code == 400) {
                val activity = fragmentOrNull?.activity
                if (activity != null) {
                    ToastHelper.postToast(
                        activity,
                        e.message ?: "出错了"
                    )
                }
            }
            // The caller falls back or posts Failed.
            false
        }
    }

    private suspend fun uploadCover(cover: Bitmap?): String {
        // A missing cover yields an empty URL, not an upload.
        if (cover == null) {
            return ""
        }
        val cacheDir = FileNameBuilder.cacheDir
        val coverFile = File(cacheDir, UUID.randomUUID().toString() + ".jpg")
        // Saved as a JPEG at quality 90 under a random cache name so parallel saves cannot
        // collide.
        ImageUtils.saveBitmapSuspend(cover, coverFile, 90, Bitmap.CompressFormat.JPEG)
        val coverMd5 = MD5Utils.getTruncateMD5StringSuspend(coverFile)
        // The remote key is the configured logo path plus a truncated MD5 of the file, so
        // identical images map to the same key.
        val coverUrl =
            FileNameBuilder.buildPath(
                ConfigManager.baseConfig.path.logo_path,
                coverMd5,
                "jpg"
            )
        // The remote path, not the local file, is what the push request needs.
        UploadManager.uploadQiniu(UploadRequest(coverUrl, coverFile.absolutePath))
        return coverUrl
    }

    private suspend fun saveSing(draftId: Int, userRecordingFile: MVUserRecordingFile): Int {
        // Upload paths that are missing are sent as empty strings rather than null.
        val uploadPath = userRecordingFile.file.uploadPath ?: ""
        val uploadLogoPath = userRecordingFile.file.uploadLogoPath ?: ""
        val noiseAudioUploadPath = userRecordingFile.noiseAudioFile.uploadPath ?: ""
        val denoiseAudioUploadPath = userRecordingFile.denoiseAudioFile?.uploadPath ?: ""
        // The recording offset is scaled by 1000 before sending, so an offset of 2 goes out as
        // 2000.
        val recordingOffset = 1000L * userRecordingFile.recordingOffset
        val requestBody = SingPushRequestBody(
            draft_id = draftId,
            path = uploadPath,
            logo_path = uploadLogoPath,
            noise_path = noiseAudioUploadPath,
            denoise_path = denoiseAudioUploadPath,
            offset = recordingOffset,
            record = 2,
            earphone = userRecordingFile.data.earphone,
            noiseVolumeRatio = userRecordingFile.data.audio_file.volumeRatio,
            denoiseVolumeRatio = userRecordingFile.data.denoise_audio_file?.volumeRatio ?: 0.0
        )
        val singPushRequest = SingPushRequest(requestBody)
        val singPushResponse = NetworkManager.request(singPushRequest, SingPushResponse::class)
        // The server's video_id is used as the sing id in the work push.
        return singPushResponse.data.video_id
    }

    fun sendAdClickEvent(adId: Int) {
        screenModel.viewModelScope.launch {
            try {
                // A failed click report is only logged and never reaches the user.
                NetworkManager.request(AdClickRequest(adId, AdvertiserShowPosition.Rendering.position), EmptyModel::class)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun startRecorder(): Boolean {
        try {
            // Any earlier recorder is destroyed before a new one is built.
            releaseNativeObject()

            previewUtils.applyCreateConfig()

            val outputPath = previewUtils.arguments.output.value
            val outputFile = File(outputPath)
            val outputDir = outputFile.parentFile
            // The output file's parent folder is created if missing so the recorder can write to
            // it.
            if (outputDir != null && !outputDir.exists()) {
                outputDir.mkdirs()
            }

            // Encode device type 0 selects FFMpegRecorder; every other type uses AndroidRecorder,
            // both on the same render context.
            val recorder = if (previewUtils.arguments.encodeDevice.value.type == 0) {
                FFMpegRecorder().init(previewUtils.renderContext)
            } else {
                AndroidRecorder().init(previewUtils.renderContext)
            }

            screenModel.recorder = recorder
            // The listener is set before start so no finish or progress callback is missed.
            recorder.setListener(this)
            recorder.start()
            // Local encoding gets three times the duration, with the same one-minute floor from
            // startTimeoutTimer.
            startTimeoutTimer(screenModel.arguments.duration * 3L)
            screenModel.encodingState.postValue(EncodingState.Local)
            return true
        } catch (e: Throwable) {
            // Any setup failure reports false; startEncode then posts Failed.
            return false
        }
    }

    @Synchronized
    private fun nextQueryProgress() {
        screenModel.viewModelScope.launch {
            // Polls about every 800 ms; the lifecycle check after the delay stops the loop once
            // the screen is destroyed.
            delay(800)

            // 页面已销毁时不再继续查询
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return@launch
            }

            queryProgress()
        }
    }

    fun cancelRecording() {
        val recorder = screenModel.recorder
        // Cancelling only applies while a local recording is active; server renders are not
        // touched.
        if (recorder != null && screenModel.encodingState.value == EncodingState.Local) {
            recorder.cancel()
        }
    }

    fun cancelRecordingAndWait() {
        val recorder = screenModel.recorder
        if (recorder != null && screenModel.encodingState.value == EncodingState.Local) {
            // Blocks the calling thread until onRecordFinished runs notifyAll on the same lock
            // after the recorder reports its end.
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

    /// 查询服务器渲染进度
    fun queryProgress() {
        // The status request is built from the server draft id; the callback either finishes,
        // fails or schedules the next poll.
        val queryRequest = CancelRenderRequest(screenModel.arguments.serverDraftId)
        NetworkManager.request(queryRequest, QueryRenderWorkResponse::class) { result ->
            try {
                val response = result.getOrThrow()
                val body = response.data
                // Status 501 means the server render failed and ends polling.
                if (body.status == 501) {
                    onQueryRenderFailed(body)
                } else {
                    val success = body.success_info
                    if (success != null) {
                        // Success info ends the render, so the timeout stops before results are
                        // stored.
                        stopTimeoutTimer()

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
                            success.face_describe
                        )
                        screenModel.logoPath = success.logo_path
                        val logoPath = screenModel.logoPath
                        // With no server logo a frame is pulled from the video as cover, and
                        // Succeed is posted only after that finishes.
                        if (logoPath == null || logoPath.isEmpty()) {
                            getCover(uri) {
                                screenModel.encodingState.postValue(EncodingState.Succeed)
                            }
                        } else {
                            screenModel.encodingState.postValue(EncodingState.Succeed)
                        }
                    } else {
                        val lastProgress = screenModel.progressLiveData.value ?: 0
                        // Progress arrives as a fraction: 0.42 becomes 42, and it is posted only
                        // if it beats the last value, so the bar never moves back.
                        val progress = (body.progress * 100).toInt()
                        if (progress > lastProgress) {
                            screenModel.progressLiveData.postValue(progress)
                        }
                        nextQueryProgress()
                    }
                }
            } catch (e: NetworkBusinessException) {
                // A business error ends polling for good.
                stopTimeoutTimer()
                screenModel.encodingState.postValue(EncodingState.Failed)
            } catch (e: Throwable) {
                // Any other error, such as a network failure, is treated as temporary and polling
                // continues.
                nextQueryProgress()
            }
        }
    }

    internal fun getCover(workUri: Uri, callback: (Bitmap?) -> Unit) {
        val thumbnail = screenModel.thumbnail
        // With a cover already cached, the callback gets null at once rather than the cached
        // bitmap; queryProgress ignores the value.
        if (thumbnail != null) {
            callback.invoke(null)
            return
        }

        screenModel.viewModelScope.launch {
            // Reads the video's default frame on the IO dispatcher. Any failure gives a null
            // cover, and the retriever is released either way.
            val cover = withContext(Dispatchers.IO) {
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(workUri.toString(), HashMap())
                    retriever.frameAtTime
                } catch (e: Throwable) {
                    null
                } finally {
                    retriever.release()
                }
            }
            // Stored even when null, so saveWorkIfNecessary then falls back to the server logo
            // path.
            screenModel.thumbnail = cover
            callback.invoke(cover)
        }
    }

    private fun onQueryRenderFailed(data: QueryRenderWorkResponse) {
        // Fail info makes this a Scene error carrying its video path and description; without it
        // the error is Unknown with no detail.
        val failInfo = data.fail_info
        if (failInfo != null) {
            EventBus.getDefault().post(
                RendererErrorHolder(
                    RendererError(
                        RendererErrorType.Scene,
                        ErrorDetail(failInfo.video_path, failInfo.describe)
                    )
                )
            )
        } else {
            EventBus.getDefault().post(
                RendererErrorHolder(
                    RendererError(RendererErrorType.Unknown, null)
                )
            )
        }

        // Stops the timeout so it cannot send the user back after the failure is reported.
        stopTimeoutTimer()
        screenModel.encodingState.postValue(EncodingState.Failed)
    }

    private fun uploadVideoFile() {
        screenModel.viewModelScope.launch {
            try {
                val file = File(previewUtils.arguments.output.value)
                val fileMd5 = MD5Utils.getTruncateMD5StringSuspend(file)
                // Remote key is the work path config plus the file's truncated MD5 and its own
                // extension.
                val uploadPath =
                    FileNameBuilder.buildPath(
                        ConfigManager.baseConfig.path.work_sd,
                        fileMd5,
                        file.extension
                    )
                // Upload progress goes to ProgressCollector, and completion, with or without an
                // error, goes to onUploadVideoCompleted. catch only keeps the error from reaching
                // collect.
                UploadManager.uploadFlowQiniu(UploadRequest(uploadPath, file.absolutePath))
                    .flowOn(Dispatchers.IO)
                    .onCompletion { e -> onUploadVideoCompleted(file, uploadPath, fileMd5, e) }
                    .catch { }
                    .collect(ProgressCollector(this@ShareGalleryPresenter))
            } catch (e: Throwable) {
                // An error outside the flow, such as hashing the file, marks encoding as failed.
                screenModel.encodingState.postValue(EncodingState.Failed)
            }
        }
    }

    override fun onRecordFinished(recorder: Recorder, status: Int) {
        // Any finish ends the local timeout before the result is handled.
        cancelTimeoutTimer()

        val outputPath = previewUtils.arguments.output.value
        val outputFile = File(outputPath)
        // Status 0 uploads the output, 1 deletes it and posts Failed, 2 deletes it and posts
        // Cancelled; other codes change no state.
        if (status == 0) {
            uploadVideoFile()
        } else if (status == 1) {
            outputFile.delete()
            screenModel.encodingState.postValue(EncodingState.Failed)
        } else if (status == 2) {
            outputFile.delete()
            screenModel.encodingState.postValue(EncodingState.Cancelled)
        }

        // Always wakes a thread blocked in cancelRecordingAndWait, whatever the status.
        synchronized(lock) {
            lock.notifyAll()
        }
    }

    override fun onRecordProgress(recorder: Recorder, currentFrameIndex: Int, totalFrameCount: Int) {
        val lastProgress = screenModel.progressLiveData.value ?: 0
        // Local encoding fills only 0–80 of the bar: frame 150 of 300 gives 0.5 × 0.8 × 100 = 40.
        val progress = (currentFrameIndex.toDouble() / totalFrameCount * 0.8 * 100).roundToInt()
        if (progress > lastProgress) {
            screenModel.progressLiveData.postValue(progress)
        }
    }

    fun share(shareScene: ShareScene) {
        checkLoginAndBindPhone {
            launchWithLoading {
                //尝试保存文件
                showLoading()
                try {
                    // The work is published before sharing, so sharing always refers to a pushed
                    // work.
                    saveWorkIfNecessary()
                    shareMedia(shareScene)
                } finally {
                    // As in submit, cleanup runs even when saving or sharing throws.
                    screenModel.mvDraftScopedData.clearCache()
                    hideLoading()
                }
            }
        }
    }

    /**
     * Requires a finished encoding. A non-null publishedWorkId holds the work id from an earlier
     * push, so calling this again does not publish the same work twice.
     */
    internal suspend fun saveWorkIfNecessary() {
        if (screenModel.encodingState.value != EncodingState.Succeed) {
            throw BusinessException("还没生成完")
        }

        // An earlier push already returned a work id, so nothing is sent again.
        val workId = screenModel.publishedWorkId
        if (workId != null) {
            return
        }

        val encodedVideo = screenModel.encodedVideo ?: throw BusinessException("还没生成完")

        val cover = screenModel.thumbnail
        // With no cached frame the server's logo path, or an empty string, is used as cover;
        // otherwise the frame is uploaded.
        val coverUrl = if (cover == null) {
            screenModel.logoPath ?: ""
        } else {
            uploadCover(cover)
        }

        // Only the first recording is pushed as a sing, and only when recordings exist.
        val singId = if (previewUtils.hasRecordings()) {
            saveSing(screenModel.arguments.serverDraftId, previewUtils.getFirstRecording())
        } else {
            null
        }

        // Computed on the Default dispatcher to keep it off the main thread.
        val watermarkStartSeconds = withContext(Dispatchers.Default) {
            previewUtils.watermarkStartSeconds
        }

        val fillMethod = previewUtils.getFillMethod()
        val title = previewUtils.getDisplayTitle()

        // Segment files pass through the face mappers and filters in turn to build the face scene
        // list for the push.
        val faceScenes =
            screenModel.mvDraftScopedData.draft.userConfig.segments
                .flatMap(FaceScenesFilesMapper)
                .filter(FaceFileFilter)
                .map(FaceSceneMapper)
                .filter(FaceSceneFilter)

        val requestBody = PushWorkRequestBody(
            screenModel.arguments.serverDraftId,
            title,
            coverUrl,
            encodedVideo.workPath,
            encodedVideo.workMd5,
            encodedVideo.duration,
            encodedVideo.width,
            encodedVideo.height,
            "",
            screenModel.description,
            0,
            0,
            encodedVideo.fileSize,
            screenModel.arguments.score,
            watermarkStartSeconds,
            false,
            singId ?: 0,
            screenModel.isPrivate,
            fillMethod.index,
            0,
            screenModel.allowCopy,
            if (previewUtils.draft.editWorkId != null) 1 else 0,
            RenderContext.version,
            false,
            faceScenes
        )
        val request = PushWorkRequest(requestBody)
        val response = NetworkManager.request(request, PushWorkResponse::class)
        // Stored before the event and draft publishing, so a later failure there does not lead to
        // a second push.
        screenModel.publishedWorkId = response.data.work_id

        // Tells subscribers whether the work had recordings and passes on the server's
        // flower_number.
        EventBus.getDefault()
            .post(WorkPublishEvent(previewUtils.hasRecordings(), response.data.flower_number))

        // Runs last, once the server has accepted the work.
        DraftManager.publishDraft(previewUtils.draft)
    }

    fun getAdConfig() {
        screenModel.viewModelScope.launch {
            try {
                val adResponse = NetworkManager.request(
                    AdBannerRequest(AdvertiserShowPosition.Rendering),
                    AdBannerResponse::class
                )

                // Banners for the rendering position go to adBanners; on failure the error is only
                // logged and no value is posted.
                screenModel.adBanners.postValue(
                    adResponse.data.list
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
