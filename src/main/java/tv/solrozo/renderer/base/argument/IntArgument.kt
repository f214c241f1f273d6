package tv.solrozo.renderer.base.argument

import tv.solrozo.renderer.library.foundation.NativeObject

/**
 * One Int entry of an ArgumentSet.
 */
class IntArgument : NativeObject() {
    val value: Int
        external get

    external fun setValue(value: Int)
}
