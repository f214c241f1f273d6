/*
 * Runs a video crop screen. It fits the video into a container, places a crop rectangle matching
 * the requested crop ratio, keeps drags of that rectangle inside the visible video band, and
 * converts the rectangle back into video pixel coordinates for the result. layoutCropRect writes
 * the container size, displayed video size and pixelScale fields, which moveCropRect and
 * saveCropRect then read, so layout has to run before those two give meaningful coordinates.
 * onCreate builds the CropVideoResult held by the view model, and later calls for rotation, crop
 * range and duration change it in place. startFrameExtraction reads the duration and thumbnails on
 * a pool thread and posts the results back through handler.
 */
package tv.solrozo.modules.solrozo.create.crop

import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import org.greenrobot.eventbus.EventBus
import app.util2.TryResult
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BusinessException
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.work.SceneManager
import tv.solrozo.libraries.utils.FileUtils
import tv.solrozo.libraries.utils.ImageUtils
import tv.solrozo.renderer.library.video.FFMpegVideoDecoder
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class CropVideoPresenter : BasePresenter() {
    var containerWidth: Int = 0
    var containerHeight: Int = 0
    var displayedVideoWidth: Int = 0
    var displayedVideoHeight: Int = 0
    /**
     * Video pixels per displayed pixel along the horizontal axis. It stays 0 until layoutCropRect
     * gets past its early returns.
     */
    var pixelScale: Float = 0f
    /**
     * Duration in seconds, where -1.0 means unknown. onCreate sets it from the arguments, and
     * startFrameExtraction replaces it with the value read from the file.
     */
    var videoDuration: Double = -1.0

    fun rotateClockwise() {
        val viewModel = viewModel as CropVideoViewModel
        // rotate counts quarter turns in the range 0..3, so 3 wraps to (3 + 1) % 4 = 0.
        viewModel.result.cropInfo.rotate = (viewModel.result.cropInfo.rotate + 1) % 4
        viewModel.rotateLiveData.postValue(viewModel.result.cropInfo.rotate)
    }

    fun collectScene() {
        // Does nothing when the arguments carry no scene.
        var scene = (viewModel as CropVideoViewModel).arguments.scene ?: return
        launchWithoutLoading {
            // Sends the scene's current collected flag. The returned state goes to
            // collectedLiveData, and a CropVideoCollectEvent is broadcast on the default EventBus.
            val collected = SceneManager.collectSceneSuspend(scene.id, scene.collected)
            (viewModel as CropVideoViewModel).collectedLiveData.postValue(collected)
            EventBus.getDefault().post(CropVideoCollectEvent())
        }
    }

    // Returns the scene only when it belongs to a user other than the logged-in one.
    fun getOtherUserScene(): CropVideoArgumentsScene? {
        val scene = (viewModel as CropVideoViewModel).arguments.scene
        // Returns null when nobody is logged in, when the scene or its user id is missing, or when
        // that id equals the current account's id.
        return if (AccountManager.isLoggedIn()
            && scene?.user?.id != null
            && scene.user.id != AccountManager.currentAccount()?.id
        ) scene else null
    }

    /**
     * Shifts the crop rect only along the axis that layoutCropRect chose in dragOrientation, and
     * ignores the delta on the other axis. With no rect, nothing moves and the view is not
     * invalidated.
     */
    fun moveCropRect(_dx: Int, _dy: Int) {
        var deltaX = _dx
        var deltaY = _dy
        val viewModel = viewModel as CropVideoViewModel
        val cropRect = viewModel.cropRect ?: return
        if (viewModel.dragOrientation == CropRectDragOrientation.VERTICAL) {
            // keep the rect inside the visible video area
            val bandStart = (containerHeight - displayedVideoHeight) / 2
            // The band is centred in the container, so its end mirrors its start.
            val bandEnd = containerHeight - bandStart
            // Example: bandStart = 656, top = 700 and deltaY = -100 gives 600 < 656, so deltaY
            // becomes -44 and the top lands exactly on 656.
            deltaY = if (cropRect.top + deltaY < bandStart) {
                bandStart - cropRect.top
            } else if (cropRect.bottom + deltaY > bandEnd) {
                bandEnd - cropRect.bottom
            } else {
                deltaY
            }
            // Both edges move by the same clamped delta, so the rect keeps its height. The local
            // cropRect is the same object as viewModel.cropRect.
            viewModel.cropRect?.let { it.top = cropRect.top + deltaY }
            viewModel.cropRect?.let { it.bottom = cropRect.bottom + deltaY }
        } else if (viewModel.dragOrientation == CropRectDragOrientation.HORIZONTAL) {
            val bandStart = (containerWidth - displayedVideoWidth) / 2
            val bandEnd = containerWidth - bandStart
            deltaX = if (cropRect.left + deltaX < bandStart) {
                bandStart - cropRect.left
            } else if (cropRect.right + deltaX > bandEnd) {
                bandEnd - cropRect.right
            } else {
                deltaX
            }
            viewModel.cropRect?.let { it.left = cropRect.left + deltaX }
            viewModel.cropRect?.let { it.right = cropRect.right + deltaX }
        }
        // Redraws the crop view after either axis moves, or after no move when the orientation
        // matches neither case.
        viewModel.cropView.invalidate()
    }

    // Converts the on-screen crop rect into video pixel coordinates.
    fun saveCropRect() {
        val viewModel = viewModel as CropVideoViewModel

        // A null rect means layoutCropRect found nothing to crop, so the result carries no rect
        // either.
        if (viewModel.cropRect == null) {
            viewModel.result.cropInfo.rect = null
        } else {
            // Subtracts the band offset as a float, which keeps a half pixel when the difference
            // is odd, then scales up by pixelScale. Example: a 1080-wide display of a 1920-wide
            // video gives pixelScale ≈ 1.778, so a left edge at 200 maps to 356.
            val x1 = ((viewModel.cropRect!!.left - (containerWidth - displayedVideoWidth) / 2f) * pixelScale).roundToInt()
            val y1 = ((viewModel.cropRect!!.top - (containerHeight - displayedVideoHeight) / 2f) * pixelScale).roundToInt()
            val x2 = ((viewModel.cropRect!!.right - (containerWidth - displayedVideoWidth) / 2f) * pixelScale).roundToInt()
            val y2 = ((viewModel.cropRect!!.bottom - (containerHeight - displayedVideoHeight) / 2f) * pixelScale).roundToInt()
            val rect = CropVideoArgumentsCropInfoRect(left = x1, right = x2, top = y1, bottom = y2)
            // Negative coordinates, from rounding or from a rect edge slightly outside the band,
            // are raised to 0.
            if (rect.left < 0) {
                rect.left = 0
            }
            if (rect.top < 0) {
                rect.top = 0
            }
            if (rect.right < 0) {
                rect.right = 0
            }
            if (rect.bottom < 0) {
                rect.bottom = 0
            }
            viewModel.result.cropInfo.rect = rect
        }
    }

    /**
     * Stores the container and video sizes, then builds a centred crop rect with the requested
     * ratio inside the fitted video band. If any size or the crop ratio is zero, it returns before
     * updating pixelScale or the displayed size, and cropRect stays null.
     */
    fun layoutCropRect(containerWidth: Int, containerHeight: Int, videoWidth: Int, videoHeight: Int, videoRotate: Int) {
        val viewModel = viewModel as CropVideoViewModel
        // Cleared first, so every early return below leaves no crop rect.
        viewModel.cropRect = null
        viewModel.result.videoInfo.width = videoWidth
        viewModel.result.videoInfo.height = videoHeight
        this.containerWidth = containerWidth
        this.containerHeight = containerHeight
        val cropRatio = viewModel.arguments.cropRatio
        if (cropRatio == 0.0 || containerWidth == 0 || containerHeight == 0 || videoWidth == 0 || videoHeight == 0) {
            viewModel.cropView.invalidate()
            return
        }
        // videoRatio is the video's displayed aspect ratio. An odd rotate (90 or 270 degrees) swaps
        // width and height, so the ratio is inverted.
        var videoRatio = (videoWidth * 1.0) / videoHeight
        if (videoRotate % 2 != 0) {
            videoRatio = 1.0 / videoRatio
        }
        // video aspect ratio already close enough to the crop ratio: no crop rect
        val del = videoRatio / cropRatio
        // Within 10% of the crop ratio no crop rect is shown. For example, cropRatio = 1.0 and
        // videoRatio = 1.05 gives del = 1.05, so it returns here.
        if (del > 0.9 && del < 1.1) {
            viewModel.cropView.invalidate()
            return
        }
        // c is the container's aspect ratio, which is compared with the video's displayed ratio to
        // decide which side fills the container.
        val c = (containerWidth * 1.0) / containerHeight
        var rect: Rect?
        displayedVideoWidth = containerWidth
        displayedVideoHeight = containerHeight
        // This fits the video inside the container. For a 1080x1920 container and a 1920x1080
        // video, c = 0.5625 < videoRatio = 1.778, so displayedVideoHeight = 1080 / 1.778 ≈ 608 and
        // the band starts at (1920 - 608) / 2 = 656.
        if (c < videoRatio) {
            displayedVideoHeight = (displayedVideoWidth / videoRatio).roundToInt()
            rect = Rect(0, (containerHeight - displayedVideoHeight) / 2, containerWidth, (containerHeight + displayedVideoHeight) / 2)
        } else {
            displayedVideoWidth = Math.round(displayedVideoHeight * videoRatio).toInt()
            rect = Rect((containerWidth - displayedVideoWidth) / 2, 0, (containerWidth + displayedVideoWidth) / 2, containerHeight)
        }
        // pixelScale maps displayed width back to the source dimension that appears horizontally.
        // For a video rotated by an odd number of quarter turns, that dimension is videoHeight. In
        // the example above, 1920 / 1080 ≈ 1.778.
        if (videoRotate % 2 != 0) {
            pixelScale = (videoHeight * 1f) / displayedVideoWidth
        } else {
            pixelScale = (videoWidth * 1f) / displayedVideoWidth
        }
        val w1 = displayedVideoWidth
        val h1 = displayedVideoHeight
        val savedRect = viewModel.arguments.cropInfo?.rect
        // A video narrower than the crop ratio keeps its full band width and loses height, so the
        // rect can only be dragged vertically. Example: a 1080x1920 video in a 1080x1920 container
        // with cropRatio 1.0 gives w1 = 1080, h1 = 1920 and h2 = 1080, so the top is (1920 - 1080)
        // / 2 = 420.
        rect = if (videoRatio < cropRatio) {
            val h2 = Math.round(w1 / cropRatio).toInt()
            val q = Rect(rect.left, rect.top + (h1 - h2) / 2, rect.left + w1, rect.top + (h1 + h2) / 2)
            if (savedRect != null) {
                // restore the previous crop rect if it still fits
                val tmp = Rect(rect.left + (savedRect.left / pixelScale).roundToInt(),
                    rect.top + (savedRect.top / pixelScale).roundToInt(),
                    rect.left + (savedRect.right / pixelScale).roundToInt(),
                    rect.top + (savedRect.bottom / pixelScale).roundToInt())
                // Only the size of the saved rect is compared with the band, not its position. A
                // saved rect larger than the band in either dimension is dropped, and the centred
                // default stays.
                if (tmp.width() > rect.width() || tmp.height() > rect.height()) {
                } else {
                    q.set(tmp)
                }
            }
            viewModel.cropRect = q
            viewModel.dragOrientation = CropRectDragOrientation.VERTICAL
            q
        } else {
            // A video wider than the crop ratio keeps its full band height and loses width, so the
            // rect can only be dragged horizontally. Example: a 1920x1080 video in a 1080x1920
            // container gives h1 ≈ 608. With cropRatio 1.0, w2 = 608 and the left edge is (1080 -
            // 608) / 2 = 236.
            val w2 = Math.round(h1 * cropRatio).toInt()
            val q = Rect(rect.left + (w1 - w2) / 2, rect.top, rect.left + (w1 + w2) / 2, rect.top + h1)
            if (savedRect != null) {
                // Converts the saved video-pixel rect back to screen coordinates by dividing by
                // pixelScale and offsetting by the band origin.
                val tmp = Rect(rect.left + (savedRect.left / pixelScale).roundToInt(),
                    rect.top + (savedRect.top / pixelScale).roundToInt(),
                    rect.left + (savedRect.right / pixelScale).roundToInt(),
                    rect.top + (savedRect.bottom / pixelScale).roundToInt())
                if (tmp.width() > rect.width() || tmp.height() > rect.height()) {
                } else {
                    q.set(tmp)
                }
            }
            viewModel.cropRect = q
            viewModel.dragOrientation = CropRectDragOrientation.HORIZONTAL
            q
        }
        viewModel.cropView.invalidate()
    }

    fun startFrameExtraction(
        callback: (Int, Bitmap) -> Unit,
        durationUpdateCallback: (TryResult<Double>) -> Unit
    ) {
        // Loading is shown on the calling thread. Everything after this runs on the pool thread,
        // and UI work goes back through handler.post.
        showLoading()
        BaseApplication.instance.threadPoolExecutor.execute {
            try {
                val uri = (viewModel as CropVideoViewModel).arguments.videoInfo.uri
                // Content URIs are read with MediaMetadataRetriever. Any other URI is opened by
                // FFMpegVideoDecoder through its path.
                if (FileUtils.isContentUri(uri)) {
                    val retriever = MediaMetadataRetriever()
                    retriever.setDataSource(context, uri)
                    // METADATA_KEY_DURATION is in milliseconds, so 12500 becomes 12.5 seconds. A
                    // missing value gives -1.0.
                    videoDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()?.div(1000.0) ?: -1.0
                    (viewModel as CropVideoViewModel).result.videoInfo.duration = videoDuration
                    // The duration is reported and loading is hidden before any thumbnail is
                    // decoded, so the screen becomes usable while frames still arrive.
                    handler.post {
                        updateCropRange(null, null)
                        hideLoading()
                        durationUpdateCallback(TryResult(videoDuration))
                    }
                    val fragment = requireFragment<CropVideoFragment>()
                    val size = fragment.computeThumbnailSize()
                    val count = fragment.getThumbnailCount()
                    // evenly spaced thumbnails over the whole video
                    for (i in 0 until count) {
                        // Frames are spaced evenly from 0 and stop short of the end. For a 10 s
                        // video with 10 thumbnails, frame i is taken at i seconds, the last at 9
                        // s.
                        val time = videoDuration / fragment.getThumbnailCount() * i
                        val micros = (time * 1000.0 * 1000.0).roundToLong()
                        // getScaledFrameAtTime needs API 27 (O_MR1). Older versions decode a full
                        // frame and resize it, and recycle the original only when the resize
                        // returned a different bitmap.
                        val frame = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
                            retriever.getScaledFrameAtTime(micros, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, size.width, size.height)
                        else {
                            val q = retriever.getFrameAtTime(micros, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                            if (q != null) ImageUtils.resize(q, size.width, size.height)
                                .also { if (it != q) q.recycle() }
                            else null
                        }
                        // A frame that fails to decode is skipped, so callback indices can have
                        // gaps.
                        if (frame != null) {
                            handler.post {
                                callback(i, frame)
                            }
                        }
                    }
                    retriever.release()
                } else {
                    // An empty path is passed when the URI has no path component.
                    val decoder = FFMpegVideoDecoder().init(uri.path ?: "")
                    decoder.prepare()
                    videoDuration = decoder.videoDuration.seconds
                    (viewModel as CropVideoViewModel).result.videoInfo.duration = videoDuration
                    handler.post {
                        updateCropRange(null, null)
                        hideLoading()
                        durationUpdateCallback(TryResult(videoDuration))
                    }
                    val fragment = requireFragment<CropVideoFragment>()
                    val size = fragment.computeThumbnailSize()
                    val count = fragment.getThumbnailCount()
                    for (i in 0 until count) {
                        val time = videoDuration / fragment.getThumbnailCount() * i
                        // Seeks to the nearest sync frame and then takes the next decoded frame,
                        // so the thumbnail time is approximate.
                        decoder.seekToClosestSync(time)
                        val frame = decoder.nextFrame
                        if (frame != null) {
                            val bitmap = frame.image
                            if (bitmap != null) {
                                val resizedBitmap = ImageUtils.resize(bitmap, size.width, size.height)
                                if (resizedBitmap != bitmap) {
                                    bitmap.recycle()
                                }
                                handler.post {
                                    callback(i, resizedBitmap)
                                }
                            }
                            // The native frame is destroyed once its bitmap has been resized and
                            // handed off.
                            frame.__destroy__()
                        }
                    }
                    decoder.stop()
                    decoder.__destroy__()
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                // This call runs directly on the worker thread. Its LiveData update uses
                // postValue.
                updateCropRange(null, null)
                handler.post {
                    hideLoading()
                    // Any failure reaches the caller as a TryResult that wraps a BusinessException
                    // instead of a duration.
                    durationUpdateCallback(TryResult(BusinessException()))
                }
            }
        }
    }

    /**
     * A null argument keeps the existing bound. The duration is stored and posted only when end -
     * start is positive, so start 2.0 and end 7.5 give 5.5, while start ≥ end leaves the previous
     * duration.
     */
    fun updateCropRange(start: Double?, end: Double?) {
        val viewModel = viewModel as CropVideoViewModel
        if (start != null) {
            viewModel.result.cropInfo.start = start
        }
        if (end != null) {
            viewModel.result.cropInfo.end = end
        }
        val duration = viewModel.result.cropInfo.end - viewModel.result.cropInfo.start
        if (duration > 0) {
            viewModel.result.cropInfo.duration = duration
            viewModel.durationLiveData.postValue(duration)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = (viewModel as CropVideoViewModel)
        val videoInfo = viewModel.arguments.videoInfo
        // Without saved crop info, a fresh CropVideoArgumentsCropInfo starts from the video's full
        // duration.
        val cropInfo = viewModel.arguments.cropInfo ?: CropVideoArgumentsCropInfo(duration = viewModel.arguments.videoInfo.duration)
        val userData = viewModel.arguments.userData
        val materialInfo = viewModel.arguments.materialInfo
        val result = CropVideoResult(videoInfo, cropInfo, materialInfo, userData)
        setResult(result)
        // Later presenter methods change this result in place through viewModel.result.
        viewModel.result = result
        videoDuration = viewModel.arguments.videoInfo.duration
        // Restores the saved rotation, or 0 when there is no saved crop info.
        viewModel.rotateLiveData.postValue(viewModel.arguments.cropInfo?.rotate ?: 0)
        val scene = getOtherUserScene()
        if (scene != null) {
            // The collected state is looked up only for scenes that belong to another user, as
            // getOtherUserScene decides.
            val collected = SceneManager.isCollectedOrDefault(scene.id, scene.collected)
            viewModel.collectedLiveData.postValue(collected)
        }
    }
}
