/*
 * Declares what a player's frame source must provide: drawing a clear, current or indexed next
 * frame onto an AndroidGLDrawable, reporting frame rate and count, and start, pause, resume, stop
 * and finish calls.
 */
package tv.solrozo.renderer

import tv.solrozo.renderer.android.AndroidGLDrawable

interface PlayerDataSource {

    fun drawClearFrame(drawable: AndroidGLDrawable)

    fun drawCurrentFrame(drawable: AndroidGLDrawable)

    fun drawNextFrame(drawable: AndroidGLDrawable, frameIndex: Int)

    /**
     * Takes the index of the frame now shown and reports whether a frame follows it.
     */
    fun hasNextFrame(currentFrameIndex: Int): Boolean

    fun isDrawing(): Boolean

    fun finish()

    fun isFinished(): Boolean

    val frameRate: Double

    val frameCount: Int

    fun pause()

    fun resume()

    /**
     * 启动播放器，返回合适的起始帧索引
     */
    fun start(): Int

    fun stop()

}
