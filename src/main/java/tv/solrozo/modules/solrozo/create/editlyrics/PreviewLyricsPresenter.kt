/*
 * Drives the lyrics preview screen: on creation it parses the LRC or KRC file named by the screen
 * arguments into the view model, keeps only non-empty lines for display, and maps each display
 * position back to its index among all lines. The segment selection lives in the view model as
 * selectAll plus selectionStart and selectionEnd over display positions. toggleSegmentMode turns
 * segment mode on and fills in a default range, while selectIndicatorAt and moveIndicator let the
 * user grab and drag either boundary. saveLyrics writes the metadata tags and either all lines or
 * the selected time range to a temp file on the IO dispatcher, then posts LyricsSavedEvent on the
 * main thread.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import org.greenrobot.eventbus.EventBus
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsIndicatorType
import tv.solrozo.modules.solrozo.create.components.draft.model.LyricsType
import tv.solrozo.renderer.base.lyrics.KrcSong
import tv.solrozo.renderer.base.lyrics.LrcSong
import tv.solrozo.base.FileNameBuilder

class PreviewLyricsPresenter : BasePresenter() {

    /**
     * Boundary grabbed by the last successful selectIndicatorAt; moveIndicator acts only while it
     * is set, and clearIndicator resets it.
     */
    var selectedIndicator: ChooseLyricsIndicatorType? = null

    /**
     * Checks the start boundary first, so if start and end ever share a position the start
     * indicator wins. Returns false, leaving the current selection untouched, when the position is
     * neither boundary.
     */
    fun selectIndicatorAt(position: Int): Boolean {
        if (position == (viewModel as PreviewLyricsViewModel).selectionStart) {
            selectedIndicator = ChooseLyricsIndicatorType.Start
            return true
        }
        if (position == (viewModel as PreviewLyricsViewModel).selectionEnd) {
            selectedIndicator = ChooseLyricsIndicatorType.End
            return true
        }
        return false
    }

    fun indicatorLabel(position: Int): String? {
        // In select-all mode no boundary labels are shown.
        if ((viewModel as PreviewLyricsViewModel).selectAll) return null
        if (position == (viewModel as PreviewLyricsViewModel).selectionStart) return "开始"
        if (position == (viewModel as PreviewLyricsViewModel).selectionEnd) return "结束"
        return null
    }

    /**
     * Splits milliseconds into minutes, seconds and milliseconds for an LRC-style timestamp; for
     * example 75_123 gives ms 123, sec 75, s 15, m 1, so "01:15.123". Minutes are not wrapped at
     * 60.
     */
    fun formatTime(segmentTime: Int): String {
        val ms = segmentTime % 1000
        val sec = segmentTime / 1000
        val s = sec % 60
        val m = sec / 60
        return String.format(Locale.getDefault(), "%02d:%02d.%03d", m, s, ms)
    }

    /**
     * Makes the selection a usable range of display positions. It leaves the selection alone when
     * end is already after start; otherwise it builds a default one-minute segment from start,
     * falling back to ending at the last line.
     */
    fun clampSegmentRange() {
        val pushList = (viewModel as PreviewLyricsViewModel).showLines
        val total = pushList.size
        var start = (viewModel as PreviewLyricsViewModel).selectionStart
        var end = (viewModel as PreviewLyricsViewModel).selectionEnd
        if (end <= start) {
            if (start < (viewModel as PreviewLyricsViewModel).showLines.size) {
                // Default segment ends before the first line reaching one minute past the start line
                val initialStart = (viewModel as PreviewLyricsViewModel).showLines[start].start
                for (i in start until total) {
                    val line = (viewModel as PreviewLyricsViewModel).showLines.getOrNull(i)
                    if (line != null && line.start + line.duration - initialStart >= 60_000) {
                        end = i - 1
                        break
                    }
                }
            } else {
                // A start past the list resets to the top; end -1 forces the fallback below.
                start = 0
                end = -1
            }
        }
        // Covers the cases where no line reaches one minute, or where the start line itself does
        // (end = start - 1); the segment then runs to the last display line. With an empty list
        // this leaves end at -1.
        if (end <= start) {
            end = total - 1
        }
        (viewModel as PreviewLyricsViewModel).selectionStart = start
        (viewModel as PreviewLyricsViewModel).selectionEnd = end
    }

    /**
     * The type argument is not read; membership depends only on selectAll and the inclusive range.
     */
    fun isInSegment(position: Int, type: Int): Boolean {
        if ((viewModel as PreviewLyricsViewModel).selectAll) return true
        return position >= (viewModel as PreviewLyricsViewModel).selectionStart && position <= (viewModel as PreviewLyricsViewModel).selectionEnd
    }

    fun clearIndicator() {
        selectedIndicator = null
    }

    /**
     * Keeps start strictly before end: a move onto or past the opposite boundary is rejected and
     * returns false with nothing changed. fromPosition is not read.
     */
    fun moveIndicator(fromPosition: Int, toPosition: Int): Boolean {
        if (selectedIndicator == ChooseLyricsIndicatorType.Start) {
            if (toPosition >= (viewModel as PreviewLyricsViewModel).selectionEnd) return false
            (viewModel as PreviewLyricsViewModel).selectionStart = toPosition
            return true
        } else if (selectedIndicator == ChooseLyricsIndicatorType.End) {
            if (toPosition <= (viewModel as PreviewLyricsViewModel).selectionStart) return false
            (viewModel as PreviewLyricsViewModel).selectionEnd = toPosition
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Parsing here fills the view model's song and line lists before any other presenter
        // method reads them.
        parseLyrics()
    }

    fun parseLyrics() {
        val isLrc = (viewModel.arguments as PreviewLyricsArguments).lyricsType == LyricsType.Lrc
        (viewModel as PreviewLyricsViewModel).song = if (isLrc) {
            LrcSong().init((viewModel.arguments as PreviewLyricsArguments).songPath, null,
                (viewModel.arguments as PreviewLyricsArguments).duration, 0)
        } else {
            KrcSong().init((viewModel.arguments as PreviewLyricsArguments).songPath, null,
                (viewModel.arguments as PreviewLyricsArguments).duration, 0)
        }

        // On a parse error the lyrics file is deleted and, after a 300 ms delay, a message is
        // shown and the screen popped on the main thread; execution continues into building the
        // line lists from the song.
        try {
            (viewModel as PreviewLyricsViewModel).song.parse()
        } catch (e: Exception) {
            File((viewModel.arguments as PreviewLyricsArguments).songPath).delete()
            val scope = viewModel.viewModelScope
            scope.launch {
                delay(300)
                withContext(Dispatchers.Main) {
                    this@PreviewLyricsPresenter.showMessage("歌词解析出错，请重新选择")
                    screenNavigator?.let { it.pop() }
                }
            }
        }

        (viewModel as PreviewLyricsViewModel).lines = (viewModel as PreviewLyricsViewModel).song.lines.toList()
        (viewModel as PreviewLyricsViewModel).lineMap.clear()
        val count = (viewModel as PreviewLyricsViewModel).lines.size
        (viewModel as PreviewLyricsViewModel).showLines = ArrayList()
        // writeIndex counts kept lines; for example lines ["a", "", "b"] give showLines ["a", "b"]
        // and lineMap {0→0, 1→2}, so positions in showLines map back to lines.
        var writeIndex = 0
        for (i in 0 until count) {
            val item = (viewModel as PreviewLyricsViewModel).lines[i]
            if (!TextUtils.isEmpty(item.string)) {
                (viewModel as PreviewLyricsViewModel).showLines.add(item)
                // Position among non-empty lines -> position among all lines
                (viewModel as PreviewLyricsViewModel).lineMap.put(writeIndex, i)
                writeIndex++
            }
        }
        (viewModel as PreviewLyricsViewModel).selectAll = true
        (viewModel as PreviewLyricsViewModel).selectionStart = 0
        (viewModel as PreviewLyricsViewModel).selectionEnd = -1
    }

    /**
     * Deletes any previous edit file before writing, so the output holds only this save. The
     * callback gets null on success only; on failure the error goes to handleError and the
     * callback is not called. hideLoading runs in finally on the main thread either way.
     */
    fun saveLyrics(callback: (Throwable?) -> Unit) {
        val scope = viewModel.viewModelScope
        scope.launch {
            this@PreviewLyricsPresenter.showLoading()
            val ioDispatcher = Dispatchers.IO
            withContext(ioDispatcher) {
                try {
                    val editFile = File(FileNameBuilder.tempDir, "edit_lyrics")
                    if (editFile.exists()) editFile.delete()
                    this@PreviewLyricsPresenter.writeLyricsFile(editFile)
                    withContext(Dispatchers.Main) {
                        EventBus.getDefault().post(LyricsSavedEvent(editFile.absolutePath))
                        callback(null)
                    }
                } catch (t: Throwable) {
                    this@PreviewLyricsPresenter.handleError(t)
                } finally {
                    withContext(Dispatchers.Main) {
                        this@PreviewLyricsPresenter.hideLoading()
                    }
                }
            }
        }
    }

    fun toggleSegmentMode() {
        // With at most one display line, segment mode cannot be entered and the toggle is forced
        // back to select-all.
        if ((viewModel as PreviewLyricsViewModel).showLines.size <= 1) {
            (viewModel as PreviewLyricsViewModel).selectAll = true
        } else {
            (viewModel as PreviewLyricsViewModel).selectAll = !(viewModel as PreviewLyricsViewModel).selectAll
        }
        // Entering segment mode re-derives a valid range from the stored boundaries.
        if (!(viewModel as PreviewLyricsViewModel).selectAll) {
            clampSegmentRange()
        }
    }

    /**
     * Writes one "[id:value]" tag per metadata key, then the timed lines, separated by newlines
     * with no trailing newline; the shared first flag keeps a blank line off the top when there is
     * no metadata.
     */
    fun writeLyricsFile(writerFile: File) {
        val md = (viewModel as PreviewLyricsViewModel).song.metadata
        val idSet = md.keys
        try {
            BufferedWriter(FileWriter(writerFile)).use { writer ->
                var first = true
                for (id in idSet) {
                    val str = md.getMetadata(id)
                    if (first) {
                        first = false
                    } else {
                        writer.newLine()
                    }
                    writer.write("[$id:$str]")
                }
                val lines = (viewModel as PreviewLyricsViewModel).song.lines
                if (!(viewModel as PreviewLyricsViewModel).selectAll) {
                    // Selection boundaries are display positions, so lineMap turns them into
                    // indices in lines before the start times are read.
                    val s = (viewModel as PreviewLyricsViewModel).lineMap.get((viewModel as PreviewLyricsViewModel).selectionStart)
                    val e = (viewModel as PreviewLyricsViewModel).lineMap.get((viewModel as PreviewLyricsViewModel).selectionEnd)
                    // If a boundary has no matching line, the range opens out to time 0 or to the
                    // duration from the arguments.
                    val startTime = (viewModel as PreviewLyricsViewModel).lines.getOrNull(s)?.start ?: 0
                    val endTime = (viewModel as PreviewLyricsViewModel).lines.getOrNull(e)?.start
                        ?: (viewModel.arguments as PreviewLyricsArguments).duration
                    // Lines are filtered by start time, not by index, so empty lines inside the
                    // range are written too; the end bound is the end line's start time, so that
                    // line is included. The break relies on lines being in start-time order.
                    for (line in lines) {
                        if (line.start > endTime) break
                        if (line.start >= startTime) {
                            if (first) {
                                first = false
                            } else {
                                writer.newLine()
                            }
                            writer.write("[${formatTime(line.start)}]${line.string}")
                        }
                    }
                } else {
                    // Select-all writes every parsed line, including empty ones.
                    for (line in lines) {
                        if (first) {
                            first = false
                        } else {
                            writer.newLine()
                        }
                        writer.write("[${formatTime(line.start)}]${line.string}")
                    }
                }
            }
        } catch (e: IOException) {
            // IO failures surface as RuntimeException, which saveLyrics catches as a Throwable.
            throw RuntimeException(e)
        }
    }
}
