package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject

/**
 * Read-only result of native layout: which file is shown and for how many frames.
 */
class OverlaySection internal constructor() : NativeObject() {
    external val file: OverlayConfigFile

    external val frameCount: Int
}
