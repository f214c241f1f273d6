/*
 * Declares a rectangle held natively behind NativeStruct and exposed as a Vector2 origin plus a
 * Size; construction, comparison and scaling about an anchor all run in native code.
 */
package tv.solrozo.renderer.library.graphics

import tv.solrozo.renderer.library.foundation.NativeStruct

class Rect: NativeStruct {
    companion object {
        external fun make(x: Double, y: Double, width: Double, height: Double): Rect
        external fun zero(): Rect

        external fun center(rect: Rect): Vector2
        external fun equalTo(rectLeft: Rect, rectRight: Rect): Boolean
        external fun scale(rect: Rect, scale: Vector2, anchor: Vector2): Rect
    }

    constructor(): super() {}
    constructor(nativeHandler: Long): super(nativeHandler) {}

    external fun getOrigin(): Vector2
    external fun setOrigin(origin: Vector2)
    external fun getSize(): Size
    external fun setSize(size: Size)
}
