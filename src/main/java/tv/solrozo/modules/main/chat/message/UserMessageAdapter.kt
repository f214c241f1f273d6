/*
 * Binds chat messages into one of two row layouts, picked per row by whether the message's user id
 * matches the signed-in account. getItemViewType and onCreateViewHolder share the codes 1 and 2,
 * and onBindViewHolder fills either holder through the shared base type. Avatar taps and long
 * presses are handed back to the fragment.
 */
package tv.solrozo.modules.main.chat.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.util2.DateFormatter
import tv.solrozo.components.R
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.main.components.GetUserMessageListResponseItem
import tv.solrozo.modules.main.databinding.MainMineUserMessageItemBinding
import tv.solrozo.modules.main.databinding.MainMineUserMessageOwnItemBinding
import java.util.Date

class UserMessageAdapter(
    private val fragment: UserMessageFragment,
    var userImage: String,
    private val ownImage: String,
    var messages: List<GetUserMessageListResponseItem> = emptyList()
) : RecyclerView.Adapter<BaseUserMessageViewHolder>() {
    override fun onBindViewHolder(holder: BaseUserMessageViewHolder, position: Int) {
        val item = messages[position]
        holder.sceneTarget.text = item.official_content

        // A null current account never matches, so that message is drawn as the other party's.
        if (AccountManager.currentAccount()?.id == item.user_id) {
            fragment.getRequestManager().load(ownImage).placeholder(R.drawable.components_default_icon)
                .into(holder.flowerBadge)
            // Set on every bind because holders are recycled; this clears any profile listener
            // left from a reused row.
            holder.flowerBadge.setOnClickListener(::noOpClick)
        } else {
            fragment.getRequestManager().load(userImage).placeholder(R.drawable.components_default_icon)
                .into(holder.flowerBadge)
            // Inside the lambda, this refers to the adapter itself, which is what is passed along.
            holder.flowerBadge.setOnClickListener { fragment.openUserInfo(this) }
        }

        holder.itemLayout.setOnLongClickListener {
            // The fragment's Boolean result decides whether the long press counts as consumed.
            fragment.showDeletePopup(position, holder.sceneTarget)
        }

        // The time is shown on the last message and wherever the next one is at least three minutes apart
        var showTime = true
        if (position != messages.size - 1) {
            val nextItem = messages[position + 1]
            // Date takes milliseconds, so message_time is milliseconds: 1_000_000 and 800_000 give
            // 200_000, which shows the time.
            val timeGap = item.message_time - nextItem.message_time
            showTime = timeGap >= 180_000
        }
        // Set on both branches so a recycled row never keeps a stale visibility.
        holder.sceneView.isVisible = showTime
        if (showTime) {
            holder.sceneView.text = DateFormatter.formatTimeAutoShort(Date(item.message_time), true)
        }
    }

    override fun getItemCount(): Int = messages.size
    override fun getItemViewType(position: Int): Int {
        val message = messages[position]
        // Code 2 marks own messages and code 1 marks everyone else's.
        return if (AccountManager.currentAccount()?.id == message.user_id) 2 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseUserMessageViewHolder {
        // Any code other than 1 falls through to the own-message layout.
        return if (viewType == 1) {
            val binding = MainMineUserMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            UserMessageViewHolder(binding)
        } else {
            val binding = MainMineUserMessageOwnItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            UserMessageOwnViewHolder(binding)
        }
    }

    companion object {
        fun noOpClick(view: View) {
            // Do nothing
        }
    }
}
