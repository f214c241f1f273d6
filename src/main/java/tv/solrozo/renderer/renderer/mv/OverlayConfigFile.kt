/*
 * Wraps a user file with an alpha value for use as an overlay, with both values held in native
 * memory.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject

class OverlayConfigFile internal constructor() : NativeObject() {
    external fun init(): OverlayConfigFile

    var file: UserConfigFile external get external set

    var alpha: Double external get external set
}
