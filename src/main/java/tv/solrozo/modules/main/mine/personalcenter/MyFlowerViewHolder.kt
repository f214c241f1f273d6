/*
 * Caches the five views of one flower list row from its generated binding, so the code that fills
 * the row can set them without looking views up again.
 */
package tv.solrozo.modules.main.mine.personalcenter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.main.databinding.MainMineMyFlowerItemBinding

/**
 * The binding root becomes the item view, and the binding itself is not kept.
 */
class MyFlowerViewHolder(binding: MainMineMyFlowerItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val iconImageView: AppCompatImageView = binding.iconImageView
    val titleTextView: AppCompatTextView = binding.titleTextView
    val dateTextView: AppCompatTextView = binding.dateTextView
    val countTextView: AppCompatTextView = binding.countTextView
    val remainTextView: AppCompatTextView = binding.remainTextView
}
