/*
 * Adapter for a horizontal strip of karaoke room entries, one avatar cell per item, whose taps are
 * sent back to the fragment to join that room. New lists arrive through setConversationList, which
 * only swaps the reference, so the caller must notify the adapter afterwards.
 */
package tv.solrozo.modules.main.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.BaseApplication
import tv.solrozo.components.R
import tv.solrozo.modules.main.databinding.MainChatMessageFriendItemBinding
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.components.utils.getRequestManager

class KtvFriendsListAdapter(private val fragment: MessageListFragment, private var conversationList: List<GetKaraokeListResponseItem>) : RecyclerView.Adapter<MessageListFriendsViewHolder>() {
    /**
     * Pixel size for decoding avatars, 58dp converted once per adapter.
     */
    private val avatarSize = DisplayUtils.dpToPx(BaseApplication.instance, 58.0f)

    private fun onFriendClick(model: GetKaraokeListResponseItem, view: View) {
        // Always joins with code 0; the fragment checks permissions before the presenter is
        // called.
        fragment.joinRoom(model.room_id, 0)
    }

    override fun onBindViewHolder(
        holder: MessageListFriendsViewHolder,
        position: Int
    ) {
        val item = conversationList[position]
        fragment.getRequestManager().load(item.user_image).placeholder(R.drawable.components_default_icon).override(avatarSize, avatarSize).into(holder.getFriendIconImageView())
        // The listener is set again on every bind, so a recycled holder always points at its
        // current item.
        holder.getFriendBgImageView().setOnClickListener {
            onFriendClick(item, it)
        }
        // The badge container is shown only when is_link is true and hidden otherwise, so recycled
        // cells never keep a stale badge.
        holder.getFriendStateBgContainer().visibility = if (item.is_link) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MessageListFriendsViewHolder {
        val binding = MainChatMessageFriendItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MessageListFriendsViewHolder(binding)
    }

    fun setConversationList(list: List<GetKaraokeListResponseItem>) {
        // No notify call here; showFriendsList calls notifyDataSetChanged after this.
        conversationList = list
    }

    override fun getItemCount(): Int {
        return conversationList.size
    }
}
