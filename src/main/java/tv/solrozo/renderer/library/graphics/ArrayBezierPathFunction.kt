/*
 * DoubleArray path function whose native init takes four arrays, p0 through p3.
 */
package tv.solrozo.renderer.library.graphics

class ArrayBezierPathFunction(): ArrayPathFunction() {
    external fun init(p0: DoubleArray, p1: DoubleArray, p2: DoubleArray, p3: DoubleArray): ArrayBezierPathFunction

}
