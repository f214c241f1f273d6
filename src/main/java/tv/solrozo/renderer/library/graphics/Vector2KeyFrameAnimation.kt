/*
 * Vector2 animation set up by native init, then given Vector2SingleAnimation parts through
 * addAnimation.
 */
package tv.solrozo.renderer.library.graphics

class Vector2KeyFrameAnimation(): Vector2Animation() {
    external fun init(): Vector2KeyFrameAnimation
    external fun addAnimation(animation: Vector2SingleAnimation)

}
