/*
 * Turns like messages into list rows and sends row taps back to `LikeMessageFragment`. The
 * fragment owns the list: it assigns `messages` and notifies the adapter. Each bind loads the
 * avatar and cover through the fragment's image request manager, showing a default icon until they
 * arrive. The bind also formats the like time and sets click handlers.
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
import tv.solrozo.modules.main.components.GetLikeMessageListResponseItem
import tv.solrozo.modules.main.databinding.MainMineLikeMessageItemBinding

class LikeMessageAdapter(
        val fragment: LikeMessageFragment,
        var messages: List<GetLikeMessageListResponseItem> = listOf(),
    ) : RecyclerView.Adapter<LikeMessageViewHolder>() {

    /**
     * Formats with the device's default locale and time zone, producing text such as "2024-01-31
     * 09:05".
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LikeMessageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = MainMineLikeMessageItemBinding.inflate(
            inflater,
            parent,
            false
        )
        return LikeMessageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LikeMessageViewHolder, position: Int) {
        val message = messages[position]
        fragment.getRequestManager().load(message.user_image)
            .placeholder(R.drawable.components_default_icon).into(holder.userIcon)

        fragment.getRequestManager().load(message.scene_path)
            .placeholder(R.drawable.components_default_icon).into(holder.cover)

        holder.userName.text = message.user_name
        holder.time.text = dateFormat.format(Date(message.like_time))
        // Listeners are set again on every bind, so a recycled holder always acts on the message
        // it currently shows.
        holder.userIcon.setOnClickListener {
            fragment.openUserInfo(this, message.user_id)
        }
        holder.container.setOnClickListener {
            fragment.onVideoClick(this, message.scene_id, message.scene_type)
        }
    }

    override fun getItemCount(): Int {
        return messages.count()
    }

}
