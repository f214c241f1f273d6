package tv.solrozo.renderer.renderer.album

import tv.solrozo.renderer.library.foundation.NativeObject

/**
 * Soundtrack settings; start, end and duration are integers, unlike the video clip bounds, which
 * are doubles.
 */
class UserConfigAudio internal constructor() : NativeObject() {
    external fun init(): UserConfigAudio

    external var path: String

    external var start: Int

    external var end: Int

    external var duration: Int

    external var volume: Double
}
