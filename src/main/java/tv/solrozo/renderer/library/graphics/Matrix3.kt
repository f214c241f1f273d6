/*
 * Declares a 3×3 matrix of doubles held on the native side behind NativeStruct; the class declares
 * no fields of its own, and its factories and element accessors are JNI natives. A matrix comes
 * from a companion factory, from the no-argument constructor, or from the constructor that passes
 * nativeHandler up to NativeStruct.
 */
package tv.solrozo.renderer.library.graphics

import tv.solrozo.renderer.library.foundation.NativeStruct

class Matrix3: NativeStruct {
    companion object {
        external fun make(m00: Double, m01: Double, m02: Double,
                          m10: Double, m11: Double, m12: Double,
                          m20: Double, m21: Double, m22: Double): Matrix3
        external fun makeAndTranspose(m00: Double, m01: Double, m02: Double,
                                      m10: Double, m11: Double, m12: Double,
                                      m20: Double, m21: Double, m22: Double): Matrix3
        external fun makeWithArray(values: DoubleArray): Matrix3
        external fun makeWithArrayAndTranspose(values: DoubleArray): Matrix3
        external fun makeWithColumns(column0: Vector3, column1: Vector3, column2: Vector3): Matrix3
        external fun makeWithRows(row0: Vector3, row1: Vector3, row2: Vector3): Matrix3
    }

    constructor(): super() {}
    constructor(nativeHandler: Long): super(nativeHandler) {}

    /**
     * Fetching the whole array is one JNI call, while reading the nine elements through getM00 to
     * getM22 costs nine.
     */
    external fun getM(): DoubleArray
    external fun setM(m: DoubleArray)

    external fun getM00(): Double
    external fun setM00(value: Double)
    external fun getM01(): Double
    external fun setM01(value: Double)
    external fun getM02(): Double
    external fun setM02(value: Double)

    external fun getM10(): Double
    external fun setM10(value: Double)
    external fun getM11(): Double
    external fun setM11(value: Double)
    external fun getM12(): Double
    external fun setM12(value: Double)

    external fun getM20(): Double
    external fun setM20(value: Double)
    external fun getM21(): Double
    external fun setM21(value: Double)
    external fun getM22(): Double
    external fun setM22(value: Double)
}
