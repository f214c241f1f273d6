/*
 * Binds a list of UserData to follow-list rows. Each row shows an avatar, a name, a FollowButton
 * and, if enabled, a send-flower button. Clicks are not handled here: each row passes this
 * adapter, its data and its position to the callbacks given by the caller. The send-flower
 * callback is skipped once the row's state reports that flowers were sent. blackMode only switches
 * the name colour between white and black.
 */
package tv.solrozo.modules.main.components.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.R
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.user.UserInfoManager
import tv.solrozo.modules.main.databinding.MainUserFollowItemBinding
import tv.solrozo.components.utils.getRequestManager

/**
 * users is a mutable reference, and getItemCount reads its current size. After users is replaced,
 * the adapter must be notified before rows reflect the new list.
 */
class UserFollowStateAdapter(val fragment: RootScreenFragment, var users: List<UserData>,
                             private val onFollowButtonClickedListener: (UserFollowStateAdapter, UserData, Int) -> Unit,
                             private val onItemClickedListener: (UserFollowStateAdapter, UserData, Int) -> Unit,
                             private val onSendFlowerListener: ((UserFollowStateAdapter, UserData, Int) -> Unit)? = null,//送花监听，可为空
                             private val blackMode: Boolean = false,//是否使用黑色模式 默认关闭
                             private val showSendFlowerButton: Boolean = false//是否展示送花按钮
                             ) : RecyclerView.Adapter<UserFollowStateViewHolder>() {

    private fun onFollowButtonClicked(data: UserData, position: Int, view: View) {
        onFollowButtonClickedListener(this, data, position)
    }

    private fun onItemClicked(data: UserData, position: Int, view: View) {
        onItemClickedListener(this, data, position)
    }

    private fun onSendFlowerClicked(data: UserData, position: Int, view: View) {
        // Matches the grey "sent" look set in binding: a row already marked as sent ignores taps.
        // A null listener also makes the tap do nothing.
        if(data.state.hasSentFlowers) return
        onSendFlowerListener?.invoke(this,data,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserFollowStateViewHolder {
        val binding = MainUserFollowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserFollowStateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UserFollowStateViewHolder, position: Int) {
        val data = users[position]
        // UserInfoManager is asked by user id, with the row's own follow index passed as the
        // default argument.
        holder.userFollowButton.followState = UserInfoManager.getFollowStateOrDefault(data.user.id, data.state.follow.index)
        holder.userNameTextView.text = data.user.name
        if (blackMode) {
            holder.userNameTextView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.base_text_white))
        } else {
            holder.userNameTextView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.base_text_black))
        }
        fragment.getRequestManager()
            .load(data.user.icon)
            .into(holder.icon)

        // Listeners are set again on each bind, so a recycled row reports its current data. The
        // captured position is the one at bind time.
        holder.userFollowButton.setOnClickListener {
            onFollowButtonClicked(data, position, it)
        }

        holder.itemView.setOnClickListener {
            onItemClicked(data, position, it)
        }

        // Text and colour are set in both branches, so a recycled row never keeps the previous
        // row's sent or unsent look.
        if(showSendFlowerButton){//展示送花按钮
            holder.sendFlowerButton.visibility = View.VISIBLE
            if (data.state.hasSentFlowers){
                holder.sendFlowerButton.text = "已送"
                holder.sendFlowerButton.backgroundDrawableColor = Color.parseColor("#CCCCCC")
            }else{
                holder.sendFlowerButton.text = "免费送花"
                holder.sendFlowerButton.backgroundDrawableColor = ContextCompat.getColor(BaseApplication.instance,R.color.base_red)
            }
        }else{
            holder.sendFlowerButton.visibility = View.GONE
        }
        // Set even when the button is hidden. A GONE view gets no taps, so hidden buttons never
        // reach the callback.
        holder.sendFlowerButton.setOnClickListener(){
            onSendFlowerClicked(data, position, it)
        }
    }

    override fun getItemCount(): Int {
        return users.size
    }
}
