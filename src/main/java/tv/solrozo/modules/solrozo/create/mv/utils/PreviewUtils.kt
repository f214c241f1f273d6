/*
 * Drives the preview of one MV draft by reading and writing the state held in MVDraftScopedData:
 * the draft, the render context, the argument set, the segment array and the shared
 * PreviewDataSource. Segment edits (adding, removing, cropping, auto-filling, clearing) follow one
 * sequence: change the segment's file list, push that segment's native config to the render
 * context, copy the renderer's frame timings back with syncSegmentConfig, then request a server
 * score that is posted through EventBus. Config-wide changes push the whole native user config and
 * then recreate the main layer strategy; rebuildSegments also reads the new segment array back.
 * The karaoke flow runs upload, denoise push, progress polling, download and apply in that order,
 * and skips a step when its result is already stored on the recording data.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import org.greenrobot.eventbus.EventBus
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BusinessException
import tv.solrozo.base.http.NetworkBusinessException
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.http.RequestAsyncCallback
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.base.http.TransferProgress
import tv.solrozo.components.network.TransferCallback
import tv.solrozo.components.network.TransferItem
import tv.solrozo.components.network.UploadManager
import tv.solrozo.components.network.UploadRequest
import tv.solrozo.components.ui.Shape
import tv.solrozo.components.utils.UrlResolver
import tv.solrozo.libraries.utils.MD5Utils
import tv.solrozo.modules.solrozo.SolrozoModule
import tv.solrozo.modules.solrozo.create.components.MVRenderTemplateType
import tv.solrozo.modules.solrozo.create.components.ResourceDownloader
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigRecordingAudioFile
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigTemplate
import tv.solrozo.modules.solrozo.create.components.draft.model.MVDraft
import tv.solrozo.modules.solrozo.create.components.draft.model.MVDraftFile
import tv.solrozo.modules.solrozo.create.components.draft.model.MVRecordingData
import tv.solrozo.modules.solrozo.create.components.draft.model.MVRecordingProcessData
import tv.solrozo.modules.solrozo.create.components.draft.model.MVSongConfig
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserConfig
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserConfigCustomTemplate
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserConfigCustomTextTemplate
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserConfigRecording
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserConfigRect
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserFile
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserRecordingFile
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserSegmentConfig
import tv.solrozo.modules.solrozo.create.components.draft.model.Material
import tv.solrozo.modules.solrozo.create.components.draft.model.UserFileType
import tv.solrozo.modules.solrozo.create.components.draft.model.toUserSegmentConfig
import tv.solrozo.modules.solrozo.create.components.draft.model.materialToUserFile
import tv.solrozo.modules.solrozo.create.crop.CropPhotoResult
import tv.solrozo.modules.solrozo.create.crop.CropVideoResult
import tv.solrozo.renderer.PreviewDataSource
import tv.solrozo.renderer.base.argument.ArgumentSet
import tv.solrozo.renderer.renderer.mv.MVTemplatePreviewer
import tv.solrozo.renderer.renderer.mv.MvRenderContext
import tv.solrozo.renderer.renderer.mv.Segment
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import java.io.File
import tv.solrozo.base.FileNameBuilder

/**
 * Holds no draft state of its own apart from rendererType; every other getter reads through to the
 * scoped data, so two instances built on the same scoped data see the same draft, segments and
 * selection.
 */
class PreviewUtils(val mvDraftScopedData: MVDraftScopedData) {
    /**
     * Set once in init and never reassigned, so it keeps pointing at the same source even after
     * clearPreviewDataSource drops the scoped data's reference.
     */
    private val previewDataSource: PreviewDataSource

    val draft: MVDraft
        get() = mvDraftScopedData.draft

    val userConfig: MVUserConfig
        get() = mvDraftScopedData.draft.userConfig

    val songConfig: MVSongConfig
        get() = mvDraftScopedData.draft.songConfig

    val renderContext: MvRenderContext
        get() = mvDraftScopedData.renderContext

    val arguments: ArgumentSet
        get() = mvDraftScopedData.argumentSet

    val previewDataSourceRef: PreviewDataSource
        get() = previewDataSource

    val segments: Array<Segment>
        get() = mvDraftScopedData.segments

    val currentSegmentIndex: Int
        get() = mvDraftScopedData.currentSegmentIndex

    val isFirstSegment: Boolean
        get() = mvDraftScopedData.currentSegmentIndex == 0

    /**
     * Compares against the last index of the renderer's segment array, which is replaced by
     * rebuildSegments, updateFreeStyle and the other main-layer rebuilds.
     */
    val isLastSegment: Boolean
        get() = mvDraftScopedData.currentSegmentIndex == segments.size - 1

    /**
     * Reuses the data source already stored on the scoped data, or creates one from the render
     * context and stores it back, so later instances for the same draft share it.
     */
    init {
        previewDataSource = mvDraftScopedData.previewDataSource ?: PreviewDataSource(renderContext).also {
            mvDraftScopedData.previewDataSource = it
        }
    }

    val segmentUserConfig: MutableList<MVUserSegmentConfig>
        get() = mvDraftScopedData.draft.userConfig.segments

    /**
     * Frame count over frame rate; for example, 750 frames at 25 fps gives 30.0 seconds.
     */
    val durationSeconds: Double
        get() = previewDataSource.frameCount / previewDataSource.frameRate

    /**
     * 预览播放的总时长（秒），保存草稿和生成前上报
     */
    val playSeconds: Double
        get() = durationSeconds

    /**
     * Rebuilds the render strategy on every read before reading the watermark start frame, so
     * reading this property changes renderer state; a watermark start at frame 300 at 30 fps gives
     * 10.0 seconds.
     */
    val watermarkStartSeconds: Double
        get() {
            renderContext.createRenderStrategy()
            return renderContext.watermarkStartFrameIndex / renderContext.frameRate
        }

