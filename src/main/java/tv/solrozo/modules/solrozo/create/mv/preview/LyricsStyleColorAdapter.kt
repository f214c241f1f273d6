/*
 * Shows a list of TextColorModel entries as color swatches in a RecyclerView and reports taps to
 * the owner through onItemClick. Each row is inflated into a LyricsStyleColorHolder. Binding
 * paints the swatch from the item's color string, or shows a "none" icon when the string is empty.
 * The adapter reads colorList directly, so the owner must notify it after changing the list.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvSelectLyricsStyleColorItemBinding

class LyricsStyleColorAdapter(val colorList: ArrayList<TextColorModel>,
                            val onItemClick: (LyricsStyleColorAdapter, Int) -> Unit,
) : RecyclerView.Adapter<LyricsStyleColorHolder>() {

    private fun onColorClicked(adapter: LyricsStyleColorAdapter, position: Int, view: View) {
        onItemClick(adapter, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LyricsStyleColorHolder {
        val binding = SolrozoCreateMvSelectLyricsStyleColorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LyricsStyleColorHolder(binding)
    }

    override fun getItemCount(): Int {
        return colorList.size
    }

    override fun onBindViewHolder(holder: LyricsStyleColorHolder, position: Int) {
        val item = colorList[position]
        // Color.parseColor throws on a malformed string; runCatching swallows this, so the image
        // is cleared but the background from the row's previous binding stays.
        kotlin.runCatching {
            if (item.color.isEmpty()) {
                holder.colorImage.setImageResource(R.drawable.icon_none)
                holder.colorImage.background = null
            } else {
                holder.colorImage.setImageDrawable(null)
                holder.colorImage.setBackgroundColor(Color.parseColor(item.color))
            }
        }
        // Each bind replaces the listener, so a tap passes this adapter and the position from the
        // row's latest binding.
        holder.colorImage.setOnClickListener {
            onColorClicked(this, position, it)
        }
    }
}
