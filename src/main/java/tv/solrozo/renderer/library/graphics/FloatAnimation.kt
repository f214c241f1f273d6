/*
 * Routes the Double animation's begin value and time lookup to native JNI methods.
 */
package tv.solrozo.renderer.library.graphics

abstract class FloatAnimation(): Animation<Double>() {
    external override fun getBeginValue(): Double
    external override fun getValue(time: Double): Double

}
