/*
 * Declares a 2D point held natively behind NativeStruct; besides x and y accessors, native
 * companion helpers map screen points to texture or draw points for a given screen Size and rotate
 * or scale a point about an anchor.
 */
package tv.solrozo.renderer.library.graphics

import tv.solrozo.renderer.library.foundation.NativeStruct

class Vector2: NativeStruct {
    companion object {
        external fun make(x: Double, y: Double): Vector2
        external fun make(values: DoubleArray): Vector2

        external fun getTexturePoint(screenPoint: Vector2, screenSize: Size): Vector2
        external fun getDrawPoint(screenPoint: Vector2, screenSize: Size): Vector2
        external fun rotate(point: Vector2, radians: Double, anchor: Vector2): Vector2
        external fun scale(point: Vector2, scale: Vector2, anchor: Vector2): Vector2
    }

    constructor(): super() {}
    constructor(nativeHandler: Long): super(nativeHandler) {}

    external fun getX(): Double
    external fun setX(x: Double)
    external fun getY(): Double
    external fun setY(y: Double)
}
