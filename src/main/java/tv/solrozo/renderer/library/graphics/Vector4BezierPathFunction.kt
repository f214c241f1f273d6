/*
 * Vector4 path function set up natively from four points, with init returning the same object.
 */
package tv.solrozo.renderer.library.graphics

class Vector4BezierPathFunction: Vector4PathFunction() {
    external fun init(p0: Vector4, p1: Vector4, p2: Vector4, p3: Vector4): Vector4BezierPathFunction
}
