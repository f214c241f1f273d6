/*
 * Keeps the banner item's background image view so the adapter can round its corners, load the
 * image and attach clicks.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvChooseSongBannerItemBinding

class ChooseSongBannerViewHolder(binding: SolrozoCreateMvChooseSongBannerItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val backgroundImageView: AppCompatImageView = binding.backgroundImageView
}
