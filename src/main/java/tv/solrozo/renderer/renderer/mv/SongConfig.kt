/*
 * Native song settings: lyrics, segmentation and audio paths; integer start, end, duration, offset
 * and pitch; a double volume; and a lyrics format code. Each is read and written through external
 * getters and setters. An instance is built with init(), or from a JSON Value with init(json).
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.json.Value

class SongConfig : NativeObject() {

    companion object {
        /**
         * Codes used by setLyricsType and getLyricsType to tell LRC, KRC and JSON lyric files
         * apart.
         */
        const val LYRICS_TYPE_LRC = 0
        const val LYRICS_TYPE_KRC = 1
        const val LYRICS_TYPE_JSON = 2
    }

    external fun getLyricsPath(): String

    external fun setLyricsPath(lyricsPath: String)

    external fun getSegmentationPath(): String

    external fun setSegmentationPath(segmentationPath: String)

    external fun getAudioPath(): String

    external fun setAudioPath(audioPath: String)

    external fun getStart(): Int

    external fun setStart(start: Int)

    external fun getEnd(): Int

    external fun setEnd(end: Int)

    external fun getDuration(): Int

    external fun setDuration(duration: Int)

    external fun getOffset(): Int

    external fun setOffset(offset: Int)

    external fun getVolume(): Double

    external fun setVolume(volume: Double)

    external fun getPitch(): Int

    external fun setPitch(pitch: Int)

    external fun getLyricsType(): Int

    external fun setLyricsType(lyricsType: Int)

    external fun init(): SongConfig

    external fun init(json: Value): SongConfig
}
