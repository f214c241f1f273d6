/*
 * A texture-backed player view that plays a PreviewDataSource frame by frame and reports its state
 * to a VideoPlayer.PlayerCallback. The source must be assigned through previewDataSource, and
 * dataSourceThreadHandler set, before the surface appears. Surface availability sets up the draw
 * thread, prepares the source on the data-source thread, then marks the surface ready on the main
 * thread and replays any stored seek. Until then seeks are kept as one pending frame, segment or
 * transition index, and playback commands only adjust those records. Every callback notification
 * is posted to the main looper.
 */
package tv.solrozo.modules.solrozo.create.components.ui

import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet

import tv.solrozo.components.ui.video.VideoPlayer
import tv.solrozo.renderer.Player
import tv.solrozo.renderer.PreviewDataSource
import kotlin.math.roundToInt

class PreviewPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Player(context, attrs), VideoPlayer, PreviewDataSource.Listener {
    private val mainHandler = Handler(Looper.getMainLooper())
    // Requests made before the surface is ready; replayed once the data source is set up
    private var resumeOnReady = false
    /**
     * At most one of the three pending indices is non-null; each seek method clears the other two
     * when it stores its own.
     */
    private var pendingFrameIndex: Int? = null
    private var pendingSegmentIndex: Int? = null
    private var pendingTransitionIndex: Int? = null
    /**
     * Volatile so a write on one thread is seen by reads on others; set in applyPendingSeek and
     * cleared when the surface is destroyed.
     */
    @Volatile private var surfaceReady = false

    /**
     * Renames the generated setter for JVM callers so it does not clash with the setCallback
     * method overridden from VideoPlayer.
     */
    @set:JvmName("assignCallback")
    var callback: VideoPlayer.PlayerCallback? = null

    override fun setCallback(callback: VideoPlayer.PlayerCallback?) {
        this.callback = callback
    }

    val playWhenReady: Boolean
        get() = false

    /**
     * Width-to-height ratio used by onMeasure; only a changed value requests a new layout, and 0
     * collapses the view to zero size.
     */
    var ratio: Double = 0.0
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    private lateinit var source: PreviewDataSource
    lateinit var dataSourceThreadHandler: Handler

    var previewDataSource: PreviewDataSource
        get() = source
        set(value) {
            // Registers this view as listener so onPrepareReady and willDrawFrame arrive here,
            // then hands the source to the base Player.
            source = value
            source.listener = this
            super.setDataSource(value)
        }

    /**
     * Seconds from frame count over frame rate, e.g. 300 frames at 30 fps gives 10.0.
     */
    override fun getDuration(): Double =
        previewDataSource.frameCount.toDouble() / previewDataSource.frameRate

    override fun getCurrentSecond(): Double =
        frameIndex.toDouble() / previewDataSource.frameRate

    fun frameToSeconds(frameIndex: Double): Double {
        return frameIndex / previewDataSource.frameRate
    }

    fun secondsToFrame(seconds: Double): Int {
        // Rounds to the nearest frame and clamps into 0..frameCount-1; e.g. 10.02 s at 30 fps is
        // 300.6, rounds to 301, and with 300 frames clamps to 299.
        return (seconds * previewDataSource.frameRate).roundToInt().coerceAtMost(previewDataSource.frameCount - 1).coerceAtLeast(0)
    }

    fun setVolume(volume: Float) {}

    override fun pause() {
        // Before the surface is ready nothing plays, so pause and resume only set resumeOnReady,
        // and only while a seek is pending; onPrepareReady later passes it to start.
        if (!surfaceReady) {
            if (pendingFrameIndex != null || pendingSegmentIndex != null || pendingTransitionIndex != null) {
                resumeOnReady = true
            }
            return
        }
        super.pause()
        mainHandler.post { notifyPaused() }
    }

    override fun resume() {
        if (!surfaceReady) {
            if (pendingFrameIndex != null || pendingSegmentIndex != null || pendingTransitionIndex != null) {
                resumeOnReady = false
            }
            return
        }
        super.resume()
        mainHandler.post { notifyResumed() }
    }

    override fun stop() {
        // Without a surface, stopping discards any pending seek so nothing is replayed once the
        // source is ready.
        if (!surfaceReady) {
            pendingFrameIndex = null
            pendingSegmentIndex = null
            pendingTransitionIndex = null
            resumeOnReady = false
            return
        }
        super.stop()
        mainHandler.post { notifyStopped() }
    }

    override fun willDrawFrame(dataSource: PreviewDataSource, frameIndex: Int) {
        mainHandler.post { notifyFrameDrawn(frameIndex) }
    }

    fun seekToFrame(index: Int) {
        if (!surfaceReady) {
            pendingFrameIndex = index
            pendingSegmentIndex = null
            pendingTransitionIndex = null
            resumeOnReady = false
            return
        }
        // Seeks on a destroyed source are dropped; otherwise the callback hears onBuffering and
        // prepare later leads to onPrepareReady.
        if (source.isDestroyed) {
            return
        }
        mainHandler.post { notifySeekStarted() }
        source.prepare(index)
    }

    fun seekToSegment(segmentIndex: Int) {
        if (!surfaceReady) {
            pendingFrameIndex = null
            pendingSegmentIndex = segmentIndex
            pendingTransitionIndex = null
            resumeOnReady = false
            return
        }
        // Resolves the segment to its first frame through the source and continues as a frame
        // seek.
        seekToFrame(source.getStartFrameIndex(segmentIndex))
    }