    /**
     * Uses the create decode parameters and the shape's create size, and builds the native user
     * config directly from the draft without first refreshing the template config as
     * applyPreviewConfig does.
     */
    fun applyCreateConfig() {
        val decodeConfig = SolrozoModule.model.create.decode_param
        arguments.setDecodeDeviceString(decodeConfig.decode_device)
        arguments.setUserVideoDecodeDeviceString(decodeConfig.user_video_decode_device)
        arguments.setBackgroundVideoDecodeDeviceString(decodeConfig.background_video_decode_device)
        arguments.setForegroundVideoDecodeDeviceString(decodeConfig.foreground_video_decode_device)
        arguments.setMaxGpuDecodeCapability(decodeConfig.max_gpu_decode_capability)
        val size = draft.shape.createSize
        arguments.setWidth(size.width)
        arguments.setHeight(size.height)
        renderContext.updateUserConfig(draft.userConfig.getNativeObject(draft.shape, draft.songConfig))
    }

    /**
     * Uses the preview decode parameters and preview size, refreshes the draft's template config,
     * then pushes the scoped native user config with the extra true flag; the width and height
     * must be set before the push so the renderer sees the preview size.
     */
    fun applyPreviewConfig() {
        val decodeConfig = SolrozoModule.model.preview.decode_param
        arguments.setDecodeDeviceString(decodeConfig.decode_device)
        arguments.setForegroundVideoDecodeDeviceString(decodeConfig.foreground_video_decode_device)
        arguments.setBackgroundVideoDecodeDeviceString(decodeConfig.background_video_decode_device)
        arguments.setUserVideoDecodeDeviceString(decodeConfig.user_video_decode_device)
        arguments.setMaxGpuDecodeCapability(decodeConfig.max_gpu_decode_capability)
        val size = mvDraftScopedData.draft.shape.previewSize
        arguments.setWidth(size.width)
        arguments.setHeight(size.height)
        mvDraftScopedData.draft.updateTemplateConfig()
        renderContext.updateUserConfig(mvDraftScopedData.nativeUserConfig, true)
    }

    /**
     * With force the main layer is cleared and recreated; otherwise it is created only when none
     * exists. The renderer's segments are then copied into the scoped data, and the user configs
     * are padded so every segment index has one. Configs beyond the segment count are kept, not
     * removed.
     */
    fun rebuildSegments(force: Boolean = true) {
        applyPreviewConfig()
        if (force) {
            renderContext.clearMainLayerStrategy()
            renderContext.createMainLayerStrategy()
        } else if (renderContext.getMainLayer().isNull()) {
            renderContext.createMainLayerStrategy()
        }
        // Assigned before the local val below is read, so that val holds the newly built array
        // rather than the old one.
        mvDraftScopedData.segments = renderContext.getMainLayer().segments
        val segments = segments
        val userConfig = segmentUserConfig
        for (i in segments.indices) {
            // For example, 5 renderer segments and 3 stored configs add empty configs at indices 3
            // and 4 before each is synced.
            if (i >= userConfig.size) {
                userConfig.add(MVUserSegmentConfig())
            }
            syncSegmentConfig(i)
        }
    }

    /**
     * Defaults to false, unlike rebuildSegments, so a plain call keeps an existing main layer and
     * only creates one when it is missing.
     */
    fun refreshSegments(full: Boolean = false) {
        rebuildSegments(full)
    }

    /**
     * An out-of-range index yields a new empty config that is not stored, so changes made to it
     * are lost.
     */
    fun getUserSegmentConfig(index: Int): MVUserSegmentConfig {
        return segmentUserConfig.getOrNull(index) ?: MVUserSegmentConfig()
    }

    fun getUserFile(segmentIndex: Int, fileIndex: Int): MVUserFile? {
        return getUserSegmentConfig(segmentIndex).files.getOrNull(fileIndex)
    }

    /**
     * Returns true only when the selection actually changes; negative indices and the current
     * index are rejected, but the index is not checked against the segment count.
     */
    fun selectSegment(index: Int): Boolean {
        if (index >= 0 && index != currentSegmentIndex) {
            mvDraftScopedData.currentSegmentIndex = index
            return true
        }
        return false
    }

    fun moveToNextSegment(): Boolean {
        if (isLastSegment) return false
        mvDraftScopedData.currentSegmentIndex = mvDraftScopedData.currentSegmentIndex + 1
        return true
    }

    fun moveToPreviousSegment(): Boolean {
        if (isFirstSegment) return false
        mvDraftScopedData.currentSegmentIndex = mvDraftScopedData.currentSegmentIndex - 1
        return true
    }

    /**
     * A frame outside every segment gives -1 from findSegmentIndex, which selectSegment rejects,
     * so the result is false.
     */
    fun selectSegmentByFrame(frameIndex: Int): Boolean {
        val index = findSegmentIndex(frameIndex)
        return selectSegment(index)
    }

    /**
     * Segment i covers frames from its start frame up to, but not including, the next segment's
     * start; when the next start is negative, segment i runs open-ended. For example, with starts
     * 0, 100 and 250 and -1 after them, frame 120 gives 1, frame 900 gives 2, and frame -5 gives
     * -1.
     */
    fun findSegmentIndex(frameIndex: Int): Int {
        for (i in segments.indices) {
            val start = previewDataSource.getStartFrameIndex(i)
            val nextStart = previewDataSource.getStartFrameIndex(i + 1)
            if ((frameIndex >= start && frameIndex < nextStart) || (frameIndex >= start && nextStart < 0)) {
                return i
            }
        }
        return -1
    }

