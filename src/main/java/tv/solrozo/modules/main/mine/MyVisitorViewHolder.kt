/*
 * Holds one visitor row's avatar, name and visit-time views taken from the binding, so an adapter
 * can fill them without new lookups. The avatar is passed once to ViewUtils.clipCircle when the
 * holder is created.
 */
package tv.solrozo.modules.main.mine

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.main.databinding.MainMineMyVisitorItemBinding
import tv.solrozo.libraries.utils.ViewUtils

class MyVisitorViewHolder(binding: MainMineMyVisitorItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val userIcon: AppCompatImageView = binding.userIconImageView.apply {
        ViewUtils.clipCircle(this)
    }
    val userName: AppCompatTextView = binding.userNameTextView
    val visitTime: AppCompatTextView = binding.visitTimeTextView
}
