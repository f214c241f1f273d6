/*
 * Native-backed device handle whose type and index are read from native code; CPU (0) and GPU (1)
 * are the codes ArgumentSet's device setters accept.
 */
package tv.solrozo.renderer.base.argument

import tv.solrozo.renderer.library.foundation.NativeObject

class Device : NativeObject() {
    companion object {
        const val CPU = 0
        const val GPU = 1
    }

    val type: Int
        external get

    val index: Int
        external get

    external fun init(device: String?): Device
}
