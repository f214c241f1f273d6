/*
 * Pages through a list of lyric lines, one text view per page, with the data replaced only as a
 * whole through submitList.
 */
package tv.solrozo.modules.solrozo.create.mv.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvWorkLyricsViewPagerItemBinding

class MVLyricsViewPagerAdapter : RecyclerView.Adapter<MVLyricsViewPagerItemViewHolder>() {

    private val lyrics = ArrayList<CharSequence>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MVLyricsViewPagerItemViewHolder {
        val binding = SolrozoCreateMvWorkLyricsViewPagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MVLyricsViewPagerItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return lyrics.size
    }

    override fun onBindViewHolder(holder: MVLyricsViewPagerItemViewHolder, position: Int) {
        holder.lyricsTextView.text = lyrics[position]
    }

    /**
     * Clears and refills the private copy, then rebinds every page; an empty list leaves no pages.
     * The lock is the adapter instance.
     */
    @Synchronized
    fun submitList(list: List<CharSequence>) {
        lyrics.clear()
        lyrics.addAll(list)
        notifyDataSetChanged()
    }

}
