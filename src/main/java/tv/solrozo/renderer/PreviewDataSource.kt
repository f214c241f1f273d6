/*
 * Adapts a template previewer from the render context to the player's data source contract, doing
 * all previewer work on one renderer work thread. Callers must call setupDrawThread with a surface
 * first; until then prepare, the draw calls and start return early, and the rest do nothing.
 * Lifecycle calls go through the work thread's run, while frame and audio calls are queued with
 * post. The volatile hasNextFrame flag links the two threads: prepare sets it, and a failed frame
 * or stop clears it. Listener ready notices reach the main thread through a Handler, and stop or
 * destroy can cancel them.
 */
package tv.solrozo.renderer

import android.os.Handler
import android.os.Looper
import tv.solrozo.renderer.android.AndroidGLDrawable
import tv.solrozo.renderer.android.AndroidRendererWorkThread
import tv.solrozo.renderer.base.core.RenderContext
import tv.solrozo.renderer.base.core.TemplatePreviewer
import tv.solrozo.renderer.base.core.TemplatePreviewerDelegate
import tv.solrozo.renderer.library.ecgl.AndroidSurface

class PreviewDataSource(val renderContext:RenderContext): PlayerDataSource, TemplatePreviewerDelegate {
    interface Listener {
        fun onPrepareReady(dataSource: PreviewDataSource);
        fun willDrawFrame(dataSource: PreviewDataSource, frameIndex: Int);
    }

    var previewer: TemplatePreviewer? = null
        private set
    private var drawThread: AndroidRendererWorkThread? = null
    private var seekFrameIndex: Int = 0
    /**
     * Volatile because drawNextFrame clears it on the draw thread while hasNextFrame and
     * isFinished read it from the caller's thread.
     */
    @Volatile private var hasNextFrame: Boolean = true

    var listener: Listener? = null
    // Pending onPrepareReady notification, cancelled on stop/destroy
    private var onReadyCallback: Runnable? = null
    private val mainThreadHandler = Handler(Looper.getMainLooper())
    /**
     * Starts true and becomes false only once previewer.setup has succeeded on the draw thread.
     */
    var isDestroyed = true

    init {
        previewer = renderContext.createTemplatePreviewer()
        previewer!!.delegate = this
    }

    /**
     * The pending ready callback is cancelled first, so the listener is not told the source is
     * ready while it is being torn down.
     */
    fun destroy() {
        onReadyCallback?.also { mainThreadHandler.removeCallbacks(it) }
        drawThread?.run(Runnable {
            previewer?.run {
                stop()
                destroy()
                __destroy__()
            }
            previewer = null
        })
        isDestroyed = true
    }

    /**
     * Synchronized with setupDrawThread, so one thread cannot be created while another is being
     * torn down; afterwards the draw, prepare and start calls return early.
     */
    @Synchronized
    fun destroyDrawThread() {
        drawThread?.exit()
        drawThread?.__destroy__()
        drawThread = null
    }

    override fun drawClearFrame(drawable: AndroidGLDrawable) {
        if(drawThread==null||previewer==null) {
            return
        }
        drawThread?.post {
            previewer?.renderClearFrame(drawable)
        }
    }

    override fun drawCurrentFrame(drawable: AndroidGLDrawable) {
        if(drawThread==null||previewer==null) {
            return
        }
        drawThread?.post {
            previewer?.renderCurrentFrame(drawable)
        }
    }

    /**
     * willDrawFrame is called on the draw thread, not the main thread.
     */
    override fun drawNextFrame(drawable: AndroidGLDrawable, frameIndex:Int) {
        if(drawThread==null||previewer==null) {
            return
        }

        drawThread?.post {
            listener?.willDrawFrame(this, frameIndex)
            // A null previewer counts as a failure too, since null != true; stop is then posted
            // back to the main thread.
            if (renderContext.hasError() || previewer?.renderNextVideoFrame(drawable) != true) {
                hasNextFrame = false
                mainThreadHandler.post { stop() }
            }
        }
    }

