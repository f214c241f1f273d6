/*
 * A timed lyric entry with integer start and end and an optional lyrics Line, which is imported
 * under an alias because this class has the same name.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.base.lyrics.Line as LyricsLine

class Line internal constructor() : NativeObject() {
    external fun init(): Line

    var start: Int external get external set

    var end: Int external get external set

    var line: LyricsLine? external get external set
}
