/*
 * Holds an inflated medal row and keeps its image view, so the adapter's bind step can load
 * straight into it.
 */
package tv.solrozo.modules.main.mine.personalcenter

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.main.databinding.MainMinePersonalCenterGainMedalItemBinding

class GainMedalViewHolder(binding: MainMinePersonalCenterGainMedalItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val medalImageView: AppCompatImageView = binding.medalImageView
}