    override fun finish() = stop()
    override val frameCount: Int get() = previewer?.frameCount ?: 0
    override val frameRate: Double get() = renderContext.frameRate
    fun getSegmentFrameCount(startSegmentIndex: Int, endSegmentIndex: Int): Int = previewer?.getSegmentFrameCount(startSegmentIndex, endSegmentIndex) ?: 0
    fun getStartFrameIndex(segmentIndex: Int): Int = previewer?.getStartFrameIndex(segmentIndex) ?: 0
    fun getStartFrameIndexAfterTransition(segmentIndex: Int): Int = previewer?.getStartFrameIndexAfterTransition(segmentIndex) ?: 0
    /**
     * Both conditions must hold: with frameCount 120, index 119 gives true and index 120 gives
     * false.
     */
    override fun hasNextFrame(currentFrameIndex: Int): Boolean = hasNextFrame && currentFrameIndex < frameCount
    /**
     * Counts work still waiting on the draw thread, including posted frames that have not run yet.
     */
    override fun isDrawing(): Boolean = (drawThread?.workCount ?: 0) != 0
    override fun isFinished(): Boolean = hasNextFrame.not()

    fun mute(mute: Boolean) { previewer?.mute(mute) }

    override fun onReady(previewer: TemplatePreviewer) {
        val callback = Runnable { listener?.onPrepareReady(this) }
        mainThreadHandler.post(callback)
        onReadyCallback = callback
    }

    override fun pause() {
        drawThread?.post {
            previewer?.pauseAudio()
        }
    }

    fun reset() {
        destroy()
        setup()
    }

    override fun resume() {
        drawThread?.post {
            previewer?.resumeAudio()
        }
    }

    fun runOnDrawThread(task: Runnable) {
        drawThread?.run(task)
    }

    fun setMute(mute: Boolean) {
        previewer?.setMute(mute)
    }

    fun setVolume(segmentIndex: Int, volume: Double) {
        previewer?.setVolume(segmentIndex, volume)
    }

    /**
     * The previewer is recreated only when destroy has cleared it.
     */
    fun setup() {
        if(previewer==null) {
            previewer = renderContext.createTemplatePreviewer()
            previewer!!.delegate = this
        }
        drawThread?.run(Runnable {
            try {
                // The error is cleared first, so an old error does not make a later stop reset
                // again.
                renderContext.clearError()
                previewer?.setup()
                isDestroyed = false
            } catch (e: Exception) {
                e.printStackTrace()
                isDestroyed = true
                // The error is stored rather than thrown, so the next stop sees hasError and calls
                // reset.
                renderContext.setErrorMessage(e.message ?: e.toString())
            }
        })
    }

    @Synchronized
    fun setupDrawThread(surface: AndroidSurface) {
        if (drawThread == null) {
            drawThread = AndroidRendererWorkThread().init(renderContext, "Draw Thread")
            drawThread!!.setSurface(surface)
            drawThread!!.start()
        }
    }

    /**
     * Returns -1 when there is no draw thread or previewer; otherwise it returns the frame set by
     * the last prepare, which is 0 before any prepare.
     */
    override fun start(): Int {
        if(drawThread==null||previewer==null) {
            return -1
        }

        drawThread?.post {
            previewer?.startAudio()
        }

        return seekFrameIndex
    }

    override fun stop() {
        hasNextFrame = false
        onReadyCallback?.also { mainThreadHandler.removeCallbacks(it) }
        // On a render error, the whole previewer is rebuilt through reset instead of only being
        // stopped.
        if(renderContext.hasError())
            reset()
        else
            drawThread?.run(Runnable {
                previewer?.stop()
            })
    }

    fun prepare(frameIndex: Int) {
        if(drawThread==null) {
            return
        }

        seekFrameIndex = frameIndex
        // Setting this back to true lets hasNextFrame and isFinished report that playback can go
        // on after an earlier stop or failed frame.
        hasNextFrame = true
        drawThread?.post {
            previewer?.start(frameIndex)
        }
    }

    fun prepare(startSegmentIndex:Int, endSegmentIndex: Int, frameIndex:Int) {
        if(drawThread==null) {
            return
        }

        seekFrameIndex = frameIndex
        hasNextFrame = true
        drawThread?.post {
            previewer?.start(startSegmentIndex, endSegmentIndex, frameIndex)
        }
    }

    fun resetFramebufferPool() {
        // Done on the draw thread because that is the thread whose framebuffer pool is released
        // and created again.
        runOnDrawThread {
            renderContext.releaseThreadLocalFramebufferPool()
            renderContext.createThreadLocalFramebufferPool()
        }
    }
}
