/*
 * Abstract Vector3 path whose value at a given percent is computed in native code.
 */
package tv.solrozo.renderer.library.graphics

abstract class Vector3PathFunction: PathFunction<Vector3>() {
    override external fun getValue(percent: Double): Vector3
}
