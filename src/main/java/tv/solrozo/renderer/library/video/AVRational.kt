package tv.solrozo.renderer.library.video

import tv.solrozo.renderer.library.foundation.NativeStruct

/**
 * Document: AVRational
 * Description: 封装有理数结构
 */

class AVRational : NativeStruct {
    /**
     * The no-argument constructor defers to NativeStruct's own allocation, and the other wraps an
     * existing native handle. Set both parts before use.
     */
    constructor(): super()
    constructor(nativeHandler: Long): super(nativeHandler)

    /// Get Numerator.
    external fun getNum(): Int
    /// Set Numerator.
    external fun setNum(num: Int)

    /// Get Denominator.
    external fun getDen(): Int
    /// Set Denominator.
    external fun setDen(den: Int)
}
