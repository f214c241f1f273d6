/*
 * Vector2 path function whose native init takes four Vector2 points, p0 through p3.
 */
package tv.solrozo.renderer.library.graphics

class Vector2BezierPathFunction(): Vector2PathFunction() {
    external fun init(p0: Vector2, p1: Vector2, p2: Vector2, p3: Vector2): Vector2BezierPathFunction

}
