/*
 * Rewrites a lyrics file as LRC-style text, optionally keeping only the lines inside a time
 * segment and shifting their timestamps so the segment start becomes zero. The Song parser is
 * picked by lyricsType and initialised from lyricsFile with offsetMillis at construction.
 * writeHeader and writeLyrics both reopen lyricsFile with a non-appending FileWriter, so its old
 * content is gone once either starts, and any parsing of that path must come first.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import android.text.TextUtils
import androidx.annotation.WorkerThread
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.util.Locale
import tv.solrozo.modules.solrozo.create.components.draft.model.LyricsType
import tv.solrozo.renderer.base.lyrics.JsonSong
import tv.solrozo.renderer.base.lyrics.KrcSong
import tv.solrozo.renderer.base.lyrics.Line
import tv.solrozo.renderer.base.lyrics.LrcSong
import tv.solrozo.renderer.base.lyrics.Song

class LyricsPreprocessor(
    private val lyricsFile: File,
    private val lyricsType: LyricsType,
    private val offsetMillis: Int,
    private val segmentStart: Int?,
    private val segmentEnd: Int?
) {

    private val song: Song = when (lyricsType) {
        LyricsType.Lrc -> LrcSong().init(lyricsFile.absolutePath, null, offsetMillis, 0)
        LyricsType.Krc -> KrcSong().init(lyricsFile.absolutePath, null, offsetMillis, 0)
        LyricsType.Json -> JsonSong().init(lyricsFile.absolutePath, null, offsetMillis, 0)
    }

    fun hasLines(): Boolean {
        return song.lines.isNotEmpty()
    }

    /**
     * Formats the time as mm:ss.mmm, relative to the segment start when a valid segment exists.
     * For example, start 5000 and millis 72345 give 67345, which formats as 01:07.345. Without a
     * segment, millis is used unchanged, and minutes are not capped at 59.
     */
    fun getTimeString(millis: Int): String {
        val segmentTime = applyInSegment(millis) { start, _ -> millis - start }
        val ms = segmentTime % 1000
        val seconds = segmentTime / 1000
        val minutes = seconds / 60
        val time = String.format(Locale.getDefault(), "%02d:%02d.%03d", minutes, seconds % 60, ms)
        return time
    }

    private fun isFiltered(content: String): Boolean {
        return false
    }

    @WorkerThread
    fun parseSong() {
        song.parse()
    }

    // Uses the segment bounds when a valid segment is set, otherwise returns the default value.
    private fun <T> applyInSegment(t: T, func: (Int, Int) -> T): T {
        // A segment is valid only when both bounds are set and non-negative and end is not before
        // start. An end equal to start is allowed.
        if (segmentStart != null &&
            segmentEnd != null &&
            segmentEnd >= segmentStart &&
            segmentStart >= 0 && segmentEnd >= 0
        ) {
            return func(segmentStart, segmentEnd)
        }
        return t
    }

    private fun shouldWriteLine(line: Line): Boolean {
        val content = line.string
        // The range check on the line's start time is inclusive, and with no valid segment every
        // line passes it. Lines with empty text are dropped either way.
        val inSegment = applyInSegment(true) { start, end -> line.start in start..end }
        return inSegment && !TextUtils.isEmpty(content) && !isFiltered(content)
    }

    fun writeHeader(title: String, artist: String) {
        // This replaces the whole file with the five header tags only. The al tag repeats the
        // title, and offset is reset to 0.
        BufferedWriter(FileWriter(lyricsFile)).use {
            it.write("[ti:$title]")
            it.newLine()
            it.write("[ar:$artist]")
            it.newLine()
            it.write("[al:$title]")
            it.newLine()
            it.write("[by:]")
            it.newLine()
            it.write("[offset:0]")
            it.newLine()
        }
    }

    fun writeLyrics() {
        BufferedWriter(FileWriter(lyricsFile)).use { writer ->
            var firstLine = true
            val metadata = song.metadata
            metadata.keys.forEach { key ->
                val value = metadata.getMetadata(key)
                if (firstLine) firstLine = false else writer.newLine()
                writer.write("[$key:$value]")
            }
            song.lines.forEach { line ->
                if (shouldWriteLine(line)) {
                    if (firstLine) firstLine = false else writer.newLine()
                    writer.write("[${getTimeString(line.start)}]${line.string}")
                }
            }
        }
    }
}
