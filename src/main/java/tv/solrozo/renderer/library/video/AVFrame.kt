/*
 * Exposes a native frame struct to Kotlin, built either fresh or around an existing native handle.
 */
package tv.solrozo.renderer.library.video

import tv.solrozo.renderer.library.foundation.NativeStruct

/**
 * Document: AVFrame
 * Description: 封装一帧数据
 */

class AVFrame : NativeStruct {
    constructor(): super()
    constructor(nativeHandler: Long): super(nativeHandler)

    /// Sample Count.
    external fun getSampleCount(): Int
}
