/*
 * Settings row holder with a title and a switch, exposing both views from the inflated
 * MainSettingSwitchItemBinding for the adapter to fill.
 */
package tv.solrozo.modules.main.setting

import androidx.appcompat.widget.AppCompatTextView
import tv.solrozo.libraries.ui.view.SwitchButton
import tv.solrozo.modules.main.databinding.MainSettingSwitchItemBinding

class SwitchButtonSettingItemVideHolder constructor(binding: MainSettingSwitchItemBinding) :
    SettingViewHolder(binding.root) {
    val titleView: AppCompatTextView = binding.titleTextView
    val switchButton: SwitchButton = binding.switchButton
}
