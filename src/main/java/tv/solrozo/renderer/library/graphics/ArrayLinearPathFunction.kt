/*
 * DoubleArray path function whose native init takes a path start and a path end.
 */
package tv.solrozo.renderer.library.graphics

class ArrayLinearPathFunction(): ArrayPathFunction() {
    external fun init(pathStart: DoubleArray, pathEnd: DoubleArray): ArrayLinearPathFunction

}
