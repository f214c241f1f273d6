/*
 * Vector2 path function whose native init takes a start Vector2 and an end Vector2.
 */
package tv.solrozo.renderer.library.graphics

class Vector2LinearPathFunction(): Vector2PathFunction() {
    external fun init(pathStart: Vector2, pathEnd: Vector2): Vector2LinearPathFunction

}
