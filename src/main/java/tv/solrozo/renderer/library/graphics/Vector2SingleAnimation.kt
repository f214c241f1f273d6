/*
 * Vector2 animation whose native init pairs one TimingFunction with one Vector2PathFunction.
 */
package tv.solrozo.renderer.library.graphics

class Vector2SingleAnimation(): Vector2Animation() {
    external fun init(timingFunction: TimingFunction, pathFunction: Vector2PathFunction): Vector2SingleAnimation

}
