package tv.solrozo.libraries.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import kotlin.math.ceil
import kotlin.math.floor
import tv.solrozo.libraries.R
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.utils.blendColors
import tv.solrozo.libraries.utils.setRoundedCorners

/**
 * Tabs as wide as their titles, side by side from the start, with a short indicator under the
 * current one that slides between neighbours.
 */
abstract class ShortTabbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Tabbar<Button>(context, attrs, defStyleAttr) {
    var selectedColor: Int = ContextCompat.getColor(context, R.color.ui_default_tabbar_black)
    var normalColor: Int = ColorUtils.setAlphaComponent(selectedColor, 128)
    val indicator: View = CardView(context).also {
        setRoundedCorners(it, DisplayUtils.dpToPx(context, 1F))
    }
    var indicatorWidth = DisplayUtils.dpToPx(context, 16F)
    var indicatorHeight = DisplayUtils.dpToPx(context, 2F)

    open fun getIndicatorBackgroundType(): IndicatorBackgroundType = IndicatorBackgroundType.Black

    init {
        indicator.setBackgroundColor(getIndicatorBackgroundType().color)
        addIndicator(indicator)
        setTabIndex(0F)
    }

    override fun createTabLayoutParams(): LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)

    override fun updateTabs(tabIndex: Float) {
        val lower = floor(tabIndex).toInt().coerceIn(0, tabCount - 1)
        val upper = ceil(tabIndex).toInt().coerceIn(0, tabCount - 1)
        for (index in tabs.indices) {
            when (index) {
                lower -> tabs[index].titleColor = blendColors(selectedColor, normalColor, tabIndex - lower)
                upper -> tabs[index].titleColor = blendColors(selectedColor, normalColor, upper - tabIndex)
                else -> tabs[index].titleColor = normalColor
            }
        }
        // The indicator's centre moves from the centre of the lower tab to that of the upper one.
        val lowerTab = tabs[lower]
        val upperTab = tabs[upper]
        val lowerCenter = tabContainer.left + lowerTab.left + lowerTab.width / 2F
        val upperCenter = tabContainer.left + upperTab.left + upperTab.width / 2F
        val center = lowerCenter + (upperCenter - lowerCenter) * (tabIndex - lower)
        val left = (center - indicatorWidth / 2F).toInt()
        indicator.layout(left, measuredHeight - indicatorHeight, left + indicatorWidth, measuredHeight)
    }

    fun createTab(title: String): Button {
        val button = Button(context)
        button.setBackgroundColor(Color.TRANSPARENT)
        button.text = title
        button.titleColor = normalColor
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        return button
    }
}
