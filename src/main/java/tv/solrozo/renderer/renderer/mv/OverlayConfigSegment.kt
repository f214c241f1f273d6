/*
 * Overlay segment input: an ordered array of overlay files plus an optional overlay template
 * config that may be null.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject

class OverlayConfigSegment internal constructor() : NativeObject() {
    external fun init(): OverlayConfigSegment

    var files: Array<OverlayConfigFile> external get external set

    var templateConfig: OverlayTemplateConfig? external get external set
}
