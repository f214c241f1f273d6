package tv.solrozo.renderer.base.argument

import tv.solrozo.renderer.library.foundation.NativeObject

/**
 * Device entry of an ArgumentSet, set by name ("cpu", "gpu") and read back as a Device.
 */
class DeviceArgument : NativeObject() {
    val value: Device
        external get

    external fun setStringValue(value: String)
}
