package tv.solrozo.renderer.android

import tv.solrozo.renderer.library.foundation.NativeInterface

/**
 * Called from the recorder's thread.
 */
interface RecorderListener : NativeInterface {
    /**
     * status: 0 finished, 1 failed, 2 cancelled.
     */
    fun onRecordFinished(recorder: Recorder, status: Int)

    fun onRecordProgress(recorder: Recorder, currentFrameIndex: Int, totalFrameCount: Int)
}
