/*
 * Native-backed matrix struct that is either created empty or made to wrap an existing Long
 * handle. Every getter is native and returns one of the four entries M00 to M11, a flat
 * DoubleArray, or a nested Array<DoubleArray>.
 */
package tv.solrozo.renderer.library.graphics

import tv.solrozo.renderer.library.foundation.NativeStruct

class Matrix2: NativeStruct {
    constructor(): super()
    constructor(nativeHandler: Long): super(nativeHandler)

    external fun getM00(): Double
    external fun getM01(): Double
    external fun getM10(): Double
    external fun getM11(): Double
    external fun getM(): DoubleArray
    external fun getM2(): Array<DoubleArray>

}