    /**
     * Copies renderer timings into the stored config and does nothing when either the config or
     * the segment is missing. Files are paired with sections by position, and files beyond the
     * last section keep their old values.
     */
    fun syncSegmentConfig(segmentIndex: Int) {
        val config = segmentUserConfig.getOrNull(segmentIndex) ?: return
        val segment = segments.getOrNull(segmentIndex) ?: return
        val sections = segment.sections
        config.files.forEachIndexed { index, item ->
            val section = sections.getOrNull(index)
            if (section != null) {
                // A negative frame count becomes zero before the division; for example, 60 frames
                // at 30 fps gives a duration of 2.0 seconds.
                item.data.duration = section.frameCount.coerceAtLeast(0) / renderContext.frameRate
                item.isAttached = section.isAttached()
            }
        }
        // Negative remaining frames clamp to zero; for example, -15 frames gives 0.0, and 45
        // frames at 30 fps gives 1.5 seconds.
        config.leftSeconds = (segment.leftFrameCount / renderContext.frameRate).coerceAtLeast(0.0)
        config.totalSeconds = (segment.frameCount / renderContext.frameRate).coerceAtLeast(0.0)
        config.lyricsLineString = segment.line?.string ?: ""
        config.lyricsLineStart = segment.start
    }

    /**
     * Pushes first and syncs after, so the synced durations and leftSeconds come from sections the
     * renderer has just recomputed; unlike the edit methods, it does not request a score.
     */
    fun updateSegmentConfig(segmentIndex: Int) {
        val config = segmentUserConfig.getOrNull(segmentIndex) ?: return
        renderContext.updateUserSegmentConfig(config.getNativeObject(draft.shape, userConfig.recordings), segmentIndex)
        syncSegmentConfig(segmentIndex)
    }

    fun getLyricsLine(segmentIndex: Int): String {
        val segment = segments.getOrNull(segmentIndex) ?: return ""
        return segment.line?.string ?: ""
    }

    fun setMuted(mute: Boolean) {
        previewDataSource.mute(mute)
    }

    /**
     * 有没填素材也不是演唱的句子时不能生成
     */
    /** The part that the last renderer error came from: 0 to 2 material, 3 template; -1 when none is known. */
    var rendererType = -1

    /** True when a segment holds files that are not attached to the renderer yet. */
    fun checkPendingChange(): Boolean = segmentUserConfig.any { config -> config.files.any { !it.isAttached } }

    /** True when the selected segment holds files that are not attached to the renderer yet. */
    fun isSegmentEditing(): Boolean =
        segmentUserConfig.getOrNull(currentSegmentIndex)?.files?.any { !it.isAttached } == true

    /**
     * A segment counts as empty when it has no files and is not marked as recording.
     */
    fun hasEmptySegment(): Boolean = segmentUserConfig.any { !it.isRecording && it.files.isEmpty() }

    /**
     * Returns true when there are no segment configs at all, because all on an empty list is true.
     */
    fun isAllSegmentsEmpty(): Boolean {
        return segmentUserConfig.all { it.files.isEmpty() && !it.isRecording }
    }

    /**
     * Returns false while leftSeconds is null, that is, before a sync. With no photos, the segment
     * is done once 0.1 seconds or less remain. Otherwise only the first photo is checked, so a
     * first photo of 2.5 seconds gives true and one of 4.0 gives false. No photos with 2 seconds
     * left gives false.
     */
    fun isPhotoSegmentDone(segmentIndex: Int): Boolean {
        val config = segmentUserConfig.getOrNull(segmentIndex) ?: return false
        val leftSeconds = config.leftSeconds ?: return false
        val photos = config.files.filter { it.data.type == UserFileType.PHOTO.value }
        if (photos.isEmpty() && leftSeconds <= 0.1) return true
        val onlyPhoto = photos.getOrNull(0) ?: return false
        return onlyPhoto.data.duration <= 3.0
    }

    /**
     * A recording segment, or any file without a library scene (a user-picked file), yields
     * Others. A draft filled only with scene files yields AutoFillAll or AutoFill depending on the
     * flag, which addMaterials and autoFillSegment both clear.
     */
    fun getFillMethod(): FillMethod {
        if (isAllSegmentsEmpty()) return FillMethod.None
        val hasNonPhotoSelection = segmentUserConfig.any { config ->
            config.isRecording || config.files.any { it.data.scene == null }
        }
        if (hasNonPhotoSelection) return FillMethod.Others
        return if (userConfig.isAutoFillAll) FillMethod.AutoFillAll else FillMethod.AutoFill
    }

    /**
     * Emits each segment index after that segment has been filled, in order. Each fill runs on the
     * given dispatcher, nested inside IO, and tag is passed on as the search library. An exception
     * from any fill ends the flow with that exception, so later segments stay unfilled.
     */
    fun autoFillAllAsync(
        backgroundThreadDispatcher: CoroutineDispatcher,
        removePrivateScene: Boolean,
        tag: Int?
    ): Flow<Int> = callbackFlow {
        withContext(Dispatchers.IO) {
            // fills the segments one after another and reports each finished index
            for (index in segments.indices) {
                withContext(backgroundThreadDispatcher) {
                    autoFillSegment(index, getLyricsLine(index), tag)
                }
                send(index)
            }
            // Closing the channel after the last index lets awaitClose return and completes the
            // collector; awaitClose also keeps the producer alive while sends are pending.
            close()
        }
        awaitClose { }
    }

