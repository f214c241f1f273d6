package tv.solrozo.renderer.renderer.album

import tv.solrozo.renderer.library.foundation.NativeObject

/**
 * Crop rectangle given as width, height and origin, all stored as doubles on the native side.
 */
class UserConfigCropRect internal constructor() : NativeObject() {
    external fun init(): UserConfigCropRect

    external var w: Double

    external var h: Double

    external var x: Double

    external var y: Double
}
