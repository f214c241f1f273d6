/*
 * Color animation whose native init pairs one TimingFunction with one ColorPathFunction.
 */
package tv.solrozo.renderer.library.graphics

class ColorSingleAnimation(): ColorAnimation() {
    external fun init(timingFunction: TimingFunction, pathFunction: ColorPathFunction): ColorSingleAnimation

}
