/*
 * Declares a JNI-backed color: every init overload, preset color and r, g, b, a accessor is
 * native, and each init runs on an existing instance and returns a Color.
 */
package tv.solrozo.renderer.library.graphics

import tv.solrozo.renderer.library.foundation.NativeObject

class Color: NativeObject() {

    external fun init(): Color
    external fun init(r: Double, g: Double, b: Double, a: Double): Color
    external fun init(color: Int): Color
    external fun init(color: String): Color

    companion object {
        external fun clear(): Color

        external fun white(): Color
        external fun black(): Color
        external fun red(): Color
        external fun green(): Color
        external fun blue(): Color
    }

    var r: Double external get external set
    var g: Double external get external set
    var b: Double external get external set
    var a: Double external get external set
}
