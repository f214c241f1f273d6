/*
 * Routes the Rect path lookup for a Double percent to a native JNI method.
 */
package tv.solrozo.renderer.library.graphics

abstract class RectPathFunction(): PathFunction<Rect>() {
    external override fun getValue(percent: Double): Rect

}
