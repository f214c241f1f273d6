/*
 * Caches one song row's views from the binding, so the adapter assigns text, images and listeners
 * without looking the views up again on each bind.
 */
package tv.solrozo.modules.solrozo.create.choosesong.utils

import androidx.recyclerview.widget.RecyclerView

import tv.solrozo.libraries.utils.setRoundedCorners
import tv.solrozo.libraries.utils.DisplayUtils

import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvChooseSongItemBinding

class ChooseSongItemViewHolder(binding: SolrozoCreateMvChooseSongItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val logoImageView = binding.logoImageView
    val titleTextView = binding.titleTextView
    val songArtistTextView = binding.songArtistTextView

    val useButton = binding.useButton
    val karaokeButton = binding.karaokeButton
    val importButton = binding.importButton

    init {
        val context = binding.root.context
        // The 4dp radius is converted to pixels for this row's display density once, when the
        // holder is created.
        setRoundedCorners(logoImageView, DisplayUtils.dpToPx(context, 4f))
    }
}
