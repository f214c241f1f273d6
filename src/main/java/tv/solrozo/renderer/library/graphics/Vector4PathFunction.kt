/*
 * Abstract Vector4 path whose value at a given percent is computed in native code.
 */
package tv.solrozo.renderer.library.graphics

abstract class Vector4PathFunction: PathFunction<Vector4>() {
    override external fun getValue(percent: Double): Vector4
}
