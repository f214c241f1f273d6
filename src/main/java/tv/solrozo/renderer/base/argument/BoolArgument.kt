package tv.solrozo.renderer.base.argument

import tv.solrozo.renderer.library.foundation.NativeObject

/**
 * One Boolean entry of an ArgumentSet.
 */
class BoolArgument : NativeObject() {
    val value: Boolean
        external get
}
