package tv.solrozo.modules.solrozo.create.mv.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import tv.solrozo.base.R
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.libraries.ui.view.FullTabbar

/**
 * 风格页的片头/歌词两个标签
 */
class TemplateTabbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FullTabbar(context, attrs, defStyleAttr) {
    val oneTab: Button = createTab("片头")
    val twoTab: Button = createTab("歌词")

    init {
        selectedColor = ContextCompat.getColor(context, R.color.base_text_white)
        normalColor = ColorUtils.setAlphaComponent(selectedColor, 128)
        addTab(oneTab)
        addTab(twoTab)
        tabContainer.setBackgroundColor(Color.BLACK)
        indicator.setBackgroundColor(ContextCompat.getColor(context, R.color.base_red))
    }
}
