package tv.solrozo.modules.main.chat

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.main.databinding.MainChatNotificationItemBinding
import tv.solrozo.libraries.utils.ViewUtils

class NotificationItemViewHolder(binding: MainChatNotificationItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val icon: AppCompatImageView = binding.iconImageView

    val title: AppCompatTextView = binding.titleTextView

    val lastMessage: AppCompatTextView = binding.lastMessageTextView

    val unreadCount: AppCompatTextView = binding.unreadCountTextView.also(ViewUtils::clipCircle)

}