    /**
     * Clears detached files, asks the server for a segment that fits the remaining time, downloads
     * its files, appends them and rescores. A second download failure propagates after the
     * detached files were already removed and the renderer was already updated.
     */
    suspend fun autoFillSegment(segmentIndex: Int, lyricsText: String, searchLibrary: Int?) {
        val config = segmentUserConfig.getOrNull(segmentIndex) ?: return
        val isDetached: (MVUserFile) -> Boolean = { !it.isAttached }
        // Removing detached files and syncing before the request makes leftSeconds count only
        // files the renderer actually placed.
        config.files.removeIf(isDetached)
        renderContext.updateUserSegmentConfig(config.getNativeObject(draft.shape, userConfig.recordings), segmentIndex)
        syncSegmentConfig(segmentIndex)
        // In free style the whole saved lyrics file is sent instead of the single line, because
        // there is then one merged segment.
        val lyrics = if (userConfig.freeStyle) {
            songConfig.audio.lyricsSavePath.readText()
        } else {
            lyricsText
        }
        val leftSeconds = config.leftSeconds ?: 0.0
        // Seconds become milliseconds, with 1000 ms added for the first segment; for example, 4.2
        // seconds left gives 4200, or 5200 for segment 0. The extra second matches the second
        // trimmed from that segment's first file below.
        val minTime = (leftSeconds * 1000).roundToInt().let { if (segmentIndex == 0) it + 1000 else it }
        // Ids of library scenes already in the segment are sent so that the server can leave them
        // out.
        val exceptList = config.files.mapNotNull { it.data.scene?.id }
        val segment = NetworkManager.request(
            AutoFillLineRequest(
                AutoFillRequestBody(
                    lyrics,
                    minTime,
                    exceptList,
                    draft.shape.index,
                    searchLibrary
                )
            ),
            AutoFillResponse::class
        ).data.toMVConfigSegment()
        for (file in segment.files) {
            // A null compress path resolves from an empty string. Each file gets at most two
            // download attempts, and a second failure escapes the method.
            val path = UrlResolver.getCdnUrl(file.compress_path ?: "")
            try {
                ResourceDownloader.downloadResource(path, file.localPath)
            } catch (e: Throwable) {
                // one more attempt after a failed download
                ResourceDownloader.downloadResource(path, file.localPath)
            }
        }
        val userSegment = segment.toUserSegmentConfig(true, true)
        // In the first segment, the first returned file starts one second in; for example, a
        // duration of 6.0 becomes start 1.0, end 6.0 and duration 5.0.
        if (segmentIndex == 0) {
            userSegment.files.getOrNull(0)?.data?.also {
                it.start = 1.0
                it.end = it.duration
                it.duration = it.duration - 1.0
            }
        }
        config.files.addAll(userSegment.files)
        draft.userConfig.isAutoFillAll = false
        renderContext.updateUserSegmentConfig(config.getNativeObject(draft.shape, userConfig.recordings), segmentIndex)
        syncSegmentConfig(segmentIndex)
        updateScore(segmentIndex)
    }

    /**
     * Switching on merges every segment's files, in order, into one segment; for example, segments
     * with 2, 0 and 3 files become one with 5. Switching off leaves all files in config 0 and pads
     * empty configs up to the new segment count. Both directions push the config, rebuild the main
     * layer, reread the segments and rescore.
     */
    suspend fun updateFreeStyle(isFreeStyle: Boolean) {
        if (isFreeStyle) {
            val allFiles = mutableListOf<MVUserFile>()
            userConfig.segments.forEach { segment ->
                allFiles.addAll(segment.files)
                // Each inner list is cleared only after its files are copied into allFiles, so no
                // file is lost when the outer list is cleared.
                segment.files.clear()
            }
            userConfig.segments.clear()
            val segment = MVUserSegmentConfig(allFiles)
            userConfig.segments.add(segment)
            userConfig.freeStyle = true
            // The config must be pushed before the main layer is recreated, and the segments read
            // after, or the layer would reflect the old free-style flag.
            renderContext.updateUserConfig(mvDraftScopedData.nativeUserConfig)
            renderContext.createMainLayerStrategy()
            mvDraftScopedData.segments = renderContext.getMainLayer().segments
            syncSegmentConfig(0)
            withContext(Dispatchers.IO) {
                if (segment.files.isNotEmpty()) {
                    updateScore(0)
                }
            }
        } else {
            userConfig.freeStyle = false
            renderContext.updateUserConfig(mvDraftScopedData.nativeUserConfig)
            renderContext.createMainLayerStrategy()
            mvDraftScopedData.segments = renderContext.getMainLayer().segments
            val segmentCount = segments.size
            for (i in 0 until segmentCount) {
                if (i >= segmentUserConfig.size) {
                    segmentUserConfig.add(MVUserSegmentConfig())
                }
                syncSegmentConfig(i)
            }
            withContext(Dispatchers.IO) {
                // Rescores every segment; updateScore sets empty segments to 0.0 at once without a
                // request.
                for (i in 0 until segmentCount) {
                    updateScore(i)
                }
            }
        }
    }

    /**
     * Moves one file by adjacent swaps, which equals removing it and reinserting it at toIndex.
     * [A,B,C,D] from 0 to 2 gives [B,C,A,D]; from 3 to 1 gives [A,D,B,C]. Only toIndex is
     * bounds-checked, and the renderer, timings and score are not updated here.
     */
    fun moveFile(segmentIndex: Int, fromIndex: Int, toIndex: Int): Boolean {
        val config = segmentUserConfig.getOrNull(segmentIndex) ?: return false
        if (config.files.size == 1) return false
        if (toIndex >= config.files.size) return false
        val files = config.files
        if (fromIndex < toIndex) {
            for (i in fromIndex until toIndex) {
                java.util.Collections.swap(files, i, i + 1)
            }
        } else {
            for (i in fromIndex downTo toIndex + 1) {
                java.util.Collections.swap(files, i, i - 1)
            }
        }
        return true
    }

    /**
     * An out-of-range index removes nothing but still pushes, syncs and rescores the segment.
     */
    fun removeFile(segmentIndex: Int, fileIndex: Int) {
        val config = segmentUserConfig.getOrNull(segmentIndex) ?: return
        val files = config.files
        if (fileIndex in files.indices) {
            files.removeAt(fileIndex)
        }
        renderContext.updateUserSegmentConfig(config.getNativeObject(draft.shape, userConfig.recordings), segmentIndex)
        syncSegmentConfig(segmentIndex)
        updateScore(segmentIndex)
    }

