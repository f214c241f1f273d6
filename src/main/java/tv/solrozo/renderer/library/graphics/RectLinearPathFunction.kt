/*
 * Rect path function whose native init takes a start Rect and an end Rect.
 */
package tv.solrozo.renderer.library.graphics

class RectLinearPathFunction(): RectPathFunction() {
    external fun init(pathStart: Rect, pathEnd: Rect): RectLinearPathFunction

}
