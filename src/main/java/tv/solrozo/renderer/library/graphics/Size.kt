/*
 * Declares a width-and-height pair held natively behind NativeStruct; every factory, comparison,
 * scale and accessor is a JNI native, so each getWidth or getHeight call crosses into native code.
 */
package tv.solrozo.renderer.library.graphics

import tv.solrozo.renderer.library.foundation.NativeStruct

class Size: NativeStruct {
    companion object {
        external fun make(width: Double, height: Double): Size
        external fun zero(): Size

        external fun equalTo(sizeLeft: Size, sizeRight: Size): Boolean
        external fun scale(size: Size, scale: Vector2): Size
    }

    constructor(): super() {}
    constructor(nativeHandler: Long): super(nativeHandler) {}

    external fun getWidth(): Double
    external fun setWidth(width: Double)
    external fun getHeight(): Double
    external fun setHeight(height: Double)
}
