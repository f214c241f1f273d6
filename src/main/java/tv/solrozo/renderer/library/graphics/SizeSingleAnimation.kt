/*
 * Size animation whose native init pairs one TimingFunction with one SizePathFunction.
 */
package tv.solrozo.renderer.library.graphics

class SizeSingleAnimation(): SizeAnimation() {
    external fun init(timingFunction: TimingFunction, pathFunction: SizePathFunction): SizeSingleAnimation

}
