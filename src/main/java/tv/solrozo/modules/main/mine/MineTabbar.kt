/*
 * Draws the tab strip for the personal page: one Button per entry in MineTabs.tabs, a thin bottom
 * line and a 2 dp indicator bar. updateTabs receives a fractional tab position, slides the
 * indicator to it and blends the title colors of the two tabs on either side, so the strip can
 * follow a swipe between pages. Both extra views are placed by hand in updateTabs from
 * measuredWidth and measuredHeight, so they are only positioned correctly after measuring.
 */
package tv.solrozo.modules.main.mine

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.utils.blendColors
import tv.solrozo.base.R
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.libraries.ui.view.Tabbar
import tv.solrozo.modules.main.tabs.MineTabs

class MineTabbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Tabbar<Button>(context, attrs, defStyleAttr) {
    private val normalColor: Int = ContextCompat.getColor(context, R.color.base_text_black)
    /**
     * Unselected titles use the normal text color at alpha 128 out of 255.
     */
    private val unselectedColor: Int = ColorUtils.setAlphaComponent(normalColor, 128)
    private val indicator: View = createIndicator()
    private val indicatorHeight = DisplayUtils.dpToPx(context, 2f)
    val bottomLine = View(context)

    init {
        MineTabs.tabs.forEach { tab ->
            addTab(createTabButton(tab.title))
        }

        bottomLine.setBackgroundColor(0xFFE1E2E3.toInt())
        addView(bottomLine, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(context, 0.5f)))
        addIndicator(indicator)
        // Starts the strip at the first tab.
        setTabIndex(0f)
    }

    private fun createIndicator(): View = CardView(context).apply {
        setBackgroundColor(0xFF242625.toInt())
        radius = DisplayUtils.dpToPx(context, 1f).toFloat()
    }

    private fun createTabButton(title: String) = Button(context).apply {
        setBackgroundColor(Color.TRANSPARENT)
        text = title
        titleColor = unselectedColor
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
    }

    override fun updateTabs(tabIndex: Float) {
        val fraction = tabIndex
        val width = measuredWidth.toDouble()
        val height = measuredHeight
        // Each tab gets an equal slot, and the indicator is as wide as one slot and centered on
        // the position; with a width of 1080, three tabs and a position of 1.25, the step is 360
        // and the indicator spans 450 to 810.
        val step = width / tabCount
        val indicatorWidth = step.roundToInt()
        val indicatorLeft = (width / tabCount * (0.5 + fraction) - indicatorWidth / 2.0).toInt()
        val indicatorRight = indicatorLeft + indicatorWidth
        val indicatorTop = height - indicatorHeight
        val indicatorBottom = height

        // blend the title colors of the two tabs around the current position
        val firstIndex = floor(fraction).toInt()
        val lastIndex = ceil(fraction).toInt()
        tabs.forEachIndexed { index, button ->
            if (index == firstIndex) {
                button.titleColor = blendColors(normalColor, unselectedColor, fraction - firstIndex)
            } else if (index == lastIndex) {
                button.titleColor = blendColors(normalColor, unselectedColor, lastIndex - fraction)
            } else {
                button.titleColor = unselectedColor
            }
        }

        // The bottom line sits on the bottom edge at its own measured height, under the
        // indicator's 2 dp.
        bottomLine.layout(0, height - bottomLine.measuredHeight, width.toInt(), height)
        indicator.layout(indicatorLeft, indicatorTop, indicatorRight, indicatorBottom)
    }
}
