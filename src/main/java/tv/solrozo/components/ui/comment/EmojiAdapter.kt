/*
 * Feeds a RecyclerView from a list of emoticon entries. It shows each entry's drawable as the item
 * background and sends a tap to the popup's insertEmoji with the tapped position and entry.
 */
package tv.solrozo.components.ui.comment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import emoticon.EmoticonEntry
import tv.solrozo.components.databinding.ComponentsPopupCommentEmojiItemBinding

internal class EmojiAdapter(
    private val popupView: CommentPopupView,
    private val listEmoji: MutableList<EmoticonEntry>
): RecyclerView.Adapter<EmojiViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        // attachToParent is false because the RecyclerView adds the item view itself.
        val binding = ComponentsPopupCommentEmojiItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EmojiViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return listEmoji.size
    }

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        val item = listEmoji[position]
        holder.emojiImage.setBackgroundResource(item.drawableRes)
        // Replaces any listener left from an earlier binding of this recycled holder.
        holder.itemView.setOnClickListener {
            popupView.insertEmoji(position, item)
        }
    }

}
