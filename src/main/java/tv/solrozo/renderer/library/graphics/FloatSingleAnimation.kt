/*
 * Double animation whose native init pairs one TimingFunction with one FloatPathFunction.
 */
package tv.solrozo.renderer.library.graphics

class FloatSingleAnimation(): FloatAnimation() {
    external fun init(timingFunction: TimingFunction, pathFunction: FloatPathFunction): FloatSingleAnimation

}
