/*
 * Keeps the emoji item binding's image view, so EmojiAdapter can set each entry's drawable without
 * looking it up again.
 */
package tv.solrozo.components.ui.comment

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.components.databinding.ComponentsPopupCommentEmojiItemBinding

internal class EmojiViewHolder(binding: ComponentsPopupCommentEmojiItemBinding): RecyclerView.ViewHolder(binding.root) {

    val emojiImage: AppCompatImageView = binding.emojiImageView

}
