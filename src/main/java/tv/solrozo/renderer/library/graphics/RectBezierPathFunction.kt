/*
 * Rect path function whose native init takes four Rect points, p0 through p3.
 */
package tv.solrozo.renderer.library.graphics

class RectBezierPathFunction(): RectPathFunction() {
    external fun init(p0: Rect, p1: Rect, p2: Rect, p3: Rect): RectBezierPathFunction

}
