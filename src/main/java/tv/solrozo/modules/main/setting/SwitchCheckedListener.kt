package tv.solrozo.modules.main.setting

import tv.solrozo.libraries.ui.view.SwitchButton

/**
 * Forwards every checked change to the item's callback. The switch instance passed in is not used.
 */
class SwitchCheckedListener(private val item: SwitchSettingItemData) :
    SwitchButton.OnCheckedChangeListener {
    override fun onCheckedChanged(switchButton: SwitchButton, checked: Boolean) {
        item.onCheckedChange.invoke(checked)
    }
}
