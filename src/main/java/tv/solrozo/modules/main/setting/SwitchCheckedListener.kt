package tv.solrozo.modules.main.setting

import android.widget.CompoundButton

/**
 * Forwards every checked change to the item's callback. The switch instance passed in is not used.
 * (SwitchButton is a CompoundButton, so the platform listener serves.)
 */
class SwitchCheckedListener(private val item: SwitchSettingItemData) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        item.onCheckedChange.invoke(isChecked)
    }
}
