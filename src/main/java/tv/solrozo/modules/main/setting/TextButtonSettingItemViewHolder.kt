/*
 * Settings row holder exposing a title and a subtitle text view from
 * MainSettingTextButtonItemBinding, whose root becomes the holder's item view.
 */
package tv.solrozo.modules.main.setting

import androidx.appcompat.widget.AppCompatTextView
import tv.solrozo.modules.main.databinding.MainSettingTextButtonItemBinding

class TextButtonSettingItemViewHolder constructor(binding: MainSettingTextButtonItemBinding) :
    SettingViewHolder(binding.root) {
    val titleView: AppCompatTextView = binding.titleTextView
    val subtitleView: AppCompatTextView = binding.subtitleTextView
}
