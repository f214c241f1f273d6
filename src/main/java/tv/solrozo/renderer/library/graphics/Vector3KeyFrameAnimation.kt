/*
 * Native Vector3 animation built with init, which returns the object, and given single animations
 * through addAnimation.
 */
package tv.solrozo.renderer.library.graphics

class Vector3KeyFrameAnimation: Vector3Animation() {
    external fun init(): Vector3KeyFrameAnimation
    external fun addAnimation(animation: Vector3SingleAnimation)
}
