/*
 * Vector4 animation set up natively from one timing function and one Vector4 path function.
 */
package tv.solrozo.renderer.library.graphics

class Vector4SingleAnimation: Vector4Animation() {
    external fun init(timingFunction: TimingFunction, pathFunction: Vector4PathFunction): Vector4SingleAnimation
}
