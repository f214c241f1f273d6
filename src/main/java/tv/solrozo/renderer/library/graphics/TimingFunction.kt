/*
 * Abstract native object with three JNI methods: one returns a Vector2 time range, and two each
 * map a Double time to a Double result.
 */
package tv.solrozo.renderer.library.graphics

import tv.solrozo.renderer.library.foundation.NativeObject

abstract class TimingFunction(): NativeObject() {
    external fun getTimeRange(): Vector2
    external fun getPercent(time: Double): Double
    external fun getTimePercent(time: Double): Double

}
