/*
 * Routes the Rect animation's begin value and time lookup to native JNI methods.
 */
package tv.solrozo.renderer.library.graphics

abstract class RectAnimation(): Animation<Rect>() {
    external override fun getBeginValue(): Rect
    external override fun getValue(time: Double): Rect

}
