/*
 * Caches the avatar, name, state button, footer text and container views of one block-list row, so
 * BlackListAdapter can switch them on each bind.
 */
package tv.solrozo.modules.main.setting

import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.main.databinding.MainUserBlackListItemBinding

class BlackListHolder(binding: MainUserBlackListItemBinding) :RecyclerView.ViewHolder(binding.root) {
    val userImageView = binding.userImageView
    val userNameTextView = binding.userNameTextView
    val userStateTextView = binding.userStateTextView
    val emptyTextView = binding.emptyTextView
    val userContainer = binding.userContainer
}
