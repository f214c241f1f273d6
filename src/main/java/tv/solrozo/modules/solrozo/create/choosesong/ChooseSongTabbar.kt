/*
 * Three-tab bar that exposes its tabs as public properties so callers can reach each one directly.
 * Their order matches the adapter's history, online and import pages at 0, 1 and 2.
 */
package tv.solrozo.modules.solrozo.create.choosesong

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import tv.solrozo.base.R
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.libraries.ui.view.ShortTabbar

class ChooseSongTabbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ShortTabbar(context, attrs, defStyleAttr) {
    /**
     * These property initializers run before the init block below, so the tabs already exist when
     * it adds them.
     */
    val historyTab: Button = createTab("历史")
    val onlineTab: Button = createTab("网络")
    val importTab: Button = createTab("导入")

    init {
        selectedColor = ContextCompat.getColor(context, R.color.base_text_white)
        normalColor = ColorUtils.setAlphaComponent(selectedColor, 128)

        tabContainer.setBackgroundColor(Color.parseColor("#0D0D13"))

        addTab(historyTab)
        addTab(onlineTab)
        addTab(importTab)
    }
}
