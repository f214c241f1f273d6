/*
 * Read-only overlay section whose overlay file and frame count both come from native code.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject

class OverlaySection internal constructor() : NativeObject() {
    val file: OverlayConfigFile external get

    val frameCount: Int external get
}
