package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject

/**
 * leftFrameCount and sections are computed natively, so callers only read them.
 */
class OverlaySegment internal constructor() : NativeObject() {
    external val leftFrameCount: Int

    external val templateConfig: OverlayTemplateConfig

    external val sections: Array<OverlaySection>
}
