/*
 * Callbacks that receive the Muxer, for supplying audio and video frames and for reporting that
 * muxing has finished.
 */
package tv.solrozo.renderer.library.video

import tv.solrozo.renderer.library.foundation.NativeInterface

/**
 * Document: MuxerDelegate
 * Description: 合成器代理.
 */

interface MuxerDelegate : NativeInterface {
    fun getAudioAVFrame(muxer: Muxer): AVFrame?
    @Throws(InterruptedException::class)
    fun getVideoAVFrame(muxer: Muxer): AVFrame?
    fun didFinish(muxer: Muxer)
}
