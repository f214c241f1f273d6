/*
 * Holds the single text view of a lyrics page, taken from its binding when the holder is created.
 */
package tv.solrozo.modules.solrozo.create.mv.view

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvWorkLyricsViewPagerItemBinding

class MVLyricsViewPagerItemViewHolder (
    binding: SolrozoCreateMvWorkLyricsViewPagerItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    val lyricsTextView: AppCompatTextView = binding.lyricsTextView
}
