/*
 * Size animation set up by native init, then given SizeSingleAnimation parts through addAnimation.
 */
package tv.solrozo.renderer.library.graphics

class SizeKeyFrameAnimation(): SizeAnimation() {
    external fun init(): SizeKeyFrameAnimation
    external fun addAnimation(animation: SizeSingleAnimation)

}
