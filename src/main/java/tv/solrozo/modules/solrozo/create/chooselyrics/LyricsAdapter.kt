/*
 * RecyclerView adapter that interleaves each lyric line with an indicator row, so n lines produce
 * 2n items. Position p maps to line p / 2: even positions show the text and odd positions show the
 * indicator. It keeps its own copy of the submitted lines. On every bind it asks
 * ItemActionListener whether the row is highlighted and what indicator text to show. Highlighted
 * rows get a transparent background and the others get black.
 */
package tv.solrozo.modules.solrozo.create.chooselyrics

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseLyricsIndicatorItemBinding
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseLyricsLyricsItemBinding
import tv.solrozo.renderer.base.lyrics.Line

class LyricsAdapter(private val context: Context, private val callback: ItemActionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemActionListener {
        /**
         * type is the row's view type: 0 for a lyric row, 1 for the indicator row below the same
         * line.
         */
        fun isHighlighted(adapter: LyricsAdapter, line: Int, type: Int): Boolean

        /**
         * Returning null hides the indicator text without removing its row.
         */
        fun getIndicatorText(adapter: LyricsAdapter, line: Int): String?
    }

    companion object

    private val lines = mutableListOf<Line>()

    /**
     * Two rows per line, e.g. 3 lines give 6 items.
     */
    override fun getItemCount(): Int = lines.size * 2

    // Even positions show a lyric line, odd positions show the indicator after it
    override fun getItemViewType(position: Int): Int = when (position % 2) {
        0 -> 0
        else -> 1
    }

    @Synchronized
    fun submitList(list: List<Line>) {
        // Copies the caller's list, so later changes to it reach the adapter only through another
        // submitList call; notifyDataSetChanged then rebinds every row.
        this.lines.clear()
        this.lines.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val lineIndex = position / 2
        when (holder.itemViewType) {
            0 -> {
                holder as LyricsViewHolder
                // If the line index is out of range, the bind stops here and the recycled view
                // keeps its previous background.
                holder.textView.text = this.lines.getOrNull(lineIndex)?.string ?: return
                if (callback.isHighlighted(this, lineIndex, 0)) {
                    holder.itemView.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    holder.itemView.setBackgroundColor(Color.BLACK)
                }
            }
            1 -> {
                holder as IndicatorViewHolder
                if (callback.isHighlighted(this, lineIndex, 1)) {
                    holder.itemView.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    holder.itemView.setBackgroundColor(Color.BLACK)
                }

                val text = callback.getIndicatorText(this, lineIndex)
                if (text == null) {
                    // INVISIBLE rather than GONE keeps the text view's space in the layout.
                    holder.textView.visibility = View.INVISIBLE
                } else {
                    holder.textView.visibility = View.VISIBLE
                    holder.textView.text = text
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding =
                    SolrozoCreateChooseLyricsLyricsItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                LyricsViewHolder(binding)
            }
            1 -> {
                val binding =
                    SolrozoCreateChooseLyricsIndicatorItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                IndicatorViewHolder(binding)
            }
            else -> throw RuntimeException("Invalid View Type")
        }
    }

    class LyricsViewHolder(binding: SolrozoCreateChooseLyricsLyricsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val textView: TextView = binding.lyricsTextView
    }

    class IndicatorViewHolder(binding: SolrozoCreateChooseLyricsIndicatorItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val textView: TextView = binding.indicatorTextView
    }
}
