/*
 * Shows a list of MVAudio items as rows, each with title, artist and a cover loaded through the
 * fragment's request manager, with the default-audio drawable as placeholder. Each row's three
 * buttons hand the bound item to the matching callback passed in by the caller. The button labels
 * depend on the online song type, and exactly one of the karaoke and import buttons is visible per
 * row. Nothing here calls a notify method, so assigning a new audioList does not refresh the rows
 * by itself.
 */
package tv.solrozo.modules.solrozo.create.choosesong.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio
import tv.solrozo.modules.solrozo.create.components.draft.model.MVOnlineSongType
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvChooseSongItemBinding

class ChooseSongAdapter(
    val fragment: RootScreenFragment,
    var audioList: List<MVAudio>,
    val onUseButtonClicked: (item: MVAudio) -> Unit,
    val onKaraokeButtonClicked: (item: MVAudio) -> Unit,
    val onImportButtonClicked: (item: MVAudio) -> Unit,
) : RecyclerView.Adapter<ChooseSongItemViewHolder>() {
    /**
     * The parent is passed only for layout params; attachToParent is false because RecyclerView
     * adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseSongItemViewHolder {
        val binding = SolrozoCreateMvChooseSongItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ChooseSongItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return audioList.count()
    }

    override fun onBindViewHolder(holder: ChooseSongItemViewHolder, position: Int) {
        val item = audioList[position]
        holder.titleTextView.text = item.title
        holder.songArtistTextView.text = item.artist
        fragment.getRequestManager()
            .load(item.cover)
            .placeholder(R.drawable.solrozo_create_mv_icon_default_audio)
            .into(holder.logoImageView)
        val onlineData = item.onlineData
        // Audio without online data falls back to Song, so local items get the Song pair of
        // labels.
        val songType = onlineData?.songType ?: MVOnlineSongType.Song
        if (songType == MVOnlineSongType.Song) {
            holder.useButton.text = "做MV"
            holder.karaokeButton.text = "K歌"
        } else {
            holder.useButton.text = "制作"
            holder.karaokeButton.text = "诵读"
        }
        // Listeners are reset on every bind so a recycled holder reports the item now at this
        // position, not the one it was first bound to.
        holder.useButton.setOnClickListener {
            onUseButtonClicked(item)
        }
        holder.karaokeButton.setOnClickListener {
            onKaraokeButtonClicked(item)
        }
        holder.importButton.setOnClickListener {
            onImportButtonClicked(item)
        }
        // Karaoke shows only when online data exists, its karaoke flag is true and is_review_mode
        // is off; every other case shows import instead. Both branches set both visibilities
        // because recycled holders keep the state from their last bind.
        if (onlineData != null && onlineData.karaoke && !ConfigManager.baseConfig.is_review_mode) {
            holder.karaokeButton.visibility = View.VISIBLE
            holder.importButton.visibility = View.GONE
        } else {
            holder.karaokeButton.visibility = View.GONE
            holder.importButton.visibility = View.VISIBLE
        }
    }
}
