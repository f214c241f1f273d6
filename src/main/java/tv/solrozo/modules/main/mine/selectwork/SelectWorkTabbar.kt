/*
 * Draws the select-work tab bar on ShortTabbar, with a red indicator and gray selected and normal
 * text colors. The two tabs are public so the fragment can relabel them and attach click handlers.
 */
package tv.solrozo.modules.main.mine.selectwork

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import tv.solrozo.base.R
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.libraries.ui.view.IndicatorBackgroundType
import tv.solrozo.libraries.ui.view.ShortTabbar

class SelectWorkTabbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShortTabbar(context, attrs, defStyleAttr) {
    override fun getIndicatorBackgroundType(): IndicatorBackgroundType {
        return IndicatorBackgroundType.Red
    }

    val mvTab = createTab("作品")
    val kgTab = createTab("K歌")

    init {
        selectedColor = ContextCompat.getColor(context, R.color.base_text_dark_gray)
        normalColor = ContextCompat.getColor(context, R.color.base_text_gray)

        // The tabs are added in pager order, so works is index 0 and K歌 is index 1.
        addTab(mvTab)
        addTab(kgTab)
    }
}
