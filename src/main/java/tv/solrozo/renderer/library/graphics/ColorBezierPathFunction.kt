/*
 * Color path function whose native init takes four Color points, p0 through p3.
 */
package tv.solrozo.renderer.library.graphics

class ColorBezierPathFunction(): ColorPathFunction() {
    external fun init(p0: Color, p1: Color, p2: Color, p3: Color): ColorBezierPathFunction

}
