/*
 * Holds direct references to the views of one chorus message row, taken once from its view binding
 * so each bind reuses them without repeated lookups.
 */
package tv.solrozo.modules.main.chat.message

import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.main.databinding.MainMineChorusMessageItemBinding

class ChorusMessageViewHolder(binding: MainMineChorusMessageItemBinding): RecyclerView.ViewHolder(binding.root) {
    val userIconImageButton  = binding.userIconImageButton
    val userNameTextView     = binding.userNameTextView
    val chorusMessageTextView= binding.chorusMessageTextView
    val timeTextView         = binding.timeTextView
    val coverImageView       = binding.coverImageView
    val container            = binding.container
    val sendFlowerButton     = binding.sendFlowerButton
}
