/*
 * Trims a picked video for upload: it shows evenly spaced thumbnails with the real length, then on
 * request copies, hashes, checks and transcodes the chosen range. loadFrames runs on a pool thread
 * and hands results back through handler posts. startCropVideo runs the export, MD5, server check
 * and transcode in order, reporting through the view model's progressData and stateData.
 * generateVideoProgress collects the progress flow from generateVideo and rescales it. The
 * duration field is shared: onCreate seeds it from the scene info and loadFrames overwrites it
 * with the length read from the file.
 */
package tv.solrozo.modules.solrozo.scene

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.withContext
import app.util2.TryResult
import tv.solrozo.base.FileNameBuilder
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BusinessException
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.media.MediaManager
import tv.solrozo.libraries.utils.ImageUtils
import tv.solrozo.libraries.utils.MD5Utils
import tv.solrozo.libraries.utils.FileUtils
import tv.solrozo.modules.solrozo.create.components.VideoTranscoder
import tv.solrozo.modules.solrozo.create.components.draft.model.Material
import tv.solrozo.renderer.library.video.FFMpegVideoDecoder

class UploadCropVideoPresenter : BasePresenter() {
    /**
     * Length in seconds; -1.0 stands for an unknown length.
     */
    private var duration = -1.0

    internal val videoModel: UploadCropVideoViewModel get() = viewModel as UploadCropVideoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seed from the scene info until loadFrames reads the real length from the file.
        duration = videoModel.arguments.sceneInfo.duration.toDouble()
    }

    fun loadFrames(
        callback: (index: Int, bitmap: Bitmap) -> Unit,
        durationUpdateCallback: (result: TryResult<Double>) -> Unit
    ) {
        // All decoding runs off the main thread, and every result is posted to handler so both
        // callbacks run on the handler's thread.
        BaseApplication.instance.threadPoolExecutor.execute {
            try {
                val videoUri = videoModel.arguments.videoUri
                // Content URIs are read with MediaMetadataRetriever; any other URI is opened by
                // its file path with the FFMpeg decoder.
                if (FileUtils.isContentUri(videoUri)) {
                    val retriever = MediaMetadataRetriever()
                    retriever.setDataSource(context, videoUri)

                    // The metadata holds milliseconds as text, turned into seconds here, e.g.
                    // "12500" gives 12.5; a missing value gives -1.0.
                    duration =
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                            ?.toLong()
                            ?.let {
                                it / 1000.0
                            } ?: -1.0
                    handler.post {
                        durationUpdateCallback(TryResult(duration))
                    }

                    val dataSource = this.requireFragment<UploadCropVideoFragment>()
                    val thumbnailSize = dataSource.thumbnailSize
                    val thumbnailCount = dataSource.thumbnailCount
                    for (i in 0 until thumbnailCount) {
                        // Frames are spaced evenly from the start, e.g. 10 s and 5 thumbnails give
                        // 0, 2, 4, 6 and 8 s, so the very end is never sampled.
                        val position =
                            duration / dataSource.thumbnailCount * i
                        // The retriever takes microseconds, so 2.0 s becomes 2,000,000.
                        val timeUs = ((position * 1000) * 1000).roundToLong()
                        // getScaledFrameAtTime exists only from API 27 (O_MR1); older devices
                        // fetch the full frame and resize it here.
                        val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                            retriever.getScaledFrameAtTime(
                                timeUs,
                                MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                                thumbnailSize.width,
                                thumbnailSize.height,
                            )
                        } else {
                            retriever.getFrameAtTime(
                                timeUs,
                                MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                            )?.run {
                                val resizedBitmap =
                                    ImageUtils.resize(
                                        this,
                                        thumbnailSize.width,
                                        thumbnailSize.height
                                    )
                                // resize may hand back its input. The source is
                                // recycled only when a new bitmap was made, so the posted bitmap
                                // is never recycled.
                                if (resizedBitmap !== this) {
                                    recycle()
                                }
                                resizedBitmap
                            }
                        }
                        // A frame that could not be read is skipped, so the indexes passed to
                        // callback can have gaps.
                        if (bitmap != null) {
                            handler.post {
                                callback(i, bitmap)
                            }
                        }
                    }
                    retriever.release()
                } else {
                    // A URI without a path is passed on as an empty string.
                    val videoDecoder = FFMpegVideoDecoder()
                        .init(videoUri.path ?: "")
                    videoDecoder.prepare()
                    duration = videoDecoder.videoDuration.seconds
                    handler.post {
                        durationUpdateCallback(TryResult(duration))
                    }

                    val dataSource = this.requireFragment<UploadCropVideoFragment>()
                    val thumbnailSize = dataSource.thumbnailSize
                    val thumbnailCount = dataSource.thumbnailCount
                    for (i in 0 until thumbnailCount) {
                        val position =
                            duration / dataSource.thumbnailCount * i
                        // Seeks to the nearest sync point, then takes the next decoded frame there
                        // as the thumbnail.
                        videoDecoder.seekToClosestSync(position)
                        val frame = videoDecoder.nextFrame
                        if (frame != null) {
                            frame.image?.let { image ->
                                val resizedBitmap =
                                    ImageUtils.resize(
                                        image,
                                        thumbnailSize.width,
                                        thumbnailSize.height
                                    )
                                // Same rule as above: the decoded image is recycled only when
                                // resize made a new bitmap.
                                if (resizedBitmap !== image) {
                                    image.recycle()
                                }
                                handler.post {
                                    callback(i, resizedBitmap)
                                }
                            }
                            // The decoder's frame is freed once its image has been resized or
                            // skipped.
                            frame.__destroy__()
                        }
                    }
                    videoDecoder.stop()
                    videoDecoder.__destroy__()
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                handler.post {
                    durationUpdateCallback(
                        TryResult(
                            BusinessException()
                        )
                    )
                }
            }
        }
    }

    /**
     * Emits the share of the start–end range transcoded so far, from 0 to 1. The flow closes
     * normally after the rename, or with the exception if transcoding throws.
     */
    fun generateVideo(videoPath: String, tempFile: File): Flow<Float> {
        return callbackFlow {
            withContext(Dispatchers.IO) {
                try {
                    val transcoder = VideoTranscoder(
                        File(videoPath),
                        tempFile,
                        startTime = videoModel.startSeconds,
                        endTime = videoModel.endSeconds,
                        targetSize = 720,
                    ) { current ->
                        try {
                            // E.g. start 5 s, end 15 s and current 10 s give 0.5; a failed send is
                            // ignored so the transcoder keeps running.
                            trySend(((current - videoModel.startSeconds) / (videoModel.endSeconds - videoModel.startSeconds).toFloat()).toFloat())
                        } catch (ignore: Exception) {
                        }
                    }
                    // Blocks until transcoding ends and returns the factor the frame size was
                    // divided by.
                    val scale = transcoder.startAndAwait()
                    val renamed = tempFile.renameTo(File(videoModel.videoPath))
                    if (renamed) {
                        val sceneInfo = videoModel.arguments.sceneInfo
                        // E.g. 1920x1080 with scale 1.5 becomes 1280x720; the size changes only if
                        // the rename succeeded.
                        sceneInfo.width = sceneInfo.width.div(scale).roundToInt()
                        sceneInfo.height = sceneInfo.height.div(scale).roundToInt()
                    }
                } catch (exception: Exception) {
                    close(exception)
                    return@withContext
                }
                close()
            }
            // Keeps the callbackFlow open until one of the close calls above ends it.
            awaitClose { }
        }
    }

    suspend fun generateVideoProgress(
        srcPath: String,
        tempFile: File,
    ) {
        // Maps progress into 0.05–0.98 (p × 0.93 + 0.05, so 1.0 gives 0.98); startCropVideo posts
        // the final 1.0. On error the temp file is deleted and the error rethrown, so the caller
        // reports Failed.
        generateVideo(srcPath, tempFile).onCompletion {
        }.catch { throwable ->
            FileUtils.delete(tempFile)
            throwable.printStackTrace()
            throw throwable
        }.collect { progress ->
            videoModel.progressData.postValue((progress * 0.93) + 0.05)
        }
    }

    fun startCropVideo() {
        // The steps run one after another in viewModelScope, so leaving the view model cancels the
        // whole crop.
        viewModel.viewModelScope.launch {
            try {
                val localVideoPath = Material.resolveFilePath(
                    false,
                    videoModel.arguments.videoUri,
                    videoModel.arguments.sceneInfo.extName
                )
                // The picked video is copied to its local path before it is checked and cut.
                MediaManager.exportSuspend(context, videoModel.arguments.videoUri, File(localVideoPath))
                videoModel.progressData.postValue(0.01)

                videoModel.progressData.postValue(0.03)

                // The hash of the local copy names the video for the server check and for both
                // cache file names.
                val md5 = MD5Utils.getMD5StringSuspend(File(localVideoPath))
                videoModel.stateData.postValue(CropState.Check)
                val result =
                    NetworkManager.request(
                        SceneVerifyRequest(md5),
                        SceneVerifyResponse::class
                    )
                // If the server already has this hash, the crop stops at Exists and no transcoding
                // is done.
                if (result.data.exists) {
                    videoModel.stateData.postValue(CropState.Exists)
                    return@launch
                }

                videoModel.progressData.postValue(0.05)

                // Set before transcoding, since generateVideo renames the temp file to this path.
                videoModel.videoPath = FileNameBuilder.buildPath(
                    FileNameBuilder.cacheDir.absolutePath,
                    md5,
                    videoModel.arguments.sceneInfo.extName
                )
                val tmpVideoPath = FileNameBuilder.buildPath(
                    FileNameBuilder.cacheDir.absolutePath,
                    "${md5}_temp",
                    videoModel.arguments.sceneInfo.extName
                )
                val tempVideoFile = File(tmpVideoPath)
                // Removes any leftover temp file so the transcoder writes a fresh one.
                tempVideoFile.delete()
                videoModel.stateData.postValue(CropState.Compress)

                generateVideoProgress(
                    localVideoPath,
                    tempVideoFile
                )

                // The hash is stored on the scene only after transcoding has finished without
                // error.
                videoModel.arguments.sceneInfo.scene_md5 = md5
                videoModel.progressData.postValue(1.0)
                videoModel.stateData.postValue(CropState.Succeed)
            } catch (t: Throwable) {
                t.printStackTrace()
                videoModel.stateData.postValue(CropState.Failed)
            }
        }
    }
}
