/*
 * Routes the Vector2 animation's begin value and time lookup to native JNI methods.
 */
package tv.solrozo.renderer.library.graphics

abstract class Vector2Animation(): Animation<Vector2>() {
    external override fun getBeginValue(): Vector2
    external override fun getValue(time: Double): Vector2

}
