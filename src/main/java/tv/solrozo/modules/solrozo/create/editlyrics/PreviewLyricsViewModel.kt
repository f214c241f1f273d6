/*
 * Screen state shared with the presenter: the parsed song, its lines, the rows shown in the list,
 * the segment bounds, and whether the whole song is selected.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import android.util.SparseIntArray
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.renderer.base.lyrics.Line
import tv.solrozo.renderer.base.lyrics.Song

class PreviewLyricsViewModel: BaseViewModel<PreviewLyricsArguments>() {
    lateinit var song: Song
    lateinit var lines: List<Line>
    lateinit var showLines: ArrayList<Line>

    var selectionStart = 0
    var selectionEnd = 0
    val lineMap = SparseIntArray()
    // 默认全选
    var selectAll = true
}
