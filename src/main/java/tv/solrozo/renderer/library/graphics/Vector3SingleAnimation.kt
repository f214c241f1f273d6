/*
 * Vector3 animation set up natively from one timing function and one Vector3 path function.
 */
package tv.solrozo.renderer.library.graphics

class Vector3SingleAnimation: Vector3Animation() {
    external fun init(timingFunction: TimingFunction, pathFunction: Vector3PathFunction): Vector3SingleAnimation
}
