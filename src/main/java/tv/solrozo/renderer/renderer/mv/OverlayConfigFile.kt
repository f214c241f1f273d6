package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject

/**
 * Overlay file with an alpha value that sets its opacity.
 */
class OverlayConfigFile internal constructor() : NativeObject() {
    external fun init(): OverlayConfigFile

    external var file: UserConfigFile

    external var alpha: Double
}
