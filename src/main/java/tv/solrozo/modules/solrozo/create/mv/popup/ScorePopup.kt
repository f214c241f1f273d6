/*
 * Shows a song score result. bindScore fills the icon, the hint and the rank texts with one shared
 * rating color from a GetSongScoreResponse, then sets up the hint areas and both buttons by
 * prompt_type. Type 1 marks the video as unfinished, type 2 shows the lyric line that can be
 * improved, and type 3 shows neither. The buttons have no listeners until bindScore runs, and
 * every click handler dismisses the dialog before running its callback.
 */
package tv.solrozo.modules.solrozo.create.mv.popup

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.create.mv.preview.GetSongScoreResponse
import tv.solrozo.modules.solrozo.create.mv.preview.MVPreviewFragment

class ScorePopup(
    val fragment: MVPreviewFragment
) : BaseDialog(fragment, R.layout.solrozo_create_mv_work_score_popup_view) {

    private val scoreIcon = findViewById<ImageView>(R.id.score_icon_image_view)

    private val scoreHint = findViewById<TextView>(R.id.score_hint_text_view)

    private val rankHeader = findViewById<TextView>(R.id.rank_header_text_view)

    private val rankText = findViewById<TextView>(R.id.rank_text_view)

    private val rankTail = findViewById<TextView>(R.id.rank_tail_text_view)

    private val operationHintContainer = findViewById<LinearLayout>(R.id.operation_hint_container)

    private val uncompletedIcon = findViewById<ImageView>(R.id.operation_hint_uncompleted_icon)

    private val operationHintText = findViewById<TextView>(R.id.operation_hint_text_view)

    private val lyricsIcon = findViewById<ImageView>(R.id.operation_hint_lyrics_icon)

    private val lyricsContainer = findViewById<LinearLayout>(R.id.lyrics_container)

    private val lyricsText = findViewById<TextView>(R.id.lyrics_text_view)

    private val leftButton = findViewById<Button>(R.id.left_button)

    private val rightButton = findViewById<Button>(R.id.right_button)

    /**
     * Calling this again replaces the earlier listeners, since setOnClickListener keeps only the
     * last one set.
     */
    fun bindScore(data: GetSongScoreResponse, onGetLyrics: (Int) -> String, onCreateButtonClick: () -> Unit, onJumpToSegment: (Int) -> Unit) {
        fragment.getRequestManager().load(data.score_icon).into(scoreIcon)
        scoreHint.text = data.hint_text
        rankText.text = data.score_text

        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for anything else, so a bad hint_color stops binding here.
        val ratingColor = Color.parseColor(data.hint_color)
        scoreHint.setTextColor(ratingColor)
        rankText.setTextColor(ratingColor)
        rankHeader.setTextColor(ratingColor)
        rankTail.setTextColor(ratingColor)

        // Type 1 uses incompleted_index and the other types use min_score_index. For example, with
        // prompt_type 1 and incompleted_index 4, the left button later calls onJumpToSegment(4).
        val minScoreIndex = if (data.prompt_type == 1) {
            data.incompleted_index
        } else {
            data.min_score_index
        }

        // Each branch sets both container visibilities and both button labels, so a rebind
        // replaces the earlier layout. An unknown value throws RuntimeException after the shared
        // texts and colors have already been applied.
        when (data.prompt_type) {
            1 -> { // 视频未合成
                operationHintContainer.visibility = View.VISIBLE
                lyricsContainer.visibility = View.GONE

                operationHintText.text = "视频还没有制作完成"
                uncompletedIcon.visibility = View.VISIBLE
                lyricsIcon.visibility = View.GONE

                leftButton.text = "继续制作"
                rightButton.text = "开始导出"

                // Here the right button runs onCreateButtonClick, and the left button jumps back
                // to the incomplete segment.
                rightButton.setOnClickListener { onContinueCreateClick(onCreateButtonClick, it) }
                leftButton.setOnClickListener { onIncompleteJumpClick(onJumpToSegment, minScoreIndex, it) }
            }
            2 -> { // 有改进单句视频
                operationHintContainer.visibility = View.VISIBLE
                lyricsContainer.visibility = View.VISIBLE

                operationHintText.text = "可以改进的单句视频"
                uncompletedIcon.visibility = View.GONE
                lyricsIcon.visibility = View.VISIBLE

                // onGetLyrics maps the segment index to its lyric line, which is shown above the
                // left button that jumps to that same segment.
                val lyrics = onGetLyrics(minScoreIndex)

                lyricsText.text = lyrics

                leftButton.text = "继续改进"
                rightButton.text = "开始导出"

                rightButton.setOnClickListener { onExportClick(onCreateButtonClick, it) }
                leftButton.setOnClickListener { onLyricsJumpClick(onJumpToSegment, minScoreIndex, it) }
            }
            3 -> {
                operationHintContainer.visibility = View.GONE
                lyricsContainer.visibility = View.GONE

                leftButton.text = "继续改进"
                rightButton.text = "开始导出"

                // In type 3, the left button only closes the dialog, while the right button still
                // runs onCreateButtonClick.
                leftButton.setOnClickListener(::onDismissClick)
                rightButton.setOnClickListener { onExportDirectClick(onCreateButtonClick, it) }
            }
            else -> throw RuntimeException()
        }
    }

    private fun onLyricsJumpClick(onJumpToSegment: (Int) -> Unit, index: Int, view: View) {
        dismiss()
        onJumpToSegment(index)
    }

    private fun onExportClick(onCreateButtonClick: () -> Unit, view: View) {
        dismiss()
        onCreateButtonClick()
    }

    private fun onIncompleteJumpClick(onJumpToSegment: (Int) -> Unit, index: Int, view: View) {
        dismiss()
        onJumpToSegment(index)
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    private fun onContinueCreateClick(onCreateButtonClick: () -> Unit, view: View) {
        dismiss()
        onCreateButtonClick()
    }

    private fun onExportDirectClick(onCreateButtonClick: () -> Unit, view: View) {
        dismiss()
        onCreateButtonClick()
    }

}
