/*
 * Holds one medal row, taking the image and name views from the generated binding once at creation
 * so each bind sets them without further lookups.
 */
package tv.solrozo.modules.main.mine.personalcenter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.main.databinding.MainUserHonorDetailMedalItemBinding

class HonorDetailMedalViewHolder(binding: MainUserHonorDetailMedalItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val medalImageView: AppCompatImageView = binding.medalImageView
    val nameTextView: AppCompatTextView = binding.nameTextView
}
