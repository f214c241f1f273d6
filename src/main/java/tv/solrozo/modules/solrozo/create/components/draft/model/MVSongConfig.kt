/*
 * Holds serializable settings for a song clip, turns them into a native SongConfig, and produces
 * the lyric lines for the chosen range. getNativeSongConfig creates one native object on first
 * use, caches it and rewrites all its values on each call. readLyrics parses a fresh Song, keeps
 * the in-range non-blank lines and destroys every other native line and the song.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import tv.solrozo.base.BaseModel
import tv.solrozo.renderer.base.lyrics.Line
import tv.solrozo.renderer.base.lyrics.Song
import tv.solrozo.renderer.renderer.mv.SongConfig

@Serializable
class MVSongConfig (
    var audio: MVAudio,
    var useHDAudio: Boolean = false,//是否使用高清伴奏
    var startLineIndex: Int? = null,
    var endLineIndex: Int? = null,
    var isWholeSong: Boolean = true,
    var start: Int? = null,
    var end: Int? = null,
    var volume: Double = 1.0,
    var pitch: Int = 0,
    var storyBoard: StoryBoard? = null
): BaseModel() {

    /**
     * Marked transient so the native handle is not serialized; after deserialization it is created
     * again on the first getNativeSongConfig call.
     */
    @Transient
    private var _nativeObject: SongConfig? = null

    private fun createNativeObject(): SongConfig {
        val instance = SongConfig()
        return instance.init()
    }

    private fun setNativeObjectValue(nativeObject: SongConfig, accompaniment: Boolean) {
        nativeObject.setLyricsPath(audio.lyricsSavePath.absolutePath)
        if (accompaniment) {
            // Audio is chosen in order: the HD accompaniment if requested and its file exists,
            // then the normal accompaniment file if it exists, then the original audio.
            if (useHDAudio && audio.hdAccompanySavePath.exists())
                nativeObject.setAudioPath(audio.hdAccompanySavePath.absolutePath)
            else if (audio.accompanySavePath.exists()) nativeObject.setAudioPath(
                audio.accompanySavePath.absolutePath
            )
            else nativeObject.setAudioPath(audio.audioSavePath.absolutePath)
        } else {
            nativeObject.setAudioPath(audio.audioSavePath.absolutePath)
        }
        nativeObject.setSegmentationPath("")

        // Any other lyrics type leaves the native lyrics type unset.
        if (audio.lyricsType == LyricsType.Krc) {
            nativeObject.setLyricsType(1)
        } else if (audio.lyricsType == LyricsType.Lrc) {
            nativeObject.setLyricsType(0)
        } else if (audio.lyricsType == LyricsType.Json) {
            nativeObject.setLyricsType(2)
        }
        nativeObject.setDuration(audio.duration)
        nativeObject.setOffset(0)
        nativeObject.setStart(start ?: 0)
        // An end of -1 means no end, matching getDuration, which then measures to the end of the
        // audio.
        nativeObject.setEnd(end ?: -1)
        nativeObject.setVolume(volume)
        nativeObject.setPitch(pitch)
    }

    fun getDuration() : Int {
        var start: Int = start ?: 0
        var end: Int = end ?: -1
        // For example, start 1000 and end 5000 give 4000, while start 1000 with no end gives
        // audio.duration minus 1000.
        if (end >= 0) {
            return end - start
        } else {
            return audio.duration - start
        }
    }

    fun getNativeSongConfig(accompaniment: Boolean): SongConfig {
        if (_nativeObject == null)
            _nativeObject = createNativeObject()

        setNativeObjectValue(_nativeObject!!, accompaniment)

        return _nativeObject!!
    }

    fun readLyrics(): List<Line> {
        val song: Song = audio.createSong()
        val result: MutableList<Line> = mutableListOf()
        try {
            song.parse()
            val lines = song.lines
            var startLineNo = startLineIndex ?: 0
            var endLineNo = endLineIndex ?: lines.size

            // A whole-song config ignores any stored line indices.
            if (isWholeSong) {
                startLineNo = 0
                endLineNo = lines.size
            }

            // Blank lines are dropped and their native objects released
            val filtered = lines.filter {
                val keep = it.string.trim().isNotEmpty()
                if (!keep) it.__destroy__()
                keep
            }

            // Both bounds are inclusive and apply to indices after blank lines are removed, so
            // start 2 and end 4 keep three lines.
            filtered.forEachIndexed { i, line ->
                if (i in startLineNo..endLineNo) {
                    result.add(line)
                } else {
                    line.__destroy__()
                }
            }
        } catch (e: Exception) {
            // On any exception the result is empty, and the finally block still releases the song.
            return emptyList()
        } finally {
            song.__destroy__()
        }


        return result
    }
}
