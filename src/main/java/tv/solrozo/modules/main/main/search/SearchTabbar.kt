/*
 * Tab bar holding three labelled tabs over a black tab container, with unselected tabs drawn in
 * the selected color at reduced alpha.
 */
package tv.solrozo.modules.main.main.search

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import tv.solrozo.base.R
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.libraries.ui.view.ShortTabbar

class SearchTabbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShortTabbar(context, attrs, defStyleAttr) {
    val chorusTab: Button = createTab("K歌")
    val mvTab: Button = createTab("作品")
    val userTab: Button = createTab("用户")

    init {
        selectedColor = ContextCompat.getColor(context, R.color.base_text_white)
        // 0x80 out of 0xFF alpha is about 50% opacity, and it is derived from selectedColor, so
        // that color must be assigned first.
        normalColor = ColorUtils.setAlphaComponent(selectedColor, 0x80)
        // The order of the addTab calls sets the display order: chorusTab, mvTab, then userTab.
        addTab(chorusTab)
        addTab(mvTab)
        addTab(userTab)
        tabContainer.setBackgroundColor(Color.BLACK)
    }
}
