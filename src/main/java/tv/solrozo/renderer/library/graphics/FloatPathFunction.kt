/*
 * Routes the Double path lookup for a Double percent to a native JNI method.
 */
package tv.solrozo.renderer.library.graphics

abstract class FloatPathFunction(): PathFunction<Double>() {
    external override fun getValue(percent: Double): Double

}
