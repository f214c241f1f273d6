/*
 * Binds online song results to rows for the search-lyrics list. onCreateViewHolder inflates the
 * row binding and wraps it in a SongHolder. onBindViewHolder fills the name and artist, loads a
 * cover through the fragment's request manager, and forwards row taps to the fragment. The row
 * count always equals songList's size, so any change to songList needs the adapter to be notified.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongResponseItem
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateSearchLyricsSongItemBinding
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.utils.setRoundedCorners

class SongAdapter(
    val fragment: SearchLyricsFragment,
    var songList: List<OnlineSongResponseItem> = emptyList(),
) : RecyclerView.Adapter<SongHolder>() {

    private fun onItemClick(songInfo: OnlineSongResponseItem, view: View) {
        fragment.onItemClick(songInfo)
    }

    override fun onBindViewHolder(holder: SongHolder, position: Int) {
        val songInfo = songList[position]
        holder.songNameTextView.text = songInfo.song_name
        holder.songArtistTextView.text = songInfo.song_artist
        // A null or empty icon_url both take the else branch, which shows the seat container
        // instead of a cover.
        if (songInfo.icon_url?.isNotEmpty() == true) {
            holder.coverImageView.visibility = View.VISIBLE
            holder.seatContainer.visibility = View.GONE
            fragment.getRequestManager()
                .load(songInfo.icon_url)
                .placeholder(R.drawable.solrozo_create_mv_icon_default_audio)
                .into(holder.coverImageView)
            // Rounds the cover's corners to 6 dp, converted to pixels for the row's context.
            setRoundedCorners(holder.coverImageView,
                DisplayUtils.dpToPx(holder.itemView.context, 6f)
            )
        } else {
            // INVISIBLE rather than GONE keeps the cover's space in the layout, so the seat
            // container appears in a row with the same shape.
            holder.coverImageView.visibility = View.INVISIBLE
            holder.seatContainer.visibility = View.VISIBLE
        }

        // The listener is set again on every bind because holders are recycled; this makes each
        // click report the song currently bound to the row.
        holder.itemView.setOnClickListener {
            onItemClick(songInfo, it)
        }
    }

    /**
     * The row is inflated with attachToParent set to false because the RecyclerView adds the view
     * to the list itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongHolder {
        val binding = SolrozoCreateSearchLyricsSongItemBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return SongHolder(binding)
    }

    override fun getItemCount(): Int {
        return songList.count()
    }

}