    /**
     * Rotation is always copied. The crop rect's integer bounds are widened to doubles, and a null
     * crop rect passes null on to setCropRect.
     */
    fun applyPhotoCrop(segmentIndex: Int, fileIndex: Int, cropPhotoResult: CropPhotoResult) {
        val config = segmentUserConfig.getOrNull(segmentIndex) ?: return
        val files = config.files
        if (fileIndex >= files.size) return
        val item = files[fileIndex]
        item.data.rotate = cropPhotoResult.rotate
        val rect = cropPhotoResult.cropRect?.let {
            MVUserConfigRect(
                it.left.toDouble(),
                it.top.toDouble(),
                it.width.toDouble(),
                it.height.toDouble()
            )
        }
        val shape = draft.shape
        item.setCropRect(shape, rect)
        renderContext.updateUserSegmentConfig(config.getNativeObject(draft.shape, userConfig.recordings), segmentIndex)
        syncSegmentConfig(segmentIndex)
        updateScore(segmentIndex)
    }

    /**
     * Unlike a photo crop, the rect also carries the source video's width and height. Trim start,
     * end and duration apply only to video files, and the duration falls back to the whole video's
     * duration when the crop has none.
     */
    fun applyVideoCrop(segmentIndex: Int, fileIndex: Int, cropVideoResult: CropVideoResult) {
        val config = segmentUserConfig.getOrNull(segmentIndex) ?: return
        val files = config.files
        if (fileIndex >= files.size) return
        val item = files[fileIndex]
        item.data.rotate = cropVideoResult.cropInfo.rotate
        val rect = cropVideoResult.cropInfo.rect?.let {
            MVUserConfigRect(
                it.left.toDouble(),
                it.top.toDouble(),
                it.width.toDouble(),
                it.height.toDouble(),
                cropVideoResult.videoInfo.width,
                cropVideoResult.videoInfo.height
            )
        }
        val shape = draft.shape
        item.setCropRect(shape, rect)
        if (item.data.type == UserFileType.VIDEO.value) {
            item.data.start = cropVideoResult.cropInfo.start
            item.data.end = cropVideoResult.cropInfo.end
            item.data.duration = cropVideoResult.cropInfo.duration ?: cropVideoResult.videoInfo.duration
        }
        renderContext.updateUserSegmentConfig(config.getNativeObject(draft.shape, userConfig.recordings), segmentIndex)
        syncSegmentConfig(segmentIndex)
        updateScore(segmentIndex)
    }

    /**
     * The auto-fill-all flag is cleared before the index is checked, so it is cleared even when
     * the segment is missing. Materials are appended in list order, each after its thumbnail
     * callback has run.
     */
    fun addMaterials(materialList: List<Material>, segmentIndex: Int, loadThumbnailIfNeeded: (Material, MVUserFile) -> Unit) {
        userConfig.isAutoFillAll = false
        val config = segmentUserConfig.getOrNull(segmentIndex) ?: return
        val files = config.files
        materialList.forEach { material ->
            val userFile = material.materialToUserFile(draft.shape)
            loadThumbnailIfNeeded(material, userFile)
            files.add(userFile)
        }
        renderContext.updateUserSegmentConfig(config.getNativeObject(draft.shape, userConfig.recordings), segmentIndex)
        syncSegmentConfig(segmentIndex)
        updateScore(segmentIndex)
    }

    fun isFreeStyle(): Boolean = userConfig.freeStyle

    fun hasKaraokeRecording(): Boolean = draft.recodingData != null

    /**
     * Replaces all recordings with one built from the server-processed result. Percent values
     * become ratios; for example, a voice volume of 80 becomes 0.8 and an align of 250 becomes
     * 2.5. Throws BusinessException when no processed data exists. Unlike applyRecording, it does
     * not push the config to the renderer.
     */
    fun applyRecordingProcessData(recordingData: MVRecordingData) {
        val processData = recordingData.processData ?: throw BusinessException()
        val backgroundMusicFile = MVConfigRecordingAudioFile(processData.path, processData.volumeRatio)
        // The background track points at the local path derived from the processed path and volume
        // ratio, which is the same target downloadKaraokeProcessedFile writes to.
        val backgroundMusic = MVDraftFile(path = backgroundMusicFile.localPath.absolutePath, uploadPath = processData.path)
        val audioFile = MVUserConfigRecording(
            recordingData.uploadedPath,
            0.0,
            processData.voiceAlign / 100.0,
            backgroundMusicFile,
            null,
            false,
            processData.voiceVolume / 100.0,
            1,
            ""
        )
        val userRecordingData = MVUserRecordingFile(
            audioFile,
            MVDraftFile(path = recordingData.localPath, uploadPath = recordingData.uploadedPath),
            backgroundMusic,
            null
        )
        songConfig.volume = processData.accompanimentVolume / 100.0
        // Old recordings are destroyed before the list is cleared, and per-segment recordings are
        // dropped, so only the whole-song recording stays.
        userConfig.recordings.forEach { it.destroy() }
        userConfig.recordings.clear()
        userConfig.recordings.add(userRecordingData)
        userConfig.segments.forEach { segment ->
            segment.recording?.destroy()
            segment.recording = null
            segment.isRecording = false
        }
    }

