/*
 * Base tab bar of Button tabs with a sliding underline indicator. updateTabs takes a fractional
 * tab position, places the indicator under it and sets each tab's title color by blending
 * selectedColor and normalColor. A position between two tabs gives both of them a partial blend,
 * while every other tab shows normalColor.
 */
package tv.solrozo.libraries.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.round

import tv.solrozo.libraries.R

import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.utils.blendColors
import tv.solrozo.libraries.utils.setRoundedCorners

abstract class FullTabbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Tabbar<Button>(context, attrs, defStyleAttr) {
    var selectedColor: Int = ContextCompat.getColor(context, R.color.ui_default_tabbar_black)
    /**
     * Computed once from the starting selectedColor with its alpha set to 128; later changes to
     * selectedColor do not update it.
     */
    var normalColor: Int = ColorUtils.setAlphaComponent(selectedColor, 128)
    val indicator = createIndicator()
    var indicatorHeight = DisplayUtils.dpToPx(context, 2F)

    init {
        addIndicator(indicator)
        setTabIndex(0F)
    }

    /**
     * Example: 300 px wide with 3 tabs gives tabWidth 100 and newWidth 100; tabIndex 1.5 gives
     * start 2.0 and left 150, so the indicator spans 150 to 250, across tabs 1 and 2.
     */
    override fun updateTabs(tabIndex: Float) {
        val width = measuredWidth.toDouble()
        val height = measuredHeight

        val tabWidth = width / tabCount

        val newWidth = round(tabWidth).toInt()
        val start = 0.5 + tabIndex
        // both of [toInt] and [toLong] performs a [truncation]
        val left = ((start * tabWidth) - newWidth / 2F).toInt()

        val lower = floor(tabIndex).toInt()
        val upper = ceil(tabIndex).toInt()

        // The blend weight is each tab's distance from tabIndex; at a whole index lower equals
        // upper, and the first branch wins with weight 0.
        for (index in tabs.indices) {
            when (index) {
                lower -> tabs[index].titleColor = blendColors(selectedColor, normalColor, tabIndex - lower)
                upper -> tabs[index].titleColor = blendColors(selectedColor, normalColor, upper - tabIndex)
                else -> tabs[index].titleColor = normalColor
            }
        }

        // The indicator sits flush with the bottom of the measured height and is indicatorHeight
        // pixels tall.
        indicator.layout(left, height - indicatorHeight, left + newWidth, height)
    }

    /**
     * Tabs start in normalColor at 18 sp on a transparent background; updateTabs recolors them
     * later.
     */
    fun createTab(title: String): Button {
        val button = Button(context)

        button.setBackgroundColor(Color.TRANSPARENT)
        button.text = title

        button.titleColor = normalColor
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)

        return button
    }

    /**
     * A CardView filled with a fixed color and given 1 dp rounded corners.
     */
    fun createIndicator(): View = CardView(context).apply { }
        .also {
            it.setBackgroundColor(0xff242625.toInt())
            setRoundedCorners(it, DisplayUtils.dpToPx(context, 1F))
        }
}
