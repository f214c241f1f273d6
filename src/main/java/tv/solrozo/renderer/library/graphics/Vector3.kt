/*
 * Declares a three-component vector held natively behind NativeStruct, built from x, y, z or a
 * DoubleArray; Matrix3 takes it in its column and row factories, and every accessor is a JNI call.
 */
package tv.solrozo.renderer.library.graphics

import tv.solrozo.renderer.library.foundation.NativeStruct

class Vector3: NativeStruct {
    companion object {
        external fun make(x: Double, y: Double, z: Double): Vector3
        external fun make(values: DoubleArray): Vector3
    }

    constructor(): super() {}
    constructor(nativeHandler: Long): super(nativeHandler) {}

    external fun getX(): Double
    external fun setX(x: Double)
    external fun getY(): Double
    external fun setY(y: Double)
    external fun getZ(): Double
    external fun setZ(z: Double)
}
