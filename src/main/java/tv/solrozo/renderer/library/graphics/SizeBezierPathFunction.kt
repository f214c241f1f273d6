/*
 * Size path function whose native init takes four Size points, p0 through p3.
 */
package tv.solrozo.renderer.library.graphics

class SizeBezierPathFunction(): SizePathFunction() {
    external fun init(p0: Size, p1: Size, p2: Size, p3: Size): SizeBezierPathFunction

}
