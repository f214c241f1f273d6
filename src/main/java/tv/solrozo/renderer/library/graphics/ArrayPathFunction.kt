/*
 * Routes the DoubleArray path lookup for a Double percent to a native JNI method.
 */
package tv.solrozo.renderer.library.graphics

abstract class ArrayPathFunction(): PathFunction<DoubleArray>() {
    external override fun getValue(percent: Double): DoubleArray

}