    /**
     * Used in local mode. It returns silently when the draft has no render song or the song has no
     * recording. Offset, volume, reverb and EQ come from the song's recording instead of server
     * processing, and the config is then pushed and the main layer recreated.
     */
    fun applyRecording(recordingData: MVRecordingData) {
        val song = mvDraftScopedData.draft.renderSong ?: return
        val recording = song.recording ?: return
        val localFile = File(recordingData.localPath)
        val backgroundMusicFile = MVConfigRecordingAudioFile(path = localFile.path, volumeRatio = recording.volume)
        // The raw recording is copied over the background-music path, overwriting any earlier
        // copy; the copy throws if the local recording is missing.
        localFile.copyTo(backgroundMusicFile.localPath, overwrite = true)
        val backgroundMusic = MVDraftFile(path = backgroundMusicFile.localPath.absolutePath, uploadPath = recordingData.uploadedPath)
        val audioFile = MVUserConfigRecording(
            recordingData.uploadedPath,
            0.0,
            recording.offset,
            backgroundMusicFile,
            null,
            false,
            recording.volume,
            1,
            "",
            recording.reverb,
            recording.eq
        )
        val userRecordingData = MVUserRecordingFile(
            audioFile,
            MVDraftFile(path = recordingData.localPath, uploadPath = recordingData.uploadedPath),
            backgroundMusic,
            null
        )
        songConfig.volume = recording.muteOrigin
        userConfig.recordings.forEach { it.destroy() }
        userConfig.recordings.clear()
        userConfig.recordings.add(userRecordingData)
        userConfig.segments.forEach { segment ->
            segment.recording?.destroy()
            segment.recording = null
            segment.isRecording = false
        }
        renderContext.updateUserConfig(mvDraftScopedData.nativeUserConfig)
        renderContext.createMainLayerStrategy()
    }

    fun hasRecordings(): Boolean = userConfig.recordings.isNotEmpty()

    /**
     * Throws when there are no recordings, so hasRecordings should be checked first.
     */
    fun getFirstRecording(): MVUserRecordingFile = userConfig.recordings[0]

    /**
     * The volumes are read on the calling thread and applied on the draw thread. Nothing happens
     * when the scoped data no longer holds a data source or its previewer is not an
     * MVTemplatePreviewer.
     */
    fun syncRecordingVolume() {
        if (userConfig.recordings.isEmpty()) return
        val recordingVolume = userConfig.recordings[0].data.volume
        val audioVolume = songConfig.volume
        mvDraftScopedData.previewDataSource?.apply {
            runOnDrawThread {
                (previewer as? MVTemplatePreviewer)?.setRecordingVolume(recordingVolume, 0)
                (previewer as? MVTemplatePreviewer)?.setAudioVolume(audioVolume)
            }
        }
    }

    /**
     * Only segments with a score of zero or below are rescored, without their own events. One
     * event for index 0 with posting enabled follows, and segments without a stored config are
     * skipped.
     */
    fun updateAllScores() {
        val segmentCount = segments.size
        for (i in 0 until segmentCount) {
            val config = segmentUserConfig.getOrNull(i) ?: continue
            if (config.score <= 0.0) {
                updateScore(i, false)
            }
        }
        EventBus.getDefault().post(ScoreUpdateEvent(mvDraftScopedData, 0, true))
    }

    /**
     * An empty segment is set to 0.0 and posted at once. Otherwise the server scores the segment
     * within a lyrics window of up to two lines on each side, and startOffset marks the segment's
     * position in that window.
     */
    fun updateScore(segmentIndex: Int, shouldPost: Boolean = true) {
        val config = mvDraftScopedData.draft.userConfig.segments.getOrNull(segmentIndex) ?: return
        if (config.files.isEmpty()) {
            config.score = 0.0
            EventBus.getDefault().post(ScoreUpdateEvent(mvDraftScopedData, segmentIndex, shouldPost))
            return
        }
        // index of the scored segment inside the lyrics window
        var startOffset = segmentIndex
        val lyricsWindow = if (mvDraftScopedData.draft.userConfig.freeStyle) {
            emptyList<GetScoreRequestLyrics>()
        } else {
            val segments = mvDraftScopedData.draft.userConfig.segments
            // For example, index 1 of 10 takes segments 0 to 3 with offset 1, and index 8 of 10
            // takes segments 6 to 9 with offset 2. In free style the window is empty and the
            // offset stays segmentIndex.
            val from = (segmentIndex - 2).coerceAtLeast(0)
            val toExclusive = (segmentIndex + 3).coerceAtMost(segments.size)
            segments.subList(from, toExclusive).mapIndexed { i, segment ->
                if (segment == config) startOffset = i
                GetScoreRequestLyrics(
                    segment.lyricsLineString ?: "",
                    ((segment.totalSeconds ?: 0.0) * 1000).toLong(),
                    (segment.lyricsLineStart ?: 0).toLong()
                )
            }
        }
        val duration = mvDraftScopedData.draft.songConfig.getDuration()
        // Library files send their scene id with no path. User files send id 0 plus their local
        // path, and their size details only once uploaded, where the type flag is 1 for anything
        // other than video.
        val scenes = config.files.map { file ->
            GetScoreRequestScene(
                file.data.scene?.id ?: 0,
                if (file.data.scene?.id == null) file.file.path else null,
                if (file.data.scene?.id == null && file.file.uploadPath != null) {
                    GetScoreRequestSceneUserScene(
                        file.data.duration,
                        file.data.width,
                        file.data.height,
                        if (file.data.type != UserFileType.VIDEO.value) 1 else 0,
                        file.file.uploadPath
                    )
                } else {
                    null
                }
            )
        }
        NetworkManager.request(
            GetScoreRequest(
                GetScoreRequestBody(
                    startOffset,
                    scenes,
                    mvDraftScopedData.draft.userConfig.freeStyle,
                    lyricsWindow,
                    duration,
                    mvDraftScopedData.draft.shape.index
                )
            ),
            GetScoreResponse::class,
            object : RequestAsyncCallback<GetScoreResponse>() {
                // The score is written into the config object captured at request time, and the
                // event carries the original segment index.
                override fun onSuccess(value: GetScoreResponse) {
                    config.score = value.score
                    EventBus.getDefault().post(ScoreUpdateEvent(mvDraftScopedData, segmentIndex, shouldPost))
                }

                // On failure the previous score is kept and no event is posted.
                override fun onFail(businessException: BusinessException) {
                }
            }
        )
    }

