package tv.solrozo.modules.main.setting

/**
 * A row with a title and a value on the right; tapping it runs onClick.
 */
class TextButtonSettingItemData(
    val title: String,
    var value: String = "",
    val onClick: () -> Unit,
) : SettingItem(1)

/**
 * A row with a title and a switch.
 */
class SwitchSettingItemData(
    val title: String,
    var checked: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
) : SettingItem(3)
