/*
 * Holds the views of one follow-list row, taken once from the generated binding so that each bind
 * can reach them directly. The avatar view is passed to the circle-clip helper when the holder is
 * created.
 */
package tv.solrozo.modules.main.components.ui

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.main.databinding.MainUserFollowItemBinding
import tv.solrozo.libraries.utils.ViewUtils

class UserFollowStateViewHolder(bind: MainUserFollowItemBinding) : RecyclerView.ViewHolder(bind.root){
    val icon: AppCompatImageView
    val userNameTextView: AppCompatTextView
    val userFollowButton: FollowButton
    val sendFlowerButton: Button

    init{
        icon = bind.userIconImageView
        userNameTextView = bind.userNameTextView
        userFollowButton = bind.userFollowButton
        sendFlowerButton = bind.sendFlowerButton
        ViewUtils.clipCircle(icon)
    }
}
