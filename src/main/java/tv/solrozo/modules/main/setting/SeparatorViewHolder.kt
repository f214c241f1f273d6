/*
 * A holder for a blank separator row in the settings list. Its height is set on each bind from a
 * value in dp.
 */
package tv.solrozo.modules.main.setting

import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.modules.main.databinding.MainSettingSeparatorItemBinding

class SeparatorViewHolder(binding: MainSettingSeparatorItemBinding) :
    SettingViewHolder(binding.root) {
    fun setHeight(height: Float) {
        itemView.layoutParams.let {
            // Reassigning layoutParams makes the view lay out again with the new pixel height.
            it.height = DisplayUtils.dpToPx(itemView.context, height)
            itemView.layoutParams = it
        }
    }
}
