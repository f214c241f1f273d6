/*
 * Read-only overlay segment that exposes leftFrameCount, a non-null template config and its
 * sections, all fetched from native code.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject

class OverlaySegment internal constructor() : NativeObject() {
    val leftFrameCount: Int external get

    val templateConfig: OverlayTemplateConfig external get

    val sections: Array<OverlaySection> external get
}