    /**
     * Missing custom and text template configs are created. Header and lyrics slots are set by
     * type, and single-line lyrics also clears the lyrics size and speed ratios. An unknown type
     * changes no slot but still writes back and forces a segment rebuild.
     */
    fun applyCustomTemplate(template: MVConfigTemplate, templateType: Int) {
        val customTemplateConfig = userConfig.customTemplateConfig ?: MVUserConfigCustomTemplate()
        val customTextTemplateConfig = customTemplateConfig.text ?: MVUserConfigCustomTextTemplate()
        when (templateType) {
            MVRenderTemplateType.Header.value -> {
                customTextTemplateConfig.header = template
            }

            MVRenderTemplateType.Lyrics.value -> {
                customTextTemplateConfig.lyrics = template
                customTextTemplateConfig.text?.lyrics?.size_ratio = null
                customTextTemplateConfig.text?.lyrics?.speed_ratio = null
            }

            MVRenderTemplateType.MultiLineLyrics.value -> {
                customTextTemplateConfig.lyrics = template
            }
        }
        customTemplateConfig.text = customTextTemplateConfig
        userConfig.customTemplateConfig = customTemplateConfig
        when (templateType) {
            MVRenderTemplateType.Header.value -> draft.updateHeaderTemplateConfig()
            MVRenderTemplateType.Lyrics.value, MVRenderTemplateType.MultiLineLyrics.value -> draft.updateLyricsTemplateConfig()
        }
        rebuildSegments()
    }

    /**
     * Pushes the config and recreates the main layer, but does not reread the segment array into
     * the scoped data as rebuildSegments does.
     */
    fun updateHideLyrics(hide: Boolean) {
        userConfig.hideLyrics = hide
        renderContext.updateUserConfig(mvDraftScopedData.nativeUserConfig)
        renderContext.createMainLayerStrategy()
    }

    fun updateHideHeader(hide: Boolean) {
        userConfig.hideHeader = hide
        renderContext.updateUserConfig(mvDraftScopedData.nativeUserConfig)
        renderContext.createMainLayerStrategy()
    }

    /**
     * The shape is set first so that applyPreviewConfig inside rebuildSegments reads the new
     * preview size; the framebuffers are then reset and the data source set up again for that
     * size.
     */
    fun updateShape(shape: Shape) {
        mvDraftScopedData.draft.shape = shape
        rebuildSegments()
        previewDataSource.resetFramebufferPool()
        previewDataSource.setup()
    }

    /**
     * 重建片段和帧缓冲，调用方随后 setup 预览数据源
     */
    fun resetPlayer() {
        rebuildSegments()
        previewDataSource.resetFramebufferPool()
    }

    /**
     * 预览数据源已建好（setup 成功）才能交给播放器
     */
    fun isPreviewReady(): Boolean = previewDataSource.previewer != null && !previewDataSource.isDestroyed

    /**
     * 只有歌曲（不是纯音乐）可以演唱录音
     */
    fun isRecordingAllowed(): Boolean = mvDraftScopedData.isSong()

    /**
     * 这一句还能再加素材：照片没有填满
     */
    fun checkSegment(segmentIndex: Int): Boolean = !isPhotoSegmentDone(segmentIndex)

    /**
     * 清空一句的素材
     */
    fun deleteSegment(segmentIndex: Int) {
        // Clears every file, attached or not, then pushes, syncs and rescores; because the list is
        // now empty, the score becomes 0.0 without a request.
        val config = segmentUserConfig.getOrNull(segmentIndex) ?: return
        config.files.clear()
        renderContext.updateUserSegmentConfig(config.getNativeObject(draft.shape, userConfig.recordings), segmentIndex)
        syncSegmentConfig(segmentIndex)
        updateScore(segmentIndex)
    }

    /**
     * 片段重建后让预览数据源按新的片段重新准备
     */
    fun notifyDataChanged() {
        previewDataSource.resetFramebufferPool()
        previewDataSource.setup()
    }

    /**
     * 把草稿里的用户配置写回渲染上下文（离开预览前）
     */
    fun flushDraftUpdates() {
        renderContext.updateUserConfig(mvDraftScopedData.nativeUserConfig)
    }

    /**
     * Builds the native config directly from the draft, as applyCreateConfig does, rather than
     * using the scoped native config or refreshing templates.
     */
    fun refreshMainLayer() {
        renderContext.updateUserConfig(draft.userConfig.getNativeObject(draft.shape, draft.songConfig))
        renderContext.createMainLayerStrategy()
    }

    /**
     * Only the scoped data forgets the source; this instance keeps its own field, and the next
     * instance created for the scoped data builds a new source.
     */
    fun clearPreviewDataSource() {
        mvDraftScopedData.previewDataSource = null
    }

    fun getDisplayTitle(): String {
        val title = draft.title
        // An empty draft title falls back to the user config's title.
        return if (title.isEmpty()) draft.userConfig.title else title
    }

    /**
     * Returns the new count, so the first failure returns 1.
     */
    fun incrementCreateFailCount(): Int {
        mvDraftScopedData.createFailCount = mvDraftScopedData.createFailCount + 1
        return mvDraftScopedData.createFailCount
    }

