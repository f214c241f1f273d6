/*
 * Runs the crop step for an imported video. It first fills a thumbnail strip and reports the
 * video's length; then, for the chosen range, it cuts that range to a cache file and starts an MV
 * from it. extractFrames works on the application thread pool, reads the thumbnail size and count
 * from the crop fragment, and hands every result back through handler. Content URIs are read with
 * MediaMetadataRetriever and other URIs with FFMpegVideoDecoder, and startMV relies on
 * startSeconds and endSeconds in the view model holding the chosen range.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util2.TryResult
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BusinessException
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.libraries.utils.ImageUtils
import tv.solrozo.libraries.utils.MD5Utils
import tv.solrozo.libraries.utils.FileUtils
import tv.solrozo.modules.solrozo.create.components.CreateManager
import tv.solrozo.modules.solrozo.create.components.draft.model.ImportType
import tv.solrozo.modules.solrozo.create.components.draft.model.LyricsType
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio
import tv.solrozo.renderer.library.video.FFMpegVideoDecoder
import tv.solrozo.base.FileNameBuilder

class ChooseSongImportVideoCropPresenter : BasePresenter() {

    fun startMV() {
        // Crop, lyrics write and start run in this order inside one loading-wrapped coroutine, so
        // CreateManager is reached only after crop has returned and the lyrics file has been
        // written.
        launchWithLoading {
            val viewModel = (viewModel as ChooseSongImportVideoCropViewModel)
            val sourceUri = viewModel.arguments.mediaFile.uri.toString()
            // The cache name is the MD5 of the source URI string, so one source always maps to one
            // cache file, and the same name is stored in MVAudio.
            val fileName = MD5Utils.stringMd5(sourceUri)
            val file = FileNameBuilder.cacheFile(fileName)

            val cropStart = viewModel.startSeconds
            val cropEnd = viewModel.endSeconds

            CropUtils.crop(context, viewModel.arguments.mediaFile, file, cropStart, cropEnd)

            val title = viewModel.arguments.mediaFile.title
            val artist = viewModel.arguments.mediaFile.artist
            // Length in milliseconds, truncated toward zero: start 5.0 and end 20.5 give 15.5 *
            // 1000 = 15500.
            val duration = ((viewModel.endSeconds - viewModel.startSeconds) * 1000).toInt()
            val mv = MVAudio(
                sourceUri,
                "",
                title,
                artist,
                duration,
                ImportType.NativeVideo,
                emptyList(),
                LyricsType.Lrc,
                null,
                fileName,
                null,
                null
            )
            // The lyrics file is written on the IO dispatcher and finished before startMVWithAudio
            // receives the same MVAudio.
            withContext(Dispatchers.IO) {
                LyricsFileWriter.writeLyricsFile(mv)
            }
            CreateManager.startMVWithAudio(mv)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun extractFrames(callback: (frameIndex: Int, frame: Bitmap) -> Unit, durationUpdateCallback: (duration: TryResult<Double>) -> Unit) {
        val threadPool = BaseApplication.instance.threadPoolExecutor
        // All decoding runs on the shared pool, so the caller returns at once, and results reach
        // the callbacks only through handler.post.
        threadPool.execute {
            try {
                val viewModel = viewModel as ChooseSongImportVideoCropViewModel
                val uri = viewModel.arguments.mediaFile.uri
                if (FileUtils.isContentUri(uri)) {
                    val mediaFile = MediaMetadataRetriever()
                    mediaFile.setDataSource(context, uri)

                    // Despite its name this holds the duration in seconds, for example metadata
                    // 30000 gives 30.0, or -1.0 when the duration key is missing.
                    val frameCount = mediaFile.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()?.let {
                        it / 1000.0
                    } ?: -1.0

                    handler.post { durationUpdateCallback(TryResult(frameCount)) }

                    val view = (fragment as ChooseSongImportVideoCropFragment)
                    val size = view.getThumbnailSize()
                    val count = view.getThumbnailCount()
                    for (i in 0 until count) {
                        // Timestamp in microseconds for evenly spaced thumbnails: a 30.0 s video
                        // with 10 thumbnails gives 30.0 / 10 * 3 * 1e6 = 9,000,000 for i = 3.
                        val time = (frameCount / view.getThumbnailCount() * i * 1000.0 * 1000.0).roundToLong()
                        var frame: Bitmap?
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                            frame = mediaFile.getScaledFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, size.width, size.height)
                        } else {
                            frame = mediaFile.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                            frame = frame?.let {
                                val resizeBitmap = ImageUtils.resize(it, size.width, size.height)
                                // resize may return the same bitmap, so the source is recycled
                                // only when a new one was made, never the one passed on.
                                if (resizeBitmap != it) {
                                    it.recycle()
                                }
                                resizeBitmap
                            }
                        }
                        frame?.let {
                            handler.post { callback(i, it) }
                        }
                    }

                    mediaFile.release()
                } else {
                    val decoder = FFMpegVideoDecoder()
                    val videoDecoder = decoder.init(uri.path ?: "")
                    videoDecoder.prepare()

                    val duration = videoDecoder.videoDuration.seconds
                    handler.post { durationUpdateCallback(TryResult(duration)) }

                    val view = (fragment as ChooseSongImportVideoCropFragment)
                    val size = view.getThumbnailSize()
                    val count = view.getThumbnailCount()
                    for (i in 0 until count) {
                        // Seek target in seconds, spaced as in the retriever branch: 30.0 s with
                        // 10 thumbnails puts i = 3 at 9.0.
                        val frameTime = duration / view.getThumbnailCount() * i
                        videoDecoder.seekToClosestSync(frameTime)
                        val frame = videoDecoder.nextFrame
                        frame?.let {
                            val bitmap = it.image
                            if (null != bitmap) {
                                val resizeBitmap = ImageUtils.resize(bitmap, size.width, size.height)
                                if (resizeBitmap != bitmap) {
                                    bitmap.recycle()
                                }
                                handler.post { callback(i, resizeBitmap) }
                            }
                            // Each decoded frame is destroyed after use, whether or not it carried
                            // an image.
                            it.__destroy__()
                        }
                    }
                    videoDecoder.stop()
                    videoDecoder.__destroy__()
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                // A failure in either branch reaches the caller only as a failed duration result
                // holding a BusinessException, and thumbnails posted earlier stay delivered.
                handler.post { durationUpdateCallback(TryResult<Double>(BusinessException())) }
            }
        }
    }
}
