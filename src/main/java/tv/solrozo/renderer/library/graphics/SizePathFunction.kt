/*
 * Routes the Size path lookup for a Double percent to a native JNI method.
 */
package tv.solrozo.renderer.library.graphics

abstract class SizePathFunction(): PathFunction<Size>() {
    external override fun getValue(percent: Double): Size

}
