/*
 * Binds comment messages to rows that show an avatar, a scene cover, a name, the comment text and
 * a time. Both images load through the fragment's request manager with the same default
 * placeholder. Taps on the avatar and the row go back to the fragment along with this adapter.
 * messages is a public var, and nothing here notifies the RecyclerView, so callers who replace it
 * must notify the adapter themselves.
 */
package tv.solrozo.modules.main.chat.message

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import tv.solrozo.components.R
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.main.components.GetCommentMessageListResponseItem
import tv.solrozo.modules.main.databinding.MainMineCommentMessageItemBinding
import emoticon.EmoticonSpanner

class CommentMessageAdapter(val fragment: CommentMessageFragment,
                            var messages: List<GetCommentMessageListResponseItem> = listOf()
): RecyclerView.Adapter<CommentMessageViewHolder>() {

    /**
     * A single formatter is shared by all rows. It uses the default locale and time zone, with
     * minute precision and no seconds.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentMessageViewHolder {
        val binding = MainMineCommentMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CommentMessageViewHolder(binding)
    }

    /**
     * Both click listeners are set again on every bind, so a recycled holder never keeps the ids
     * of a previous comment.
     */
    override fun onBindViewHolder(holder: CommentMessageViewHolder, position: Int) {
        val comment = messages[position]
        fragment.getRequestManager()
            .load(comment.user_image)
            .placeholder(R.drawable.components_default_icon)
            .into(holder.userIcon)
        fragment.getRequestManager()
            .load(comment.scene_path)
            .placeholder(R.drawable.components_default_icon)
            .into(holder.coverImage)

        holder.userName.text = comment.user_name
        // The text goes through EmoticonSpanner with the row's context instead of being set as a
        // plain string.
        holder.commentMessage.text = EmoticonSpanner.toSpannable(holder.itemView.context, comment.comment_text)
        // comment_time is passed to Date, which reads it as milliseconds since the epoch.
        holder.time.text = dateFormat.format(Date(comment.comment_time))
        holder.userIcon.setOnClickListener { fragment.openUserInfo(this, comment.user_id) }
        holder.container.setOnClickListener { fragment.openVideo(this, comment.scene_id, comment.scene_type) }
    }

    override fun getItemCount(): Int {
        return messages.size
    }

}
