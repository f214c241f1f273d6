/*
 * Double animation set up by native init, then given FloatSingleAnimation parts through
 * addAnimation.
 */
package tv.solrozo.renderer.library.graphics

class FloatKeyFrameAnimation(): FloatAnimation() {
    external fun init(): FloatKeyFrameAnimation
    external fun addAnimation(animation: FloatSingleAnimation)

}
