/*
 * Routes the Color path lookup for a Double percent to a native JNI method.
 */
package tv.solrozo.renderer.library.graphics

abstract class ColorPathFunction(): PathFunction<Color>() {
    external override fun getValue(percent: Double): Color

}
