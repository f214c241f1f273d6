/*
 * Caches the views of one song row from its view binding, so the adapter can set text, visibility
 * and images without looking views up again.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateSearchLyricsSongItemBinding

class SongHolder(binding: SolrozoCreateSearchLyricsSongItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val coverImageView: AppCompatImageView = binding.coverImageView
    val songNameTextView: AppCompatTextView = binding.songNameTextView
    val songArtistTextView: AppCompatTextView = binding.songArtistTextView
    /**
     * The adapter shows this container in place of the cover when a song has no icon URL.
     */
    val seatContainer: ConstraintLayout = binding.seatContainer
}
