/*
 * Routes the Vector2 path lookup for a Double percent to a native JNI method.
 */
package tv.solrozo.renderer.library.graphics

abstract class Vector2PathFunction(): PathFunction<Vector2>() {
    external override fun getValue(percent: Double): Vector2

}
