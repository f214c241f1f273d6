/*
 * Vector3 path function set up natively from a start point and an end point.
 */
package tv.solrozo.renderer.library.graphics

class Vector3LinearPathFunction: Vector3PathFunction() {
    external fun init(pathStart: Vector3, pathEnd: Vector3): Vector3LinearPathFunction
}
