/*
 * Routes the Color animation's begin value and time lookup to native JNI methods.
 */
package tv.solrozo.renderer.library.graphics

abstract class ColorAnimation(): Animation<Color>() {
    external override fun getBeginValue(): Color
    external override fun getValue(time: Double): Color

}
