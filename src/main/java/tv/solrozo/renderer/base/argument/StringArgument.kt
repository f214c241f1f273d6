package tv.solrozo.renderer.base.argument

import tv.solrozo.renderer.library.foundation.NativeObject

/**
 * One String entry of an ArgumentSet.
 */
class StringArgument : NativeObject() {
    val value: String
        external get

    external fun setValue(value: String)
}
