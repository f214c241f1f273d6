/*
 * Timing function whose native init takes three Vector2 points: p0, p1 and p2.
 */
package tv.solrozo.renderer.library.graphics

class BezierTimingFunction(): TimingFunction() {
    external fun init(p0: Vector2, p1: Vector2, p2: Vector2): BezierTimingFunction

}
