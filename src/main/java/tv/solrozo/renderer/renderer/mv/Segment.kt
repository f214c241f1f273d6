package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.json.Document
import tv.solrozo.renderer.library.json.Value
import tv.solrozo.renderer.base.lyrics.Line as LyricsLine

/**
 * Timeline slice bounded by start and end, and optionally tied to a lyric line and a user segment.
 */
class Segment internal constructor() : NativeObject() {
    external fun init(): Segment

    /**
     * frameRate is needed to turn the stored frame counts into time values in the output.
     */
    external fun toJsonValue(document: Document, frameRate: Double): Value

    external var start: Int

    external var end: Int

    external var frameCount: Int

    external var leftFrameCount: Int

    external var userConfig: UserConfigSegment?

    external var line: LyricsLine?

    external val sections: Array<Section>
}
