/*
 * Plays frames from a PlayerDataSource onto the GL surface at the source's frame rate, paced by
 * Choreographer vsync callbacks. start() asks the source for the first frame index and runs
 * doFrame once directly. Each later doFrame either reposts itself until the next frame is due, or
 * draws frameIndex + 1 and advances. pause(), resume() and stop() toggle choreographerStopped and
 * forward to the source. A data source must be set before start, pause, resume or stop.
 */
package tv.solrozo.renderer

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Choreographer

open class Player : GLView, Choreographer.FrameCallback {

    /**
     * Only the available and destroyed callbacks are invoked by this class; the size-changed and
     * updated ones are never called here.
     */
    interface Listener {
        fun onSurfaceTextureAvailable()
        fun onSurfaceTextureSizeChanged(width: Int, height: Int)
        fun onSurfaceTextureDestroyed()
        fun onSurfaceTextureUpdated()
    }

    /**
     * Once true, postFrameCallback stops reposting, so an already queued callback runs doFrame
     * once more but draws nothing.
     */
    @Volatile
    private var choreographerStopped: Boolean = false

    private var dataSourceValue: PlayerDataSource? = null
    fun setDataSource(dataSource: PlayerDataSource) {
        // The frameRate is copied from the source, so a later direct assignment overrides it until
        // the next setDataSource.
        dataSourceValue = dataSource
        frameRate = dataSource.frameRate
    }

    fun getDataSource(): PlayerDataSource {
        return dataSourceValue ?: throw UninitializedPropertyAccessException("lateinit property dataSource has not been initialized")
    }

    /**
     * Frames per second used for pacing; 25.0 gives a 40 ms frame interval.
     */
    var frameRate: Double = 25.0

    @Volatile var isViewReady: Boolean = false
        private set

    var listener: Listener? = null
        set(value) {
            field = value
            if (isViewReady) {
                value?.onSurfaceTextureAvailable()
            }
        }

    var frameIndex: Int = 0
        private set

    private var startFrameIndex: Int = 0
    /**
     * Time base for pacing; start() sets it to -1 so the next doFrame records the clock and draws
     * without waiting.
     */
    private var startTimestamp: Long = 0
    private var lastTimestamp: Long = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    private fun postFrameCallback() {
        if (!choreographerStopped) {
            Choreographer.getInstance().postFrameCallback(this)
        }
    }

    private fun startChoreographer() {
        choreographerStopped = false
        Choreographer.getInstance().postFrameCallback(this)
    }

    private fun stopChoreographer() {
        choreographerStopped = true
    }

    override fun doFrame(frameTimeNanos: Long) {
        if (startTimestamp == -1L) {
            startTimestamp = System.nanoTime()
            lastTimestamp = startTimestamp
        } else {
            // Example at 25 fps: three frames after startFrameIndex, the next frame is due 120 ms
            // after startTimestamp and at least 20 ms after lastTimestamp; earlier vsyncs only
            // repost.
            val timestamp = System.nanoTime()
            // Wait for the next vsync until the frame is due and at least half a frame interval has passed
            if ((timestamp - startTimestamp) < ((frameIndex - startFrameIndex) * 1.0 * 1000 * 1000 * 1000 / frameRate)
                || (timestamp - lastTimestamp) < (1000 * 1000 * 1000 / frameRate * 0.5)) {
                postFrameCallback()
                return
            }
            lastTimestamp = timestamp
        }

        if (!choreographerStopped) {
            val frameIndex = frameIndex
            val dataSource = getDataSource()
            // The source is asked about the current index and draws index + 1. frameIndex advances
            // even without a drawable, but not while the source is still drawing, in which case
            // this vsync is skipped.
            if (dataSource.hasNextFrame(frameIndex)) {
                if (!dataSource.isDrawing()) {
                    drawable?.let {
                        dataSource.drawNextFrame(it, frameIndex + 1)
                    }
                    this.frameIndex++
                }
                postFrameCallback()
            } else {
                // At the end of the stream the callback chain stops and finish() notifies the
                // source.
                choreographerStopped = true
                finish()
            }
        }
    }

    fun drawCurrentFrame() {
        drawable?.let { getDataSource().drawCurrentFrame(it) }
    }

    fun drawClearFrame() {
        drawable?.let { getDataSource().drawClearFrame(it) }
    }

    open fun finish() {
        getDataSource().finish()
    }

    open fun isFinished(): Boolean {
        return getDataSource().isFinished()
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        super.onSurfaceTextureAvailable(surfaceTexture, width, height)
        listener?.onSurfaceTextureAvailable()
        // The listener is notified before isViewReady becomes true, so a listener set in between
        // is not told twice.
        isViewReady = true
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        super.onSurfaceTextureSizeChanged(surfaceTexture, width, height)
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        // The listener is told before super destroys and clears the drawable.
        listener?.onSurfaceTextureDestroyed()
        val result = super.onSurfaceTextureDestroyed(surfaceTexture)
        isViewReady = false
        return result
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        super.onSurfaceTextureUpdated(surfaceTexture)
    }

    open fun pause() {
        stopChoreographer()
        val dataSource = getDataSource()
        dataSource.pause()
    }

    open fun resume() {
        // The time base is reset to now and the current index, so time spent paused is not counted
        // and playback does not rush to catch up.
        startTimestamp = System.nanoTime()
        startFrameIndex = frameIndex
        startChoreographer()
        val dataSource = getDataSource()
        dataSource.resume()
    }

    fun start(paused: Boolean = false) {
        val dataSource = getDataSource()
        val firstFrameIndex = dataSource.start()
        // A negative first index from the source aborts start and leaves the player state
        // unchanged.
        if (firstFrameIndex < 0) {
            return
        }
        startTimestamp = -1
        frameIndex = firstFrameIndex
        startFrameIndex = firstFrameIndex
        // When paused, the direct doFrame below only records startTimestamp and draws nothing;
        // resume() later replaces that base.
        choreographerStopped = paused
        if (paused) {
            dataSource.pause()
        }
        // The first frame runs synchronously in the caller; if not paused, it draws and starts the
        // Choreographer chain.
        doFrame(0)
    }

    open fun stop() {
        stopChoreographer()
        val dataSource = getDataSource()
        dataSource.stop()
        // Only frameIndex is reset; the time base is set again by the next start() or resume().
        frameIndex = 0
    }
}
