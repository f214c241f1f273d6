/*
 * Routes the DoubleArray animation's begin value and time lookup to native JNI methods.
 */
package tv.solrozo.renderer.library.graphics

abstract class ArrayAnimation(): Animation<DoubleArray>() {
    external override fun getBeginValue(): DoubleArray
    external override fun getValue(time: Double): DoubleArray

}
