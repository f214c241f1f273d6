/*
 * Native Vector4 animation built with init, which returns the object, and given single animations
 * through addAnimation.
 */
package tv.solrozo.renderer.library.graphics

class Vector4KeyFrameAnimation: Vector4Animation() {
    external fun init(): Vector4KeyFrameAnimation
    external fun addAnimation(animation: Vector4SingleAnimation)
}
