/*
 * DoubleArray animation whose native init pairs one TimingFunction with one ArrayPathFunction.
 */
package tv.solrozo.renderer.library.graphics

class ArraySingleAnimation(): ArrayAnimation() {
    external fun init(timingFunction: TimingFunction, pathFunction: ArrayPathFunction): ArraySingleAnimation

}
