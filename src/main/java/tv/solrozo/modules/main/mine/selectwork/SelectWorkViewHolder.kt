/*
 * Holds one select-work list row and exposes its cover, score, name and date views from the
 * binding, so binding code reaches them without further lookups.
 */
package tv.solrozo.modules.main.mine.selectwork

import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.main.databinding.MainMineSelectWorkItemBinding

class SelectWorkViewHolder(binding: MainMineSelectWorkItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val coverContainer = binding.coverContainer
    val coverImageView = binding.coverImageView
    val scoreContainer = binding.scoreContainer
    val scoreTextView = binding.scoreTextView

    val nameTextView = binding.nameTextView
    val dateTextView = binding.dateTextView
}
