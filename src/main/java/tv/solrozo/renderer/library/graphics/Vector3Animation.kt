/*
 * Vector3 animation whose value at a time and whose begin value both come from native code.
 */
package tv.solrozo.renderer.library.graphics

abstract class Vector3Animation: Animation<Vector3>() {
    override external fun getValue(time: Double): Vector3
    override external fun getBeginValue(): Vector3
}
