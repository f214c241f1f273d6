/*
 * Rect animation whose native init pairs one TimingFunction with one RectPathFunction.
 */
package tv.solrozo.renderer.library.graphics

class RectSingleAnimation(): RectAnimation() {
    external fun init(timingFunction: TimingFunction, pathFunction: RectPathFunction): RectSingleAnimation

}
