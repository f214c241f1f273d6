package tv.solrozo.modules.main.chat

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import tv.solrozo.base.R
import tv.solrozo.libraries.ui.view.ShortTabbar

/**
 * The chat screen's tabs, in ChatFragment's page order: notifications, then KTV friends.
 */
class ChatTabbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShortTabbar(context, attrs, defStyleAttr) {

    init {
        selectedColor = ContextCompat.getColor(context, R.color.base_text_black)
        // Unselected tabs use the same colour at half opacity.
        normalColor = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.base_text_black), 128)
        addTab(createTab("消息"))
        addTab(createTab("好友"))
    }
}