    /**
     * Reports Starting before checking for recording data and returns with no further callbacks
     * when there is none. Upload and download each get one retry, while processing has none. Local
     * mode applies the raw recording and stops; otherwise the processed result is applied last. A
     * second failure propagates to the caller.
     */
    suspend fun startKaraokeTask(stateCallback: (KaraokeProcessState, Double) -> Unit) {
        stateCallback(KaraokeProcessState.Starting, 1.0)
        val recordingData = draft.recodingData ?: return
        try {
            uploadKaraokeRecordingFile(recordingData, stateCallback)
        } catch (e: Throwable) {
            // one more attempt after a failed upload
            uploadKaraokeRecordingFile(recordingData, stateCallback)
        }
        if (BaseApplication.instance.isLocalMode()) {
            applyRecording(recordingData)
            return
        }
        processKaraokeRecordingFile(recordingData, stateCallback)
        try {
            downloadKaraokeProcessedFile(recordingData, stateCallback)
        } catch (e: Throwable) {
            // one more attempt after a failed download
            downloadKaraokeProcessedFile(recordingData, stateCallback)
        }
        applyRecordingProcessData(recordingData)
    }

    /**
     * Skips the server work when processed data already exists, which lets a retried task resume.
     * Otherwise it pushes a denoise job for the uploaded path, polls until done, and stores the
     * result on the recording data.
     */
    suspend fun processKaraokeRecordingFile(recordingData: MVRecordingData, stateCallback: (KaraokeProcessState, Double) -> Unit) {
        if (recordingData.processData != null) {
            stateCallback(KaraokeProcessState.Processing, 1.0)
            return
        }
        val response = NetworkManager.request(
            DenoisePushRequest(recordingData.uploadedPath, 0L, true, true),
            DenoisePushResponse::class
        ).data
        val info = queryKaraokeProgress(response.id, 0.0, stateCallback)
        recordingData.processData = MVRecordingProcessData(
            info.noise_url,
            info.noise_path,
            info.noiseVolumeRatio,
            info.accompaniment_volume,
            info.voice_volume,
            info.voice_align
        )
    }

    /**
     * Status 201 ends polling with the result list. Any other status adds 0.03 for status 100 or
     * 0.06 otherwise, capped at 1.0, and polls again after 1.2 seconds; for example, 0.0 becomes
     * 0.03 and then 0.06 while the status stays 100. Each poll nests one more call.
     */
    suspend fun queryKaraokeProgress(taskId: String, progress: Double, stateCallback: (KaraokeProcessState, Double) -> Unit): DenoiseQueryInfo {
        try {
            val queryResponse = NetworkManager.request(DenoiseQueryRequest(taskId), DenoiseQueryResponse::class).data
            if (queryResponse.status == 201) {
                val info = queryResponse.list ?: throw BusinessException()
                stateCallback(KaraokeProcessState.Processing, 1.0)
                return info
            }
            val newProgress = ((if (queryResponse.status == 100) 0.03 else 0.06) + progress).coerceAtMost(1.0)
            stateCallback(KaraokeProcessState.Processing, newProgress)
            delay(1200L)
            return queryKaraokeProgress(taskId, newProgress, stateCallback)
        } catch (e: NetworkBusinessException) {
            throw e
        } catch (e: Throwable) {
            // keeps polling after any other failure
            delay(1200L)
            val newProgress = (progress + 0.03).coerceAtMost(1.0)
            stateCallback(KaraokeProcessState.Processing, newProgress)
            return queryKaraokeProgress(taskId, newProgress, stateCallback)
        }
    }

    /**
     * A missing local file throws before the uploaded-path check. An existing uploaded path
     * reports full progress and skips the upload; otherwise the upload path is built from the
     * file's truncated MD5 and its extension.
     */
    suspend fun uploadKaraokeRecordingFile(recordingData: MVRecordingData, stateCallback: (KaraokeProcessState, Double) -> Unit) {
        val file = File(recordingData.localPath)
        if (!file.exists()) throw BusinessException()
        if (recordingData.uploadedPath.isNotEmpty()) {
            stateCallback(KaraokeProcessState.Uploading, 1.0)
            return
        }
        val md5 = MD5Utils.getTruncateMD5StringSuspend(file)
        val extension = file.extension
        // Suspends until the transfer callback resumes it. The uploaded path is stored only on
        // success, and a failure resumes with the transfer's exception.
        suspendCoroutine<Unit> { continuation ->
            val uploadPath = FileNameBuilder.buildPath(ConfigManager.baseConfig.path.tutti_path, md5, extension)
            UploadManager.uploadQiniu(
                UploadRequest(uploadPath, file.absolutePath, true),
                object : TransferCallback {
                    override fun onProgress(item: TransferItem, percent: Double) {
                        stateCallback(KaraokeProcessState.Uploading, percent)
                    }

                    override fun onSuccess(item: TransferItem) {
                        recordingData.uploadedPath = uploadPath
                        continuation.resume(Unit)
                    }

                    override fun onFailure(item: TransferItem, exception: Throwable) {
                        continuation.resumeWithException(exception)
                    }
                }
            )
        }
    }

    /**
     * Downloads to the same local path used by applyRecordingProcessData. The upstream flow runs
     * on Main, 0.0 is reported at start, and each later value is raised to at least 0.01. Throws
     * BusinessException when no processed data exists.
     */
    suspend fun downloadKaraokeProcessedFile(recordingData: MVRecordingData, stateCallback: (KaraokeProcessState, Double) -> Unit) {
        val processData = recordingData.processData ?: throw BusinessException()
        val targetFile = MVConfigRecordingAudioFile(processData.path, processData.volumeRatio).localPath
        NetworkManager.downloadFlow(processData.url, targetFile)
            .flowOn(Dispatchers.Main)
            .onStart { stateCallback(KaraokeProcessState.Processing, 0.0) }
            .collect(object : FlowCollector<TransferProgress> {
                override suspend fun emit(value: TransferProgress) {
                    stateCallback(KaraokeProcessState.Processing, value.progress.coerceAtLeast(0.01))
                }
            })
    }
}
