/*
 * Read-only native view that lists the overlay segments; it offers no setters and no init.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject

class OverlayLayer internal constructor() : NativeObject() {
    val segments: Array<OverlaySegment> external get
}
