/*
 * Holds the views of one friend cell, cached from the generated binding, and exposes the icon,
 * badge container and background button to the adapter. At construction it forces the icon to a
 * 35dp square and the state text to 10dp, so these sizes win over the layout file's values.
 */
package tv.solrozo.modules.main.chat

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import android.util.TypedValue
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.base.BaseApplication
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.libraries.ui.view.Container
import tv.solrozo.modules.main.databinding.MainChatMessageFriendItemBinding

class MessageListFriendsViewHolder(val binding: MainChatMessageFriendItemBinding) : RecyclerView.ViewHolder(binding.root) {
    private val friendIconImageView: AppCompatImageView
    private val friendStateTextView: AppCompatTextView
    private val friendStateBgContainer: Container
    private val friendBgImageView: Button

    fun getFriendBgImageView(): Button {
        return friendBgImageView
    }

    fun getFriendStateBgContainer(): Container {
        return friendStateBgContainer
    }

    fun getFriendIconImageView(): AppCompatImageView {
        return friendIconImageView
    }

    init {
        this.friendIconImageView = binding.friendIconImageView
        this.friendStateTextView = binding.friendStateTextView
        this.friendStateBgContainer = binding.friendStateBgContainer
        this.friendBgImageView = binding.friendBgImageView

        val iconSize = DisplayUtils.dpToPx(BaseApplication.instance, 35.0f)
        // Reassigning the changed params makes the view take the new size; this relies on the icon
        // already having layout params from inflation.
        this.friendIconImageView.layoutParams = this.friendIconImageView.layoutParams.apply {
            width = iconSize
            height = iconSize
        }
        // A dip unit keeps the text from following the user's font scale, unlike sp.
        this.friendStateTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f)
    }
}
