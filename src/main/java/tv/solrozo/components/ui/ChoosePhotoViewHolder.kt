/*
 * Keeps the image view for one grid cell and makes the cell's root a square of side itemSize when
 * the holder is created.
 */
package tv.solrozo.components.ui

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.components.databinding.ComponentsChoosePhotoItemBinding

class ChoosePhotoViewHolder(
    binding: ComponentsChoosePhotoItemBinding,
    itemSize: Int
) :
    RecyclerView.ViewHolder(binding.root) {
    val imageView: AppCompatImageView = binding.imageView

    init {
        // The root was inflated with its parent, so it already has layout params here.
        val layoutParams = itemView.layoutParams
        layoutParams.width = itemSize
        layoutParams.height = itemSize
        itemView.layoutParams = layoutParams
    }
}
