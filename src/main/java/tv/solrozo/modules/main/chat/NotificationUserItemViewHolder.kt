/*
 * Holds the views of one user notification row, rounding the avatar (8dp) and unread badge (8.5dp)
 * once when the holder is created.
 */
package tv.solrozo.modules.main.chat

import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.BaseApplication
import tv.solrozo.modules.main.databinding.MainChatNotificationUserItemBinding
import tv.solrozo.libraries.utils.setRoundedCorners
import tv.solrozo.libraries.utils.DisplayUtils

class NotificationUserItemViewHolder(binding: MainChatNotificationUserItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val avatarImage = binding.userIconImageView
    val userNameText = binding.userNameTextView
    val lastMessageText = binding.lastMessageTextView
    val dateText = binding.dateTextView
    val unreadMessageText = binding.unreadMessageTextView

    init {
        // Converted with the application context; since holders are recycled, rounding is applied
        // here once rather than on every bind.
        setRoundedCorners(avatarImage, DisplayUtils.dpToPx(BaseApplication.instance, 8f))
        setRoundedCorners(unreadMessageText, DisplayUtils.dpToPx(BaseApplication.instance, 8.5f))
    }
}
