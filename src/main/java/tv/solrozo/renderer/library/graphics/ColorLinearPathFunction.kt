/*
 * Color path function whose native init takes a start Color and an end Color.
 */
package tv.solrozo.renderer.library.graphics

class ColorLinearPathFunction(): ColorPathFunction() {
    external fun init(pathStart: Color, pathEnd: Color): ColorLinearPathFunction

}
