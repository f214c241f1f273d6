/*
 * Declares a four-component vector held natively behind NativeStruct, built from x, y, z, w or a
 * DoubleArray; Matrix4 takes four of these in makeWithColumns and makeWithRows, and every accessor
 * crosses into native code.
 */
package tv.solrozo.renderer.library.graphics

import tv.solrozo.renderer.library.foundation.NativeStruct

class Vector4: NativeStruct {
    companion object {
        external fun make(x: Double, y: Double, z: Double, w: Double): Vector4
        external fun make(values: DoubleArray): Vector4
    }

    constructor(): super() {}
    constructor(nativeHandler: Long): super(nativeHandler) {}

    external fun getX(): Double
    external fun setX(x: Double)
    external fun getY(): Double
    external fun setY(y: Double)
    external fun getZ(): Double
    external fun setZ(z: Double)
    external fun getW(): Double
    external fun setW(w: Double)
}
