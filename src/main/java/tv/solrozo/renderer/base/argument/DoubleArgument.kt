package tv.solrozo.renderer.base.argument

import tv.solrozo.renderer.library.foundation.NativeObject

/**
 * One Double entry of an ArgumentSet.
 */
class DoubleArgument : NativeObject() {
    val value: Double
        external get

    external fun setValue(value: Double)
}
