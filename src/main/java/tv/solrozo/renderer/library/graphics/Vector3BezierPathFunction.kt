/*
 * Vector3 path function set up natively from four points, with init returning the same object.
 */
package tv.solrozo.renderer.library.graphics

class Vector3BezierPathFunction: Vector3PathFunction() {
    external fun init(p0: Vector3, p1: Vector3, p2: Vector3, p3: Vector3): Vector3BezierPathFunction
}
