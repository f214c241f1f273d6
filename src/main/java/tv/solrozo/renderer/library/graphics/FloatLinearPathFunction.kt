/*
 * Double path function whose native init takes a start value and an end value.
 */
package tv.solrozo.renderer.library.graphics

class FloatLinearPathFunction(): FloatPathFunction() {
    external fun init(pathStart: Double, pathEnd: Double): FloatLinearPathFunction

}
