/*
 * DoubleArray animation set up by native init, then given ArraySingleAnimation parts through
 * addAnimation.
 */
package tv.solrozo.renderer.library.graphics

class ArrayKeyFrameAnimation(): ArrayAnimation() {
    external fun init(): ArrayKeyFrameAnimation
    external fun addAnimation(animation: ArraySingleAnimation)

}
