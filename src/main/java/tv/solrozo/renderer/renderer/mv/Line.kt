package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.base.lyrics.Line as LyricsLine

/**
 * One lyric line placed on the timeline by start and end; the lyric itself may be null.
 */
class Line internal constructor() : NativeObject() {
    external fun init(): Line

    external var start: Int

    external var end: Int

    external var line: LyricsLine?
}
