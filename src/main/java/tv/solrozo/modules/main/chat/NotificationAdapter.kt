package tv.solrozo.modules.main.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.components.GetMessageSessionListResponseUserItem
import tv.solrozo.modules.main.databinding.MainChatNotificationItemBinding
import tv.solrozo.modules.main.databinding.MainChatNotificationUserItemBinding

class NotificationAdapter(
    val fragment: RootScreenFragment,
    /**
     * 消息列表
     */
    var messageList: GetNotificationResponse = GetNotificationResponse(),
    /**
     * 点赞消息项被点击
     */
    val onLikeItemClicked: (NotificationAdapter) -> Unit,
    /**
     * 评论消息项被点击
     */
    val onCommentItemClicked: (NotificationAdapter) -> Unit,
    /**
     * 合唱消息项被点击
     */
    val onChorusItemClicked: (NotificationAdapter) -> Unit,
    /**
     * 官方消息项被点击
     */
    val onOfficialItemClicked: (NotificationAdapter) -> Unit,
    /**
     * 用户消息项被点击
     */
    val onUserItemClicked: (NotificationAdapter, GetMessageSessionListResponseUserItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    private val todayDate = dateFormat.format(Date())

    override fun getItemViewType(position: Int): Int {
        return if (position < 4) VIEW_TYPE_NOTIFICATION_ITEM else VIEW_TYPE_NOTIFICATION_USER_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_NOTIFICATION_ITEM) {
            val binding =
                MainChatNotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            NotificationItemViewHolder(binding)
        } else {
            val binding =
                MainChatNotificationUserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            NotificationUserItemViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        return 4 + messageList.userList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is NotificationItemViewHolder) {
            when (position) {
                0 -> {
                    viewHolder.icon.setImageResource(R.drawable.main_mine_my_message_like)
                    viewHolder.title.text = messageList.likeMsg.name
                    val unread = messageList.likeMsg.unread.coerceIn(0, 99)
                    viewHolder.unreadCount.visibility = if (unread > 0) View.VISIBLE else View.INVISIBLE
                    viewHolder.unreadCount.text = String.format(Locale.getDefault(), "%d", unread)
                    viewHolder.itemView.setOnClickListener(this::handleLikeClick)
                    viewHolder.lastMessage.text = "看看有谁欣赏你的作品"
                }
                1 -> {
                    viewHolder.icon.setImageResource(R.drawable.main_mine_my_message_comment)
                    viewHolder.title.text = messageList.commentMsg.name
                    val unread = messageList.commentMsg.unread.coerceIn(0, 99)
                    viewHolder.unreadCount.visibility = if (unread > 0) View.VISIBLE else View.INVISIBLE
                    viewHolder.unreadCount.text = String.format(Locale.getDefault(), "%d", unread)
                    viewHolder.itemView.setOnClickListener(this::handleCommentClick)
                    viewHolder.lastMessage.text = "看看ta对你的作品说了点什么"
                }
                2 -> {
                    viewHolder.icon.setImageResource(R.drawable.main_mine_my_message_flower)
                    viewHolder.title.text = messageList.flowerMsg.name
                    val unread = messageList.flowerMsg.unread.coerceIn(0, 99)
                    viewHolder.unreadCount.visibility = if (unread > 0) View.VISIBLE else View.INVISIBLE
                    viewHolder.unreadCount.text = String.format(Locale.getDefault(), "%d", unread)
                    viewHolder.itemView.setOnClickListener(this::handleChorusClick)
                    viewHolder.lastMessage.text = "看看谁给你送了鲜花"
                }
                3 -> {
                    viewHolder.icon.setImageResource(R.drawable.main_mine_my_message_offical)
                    viewHolder.title.text = messageList.officialMsg.name
                    val unread = messageList.officialMsg.unread.coerceIn(0, 99)
                    viewHolder.unreadCount.visibility = if (unread > 0) View.VISIBLE else View.INVISIBLE
                    viewHolder.unreadCount.text = String.format(Locale.getDefault(), "%d", unread)
                    viewHolder.itemView.setOnClickListener(this::handleOfficialClick)
                    viewHolder.lastMessage.text = "官方通知和消息在这里"
                }
            }
        } else if (viewHolder is NotificationUserItemViewHolder) {
            val item = messageList.userList.getOrNull(position - 4)
            if (item != null) {
                viewHolder.lastMessageText.text = item.content
                viewHolder.userNameText.text = item.user_name
                fragment.getRequestManager().load(item.user_image)
                    .circleCrop()
                    .placeholder(tv.solrozo.components.R.drawable.components_default_icon)
                    .into(viewHolder.avatarImage)
                val date = Date(item.message_time)
                val formattedDate = dateFormat.format(date)
                if (formattedDate == todayDate) {
                    viewHolder.dateText.text = timeFormat.format(date)
                } else {
                    viewHolder.dateText.text = formattedDate
                }
                val unread = item.unread.coerceIn(0, 99)
                viewHolder.unreadMessageText.visibility = if (unread > 0) View.VISIBLE else View.INVISIBLE
                viewHolder.unreadMessageText.text = String.format(Locale.getDefault(), "%d", unread)
                viewHolder.itemView.setOnClickListener { this.handleUserClick(item, it) }
            }
        }
    }

    private fun handleLikeClick(clickedView: View) {
        onLikeItemClicked(this)
    }

    private fun handleCommentClick(clickedView: View) {
        onCommentItemClicked(this)
    }

    private fun handleChorusClick(clickedView: View) {
        onChorusItemClicked(this)
    }

    private fun handleOfficialClick(clickedView: View) {
        onOfficialItemClicked(this)
    }

    private fun handleUserClick(item: GetMessageSessionListResponseUserItem, clickedView: View) {
        onUserItemClicked(this, item)
    }

    companion object {

        private const val VIEW_TYPE_NOTIFICATION_ITEM = 0

        private const val VIEW_TYPE_NOTIFICATION_USER_ITEM = 1
    }
}
