package tv.solrozo.renderer.library.video

import tv.solrozo.renderer.library.foundation.NativeObject

/**
 * Document: VideoDecoder
 */

abstract class VideoDecoder : NativeObject() {

    ///---------------------------------------------
    /// Funcs

    /// Get File Path
    external fun getFilePath(): String

    /// Get Frame Width.
    external fun getWidth(): Int
    /// Get Frame Height.
    external fun getHeight(): Int

    /// Get Time Base.
    external fun getTimeBase(): AVRational
    /// Get Degree.
    external fun getDegree(): Double

    /// Get Video Duration
    val videoDuration: AVTime
        external get

    /// Get Frame Rate.
    external fun getSourceFrameRate(): Double
    /**
     * The target rate may differ from the source rate. The two frame indexes below then advance
     * separately, one counting source frames read and one counting frames output.
     */
    external fun getTargetFrameRate(): Double
    external fun setTargetFrameRate(rate: Double)

    /// 获取当次原始帧的帧数.
    external fun getSourceFrameIndex(): Int
    /// 输出帧的帧数.
    external fun getTargetFrameIndex(): Int

    ///---------------------------------------------
    /// Lifetime

    /// Prepare.
    external fun prepare()
    /// Restart
    external fun restart()
    /// Stop
    external fun stop()
    /// Reset
    external fun reset()

    ///---------------------------------------------
    /// Funcs

    /// Is stream finished.
    external fun isFinished(): Boolean
    /// Seek.
    external fun seek(time: AVTime)
    /// Seek Frame.
    external fun seekFrame(frame: Int)
    /// Seek Seconds.
    external fun seekSecond(seconds: Double)
    /// Get Next Frame; null once the stream is finished.
    val nextFrame: VideoFrame?
        external get

}
