/*
 * Routes the Size animation's begin value and time lookup to native JNI methods.
 */
package tv.solrozo.renderer.library.graphics

abstract class SizeAnimation(): Animation<Size>() {
    external override fun getBeginValue(): Size
    external override fun getValue(time: Double): Size

}