    fun seekToTransition(segmentIndex: Int) {
        if (!surfaceReady) {
            pendingFrameIndex = null
            pendingSegmentIndex = null
            pendingTransitionIndex = segmentIndex
            resumeOnReady = false
            return
        }
        // Resolves to the first frame after the segment's transition and continues as a frame
        // seek.
        seekToFrame(source.getStartFrameIndexAfterTransition(segmentIndex))
    }

    override fun seek(seconds: Double) {
        seekToFrame(secondsToFrame(seconds))
    }

    override fun destroy() {
        if (!surfaceReady) {
            pendingFrameIndex = null
            pendingSegmentIndex = null
            pendingTransitionIndex = null
            resumeOnReady = false
            source.destroy()
            return
        }
        // With a live surface the base player is stopped before the source is destroyed; no
        // stopped notification is posted here.
        super.stop()
        source.destroy()
    }

    override fun finish() {
        if (!surfaceReady) {
            pendingFrameIndex = null
            pendingSegmentIndex = null
            pendingTransitionIndex = null
            resumeOnReady = false
            return
        }
        super.finish()
        mainHandler.post { notifyFinished() }
    }

    override fun isFinished(): Boolean = super.isFinished()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 自定义测量逻辑
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Measures to zero until a ratio is known.
        if (ratio == 0.0) {
            setMeasuredDimension(0, 0)
            return
        }

        // 获取父容器设置的尺寸
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)

        val viewWidth = width.toDouble()
        val viewHeight = height.toDouble()

        // 自定义逻辑调整宽度和高度，保持比例
        if (1.0 * viewWidth / viewHeight < ratio) {
            // The box is narrower than the ratio, so width is kept and height shrinks: 1080x1920
            // at ratio 16/9 (1.778) gives height 608.
            height = Math.round(viewWidth / ratio).toInt()
        } else {
            // Otherwise height is kept and width shrinks: 1920x1080 at ratio 1.0 gives width 1080.
            width = Math.round(viewHeight * ratio).toInt()
        }

        // 应用修改后的测量尺寸
        setMeasuredDimension(width, height)
    }

    private fun notifyPrepared() {
        callback?.onStarted(this)
    }

    /**
     * Finishing and stopping both report onStopped to the callback.
     */
    private fun notifyFinished() {
        callback?.onStopped(this)
    }

    private fun notifyStopped() {
        callback?.onStopped(this)
    }

    private fun notifyPaused() {
        callback?.onPaused(this)
    }

    private fun notifyResumed() {
        callback?.onResumed(this)
    }

    private fun notifyFrameDrawn(frameIndex: Int) {
        // Converts the drawn frame to seconds for onProgress, e.g. frame 45 at 30 fps is 1.5 s.
        callback?.onProgress(this, frameToSeconds(frameIndex.toDouble()), frameIndex)
    }

    private fun notifyPrepareFailed() {
        callback?.onError(this)
    }

    private fun notifySeekStarted() {
        callback?.onBuffering(this)
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        super.onSurfaceTextureAvailable(surfaceTexture, width, height)
        // Setup needs the drawable from the base Player; when it is null nothing is prepared and
        // surfaceReady stays false.
        this.drawable?.let {
            previewDataSource.setupDrawThread(it)
            dataSourceThreadHandler.post { prepareDataSource() }
        }
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        super.onSurfaceTextureSizeChanged(surfaceTexture, width, height)
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        // Cleared before the release is posted so commands arriving meanwhile take the pending
        // path rather than reaching the released source.
        surfaceReady = false
        dataSourceThreadHandler.post { releaseDataSource() }
        return super.onSurfaceTextureDestroyed(surfaceTexture)
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        super.onSurfaceTextureUpdated(surfaceTexture)
    }

    /**
     * Called by the source once prepared; a render-context error reports onError and skips
     * starting, otherwise start receives resumeOnReady, which is then consumed.
     */
    override fun onPrepareReady(dataSource: PreviewDataSource) {
        if (dataSource.renderContext.hasError()) {
            mainHandler.post { notifyPrepareFailed() }
            return
        }
        super.start(resumeOnReady)
        resumeOnReady = false
        mainHandler.post { notifyPrepared() }
    }

    private fun releaseDataSource() {
        // Stops and destroys the source only if it is not yet destroyed; the draw thread is torn
        // down on every call.
        if (!source.isDestroyed) {
            stop()
            destroy()
        }
        source.destroyDrawThread()
    }

    private fun prepareDataSource() {
        // Runs on the data-source thread; the pending seek is replayed on the main thread only
        // after setup returns.
        source.setup()
        mainHandler.post { applyPendingSeek() }
    }

    private fun applyPendingSeek() {
        // Set before the replay so the seek methods take their live path instead of storing the
        // request again.
        surfaceReady = true
        val pendingFrame = pendingFrameIndex
        val pendingSegment = pendingSegmentIndex
        val pendingTransition = pendingTransitionIndex
        when {
            pendingFrame != null -> seekToFrame(pendingFrame)
            pendingSegment != null -> seekToSegment(pendingSegment)
            pendingTransition != null -> seekToTransition(pendingTransition)
        }
    }
}
