/*
 * Native mv segment with integer start, end, frameCount and leftFrameCount, an optional user
 * segment config, an optional lyric line and a read-only array of sections. toJsonValue builds its
 * value inside the caller's Document and, unlike Section.toJsonValue, also needs the frame rate.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.json.Document
import tv.solrozo.renderer.library.json.Value
import tv.solrozo.renderer.base.lyrics.Line as LyricsLine

class Segment internal constructor() : NativeObject() {
    external fun init(): Segment

    external fun toJsonValue(document: Document, frameRate: Double): Value

    var start: Int external get external set

    var end: Int external get external set

    var frameCount: Int external get external set

    var leftFrameCount: Int external get external set

    var userConfig: UserConfigSegment? external get external set

    var line: LyricsLine? external get external set

    val sections: Array<Section> external get
}
