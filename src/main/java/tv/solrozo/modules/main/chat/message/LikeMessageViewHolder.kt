/*
 * Holds the views of one like-message row, taken once from the item binding. The adapter can then
 * fill the user icon, name, time and cover image without searching the layout again.
 */
package tv.solrozo.modules.main.chat.message

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.ui.view.ConstraintButton
import tv.solrozo.libraries.ui.view.ImageButton
import tv.solrozo.modules.main.databinding.MainMineLikeMessageItemBinding

class LikeMessageViewHolder(binding: MainMineLikeMessageItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val userIcon: ImageButton = binding.userIconImageButton
    val userName: AppCompatTextView = binding.userNameTextView
    val time: AppCompatTextView = binding.timeTextView
    val cover: AppCompatImageView = binding.coverImageView
    val container: ConstraintButton = binding.container
}
