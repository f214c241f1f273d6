/*
 * Holds one banner item view for a RecyclerView. It takes the background image view and the add
 * text view from the view binding once, so an adapter can fill them directly.
 */
package tv.solrozo.modules.main.components

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.main.databinding.MainMineBannerItemBinding

class BannerViewHolder(binding: MainMineBannerItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val backgroundImageView: AppCompatImageView = binding.backgroundImageView
    val addTextView: AppCompatTextView = binding.addTextView
}
