package tv.solrozo.renderer.renderer.album

import tv.solrozo.renderer.library.foundation.NativeObject

/**
 * Only native code or this module can construct it; instances reach callers through
 * Strategy.segments.
 */
class Segment internal constructor() : NativeObject() {
    external var file: UserConfigFile

    external var frameCount: Int
}
