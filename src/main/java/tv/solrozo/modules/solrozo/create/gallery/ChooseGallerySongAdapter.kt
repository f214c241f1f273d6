/*
 * Binds a list of MVAudio items into rows showing a cover image, title, artist with formatted
 * duration, and a play or pause icon. onCreateViewHolder inflates each row through view binding,
 * and onBindViewHolder fills it from the item at that position. selectedPosition is shared state
 * set from outside, and changing it redraws nothing until the adapter is notified.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter

import tv.solrozo.base.adapter.QuickViewBindingHolder
import tv.solrozo.components.utils.formatDuration
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio
import tv.solrozo.modules.solrozo.databinding.SolrozoGalleryChooseSongItemBinding

class ChooseGallerySongAdapter : BaseQuickAdapter<MVAudio, QuickViewBindingHolder<SolrozoGalleryChooseSongItemBinding>>() {

    /**
     * -1 matches no row, so every row shows the play icon; only the row whose position equals this
     * value shows pause.
     */
    var selectedPosition = -1

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: QuickViewBindingHolder<SolrozoGalleryChooseSongItemBinding>,
        position: Int,
        item: MVAudio?
    ) {
        // A null item returns early, so a recycled row keeps whatever it last showed.
        item ?: return
        Glide.with(holder.binding.ivSongIcon)
            .load(item.cover)
            .error(R.drawable.icon_song_default)
            .into(holder.binding.ivSongIcon)
        holder.binding.tvTitle.text = item.title
        // The duration is divided by 1000.0 before formatting, so 185000 becomes 185.0.
        holder.binding.tvSubTitle.text = "${item.artist}/${formatDuration(item.duration / 1000.0)}"
        if (selectedPosition == position)
            holder.binding.ivPlay.setImageResource(R.drawable.icon_gallery_song_pause)
        else
            holder.binding.ivPlay.setImageResource(R.drawable.icon_gallery_song_play)

        // A null or false modify hides this label.
        holder.binding.tvIsCover.isVisible = item.modify == true
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewBindingHolder<SolrozoGalleryChooseSongItemBinding> {
        val binding = SolrozoGalleryChooseSongItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return QuickViewBindingHolder(binding)
    }
}
