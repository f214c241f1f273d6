/*
 * Vector4 path function set up natively from a start point and an end point.
 */
package tv.solrozo.renderer.library.graphics

class Vector4LinearPathFunction: Vector4PathFunction() {
    external fun init(pathStart: Vector4, pathEnd: Vector4): Vector4LinearPathFunction
}
