/*
 * Color animation set up by native init, then given ColorSingleAnimation parts through
 * addAnimation.
 */
package tv.solrozo.renderer.library.graphics

class ColorKeyFrameAnimation(): ColorAnimation() {
    external fun init(): ColorKeyFrameAnimation
    external fun addAnimation(animation: ColorSingleAnimation)

}
