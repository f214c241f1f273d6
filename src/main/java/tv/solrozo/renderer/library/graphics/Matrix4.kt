/*
 * Declares a 4×4 matrix of doubles that lives on the native side behind NativeStruct; the class
 * declares no fields, and its factories and sixteen element accessors are JNI natives. Instances
 * come from the companion factories, the no-argument constructor, or the constructor that hands
 * nativeHandler to NativeStruct, and every read or write crosses into native code.
 */
package tv.solrozo.renderer.library.graphics

import tv.solrozo.renderer.library.foundation.NativeStruct

class Matrix4: NativeStruct {

    companion object {
        external fun make(m00: Double, m01: Double, m02: Double, m03: Double,
                          m10: Double, m11: Double, m12: Double, m13: Double,
                          m20: Double, m21: Double, m22: Double, m23: Double,
                          m30: Double, m31: Double, m32: Double, m33: Double): Matrix4

        external fun makeAndTranspose(m00: Double, m01: Double, m02: Double, m03: Double,
                                      m10: Double, m11: Double, m12: Double, m13: Double,
                                      m20: Double, m21: Double, m22: Double, m23: Double,
                                      m30: Double, m31: Double, m32: Double, m33: Double): Matrix4

        /**
         * The array factories take all values as one DoubleArray; its expected length and order
         * are set by the native side and are not checked in Kotlin.
         */
        external fun makeWithArray(values: DoubleArray): Matrix4
        external fun makeWithArrayAndTranspose(values: DoubleArray): Matrix4
        external fun makeWithColumns(column0: Vector4, column1: Vector4, column2: Vector4, column3: Vector4): Matrix4
        external fun makeWithRows(row0: Vector4, row1: Vector4, row2: Vector4, row3: Vector4): Matrix4
    }

    constructor(): super() {}
    constructor(nativeHandler: Long): super(nativeHandler) {}

    /**
     * getM returns the values in one JNI call, where the per-element getters below need sixteen
     * calls to read the same matrix.
     */
    external fun getM(): DoubleArray
    external fun setM(m: DoubleArray)

    external fun getM00(): Double
    external fun setM00(value: Double)
    external fun getM01(): Double
    external fun setM01(value: Double)
    external fun getM02(): Double
    external fun setM02(value: Double)
    external fun getM03(): Double
    external fun setM03(value: Double)

    external fun getM10(): Double
    external fun setM10(value: Double)
    external fun getM11(): Double
    external fun setM11(value: Double)
    external fun getM12(): Double
    external fun setM12(value: Double)
    external fun getM13(): Double
    external fun setM13(value: Double)

    external fun getM20(): Double
    external fun setM20(value: Double)
    external fun getM21(): Double
    external fun setM21(value: Double)
    external fun getM22(): Double
    external fun setM22(value: Double)
    external fun getM23(): Double
    external fun setM23(value: Double)

    external fun getM30(): Double
    external fun setM30(value: Double)
    external fun getM31(): Double
    external fun setM31(value: Double)
    external fun getM32(): Double
    external fun setM32(value: Double)
    external fun getM33(): Double
    external fun setM33(value: Double)
}
