/*
 * Native-backed previewer for a RenderContext: after init and setup, segment and frame queries
 * supply the indices passed to start, and each render call draws into a GLDrawable and returns a
 * Boolean. Audio has its own start, pause and resume calls, separate from frame rendering, while
 * stop and destroy end the session. The delegate receives onReady.
 */
package tv.solrozo.renderer.base.core

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.glkit.GLDrawable

open class TemplatePreviewer : NativeObject() {
    external fun init(context: RenderContext): TemplatePreviewer
    external fun setup()
    external fun destroy()

    external fun setVolume(segmentIndex: Int, volume: Double)
    val isMuted: Boolean
        external get
    external fun setMute(mute: Boolean)
    external fun mute(mute: Boolean)

    var delegate: TemplatePreviewerDelegate?
        external get
        external set

    external fun startAudio()
    external fun pauseAudio()
    external fun resumeAudio()
    external fun stop()

    val frameCount: Int
        external get

    external fun getStartFrameIndex(segmentIndex: Int): Int
    external fun getStartFrameIndexAfterTransition(segmentIndex: Int): Int
    external fun getSegmentFrameCount(startSegmentIndex: Int, endSegmentIndex: Int): Int
    external fun start(frameIndex: Int)
    /**
     * Overload that also takes a start and end segment index besides frameIndex.
     */
    external fun start(startSegmentIndex: Int, endSegmentIndex: Int, frameIndex: Int)
    external fun nextVideoFramePrepared(): Boolean
    external fun renderCurrentFrame(drawable: GLDrawable): Boolean
    external fun renderClearFrame(drawable: GLDrawable): Boolean
    external fun renderNextVideoFrame(drawable: GLDrawable): Boolean
}
