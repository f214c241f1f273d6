/*
 * Size path function whose native init takes a start Size and an end Size.
 */
package tv.solrozo.renderer.library.graphics

class SizeLinearPathFunction(): SizePathFunction() {
    external fun init(pathStart: Size, pathEnd: Size): SizeLinearPathFunction

}
