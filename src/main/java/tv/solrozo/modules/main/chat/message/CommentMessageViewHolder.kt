/*
 * Holds the views of one comment-message row, taken from its binding once, so binding code can
 * fill them without looking them up again.
 */
package tv.solrozo.modules.main.chat.message

import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.main.databinding.MainMineCommentMessageItemBinding

class CommentMessageViewHolder (
    binding: MainMineCommentMessageItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    val userIcon = binding.userIconImageButton
    val userName = binding.userNameTextView
    val commentMessage = binding.commentMessageTextView
    val time = binding.timeTextView
    val coverImage = binding.coverImageView
    val container = binding.container
}
