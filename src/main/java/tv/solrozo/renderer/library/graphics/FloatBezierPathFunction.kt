/*
 * Double path function whose native init takes four Double points, p0 through p3.
 */
package tv.solrozo.renderer.library.graphics

class FloatBezierPathFunction(): FloatPathFunction() {
    external fun init(p0: Double, p1: Double, p2: Double, p3: Double): FloatBezierPathFunction

}
