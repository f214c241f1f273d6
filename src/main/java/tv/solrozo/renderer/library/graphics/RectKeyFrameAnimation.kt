/*
 * Rect animation set up by native init, then given RectSingleAnimation parts through addAnimation.
 */
package tv.solrozo.renderer.library.graphics

class RectKeyFrameAnimation(): RectAnimation() {
    external fun init(): RectKeyFrameAnimation
    external fun addAnimation(animation: RectSingleAnimation)

}
