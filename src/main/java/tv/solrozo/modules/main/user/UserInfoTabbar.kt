/*
 * Builds the user page's tab strip: one text button per UserTab, a thin bottom divider and an
 * indicator bar. updateTabs(tabIndex) takes a fractional index; it places the indicator under that
 * position and cross-fades the title colors of the two tabs the index falls between. Buttons are
 * cached by tab id in tabButtons, while addedTabIds records which tabs are currently in the bar.
 * This makes addTab and removeTab do nothing on repeat calls, and a removed tab's button is reused
 * when the tab returns.
 */
package tv.solrozo.modules.main.user

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import tv.solrozo.libraries.utils.blendColors
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.base.R
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.libraries.ui.view.Container
import tv.solrozo.libraries.ui.view.Tabbar
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.round
import tv.solrozo.modules.main.tabs.UserTab
import tv.solrozo.modules.main.tabs.UserTabs
import tv.solrozo.libraries.utils.ViewUtils

/**
 * 我的 TabBar
 */
class UserInfoTabbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : Tabbar<Button>(context, attrs, defStyleAttr) {

    /**
     * 被选中时的颜色。
     */
    val selectedColor = ContextCompat.getColor(context, R.color.base_text_black)

    /**
     * The same color with alpha 0x80, about half opacity.
     */
    val unselectedColor = ColorUtils.setAlphaComponent(selectedColor, 0x80)

    /**
     * 指示器
     */
    val indicatorView: View = createIndicator()

    /**
     * 指示器的高度
     */
    private val indicatorHeight = DisplayUtils.dpToPx(context, 2f)

    /**
     * Tab标题（缓存 View）
     */
    private val tabButtons = LinkedHashMap<Long, Button>()

    /**
     * 已经添加到 UI 上的 ID集合
     */
    private val addedTabIds = LinkedHashSet<Long>()

    /**
     * Divider along the bottom edge; its height comes from the 0.5dp layout params, and updateTabs
     * stretches it to the full width.
     */
    val bottomLine = View(context)

    init {
        // 生成默认的 Tab
        UserTabs.tabsFor(showScene = false).forEach(::addTab)
        bottomLine.setBackgroundColor(0xFFE1E2E3.toInt())
        addView(bottomLine, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(context, 0.5f)))

        // 添加 Indicator
        addIndicator(indicatorView)

        setTabIndex(0f)
    }

    /**
     * 创建指示器
     *
     * @return View
     */
    private fun createIndicator(): View {
        return Container(context).apply {
            setBackgroundColor(0xFF242625.toInt())
            // This 1dp height does not reach the screen as is: updateTabs lays the indicator out
            // with indicatorHeight (2dp).
            ViewUtils.setHeight(this, DisplayUtils.dpToPx(context, 1f))
        }
    }

    private fun createTabButton(title: String): Button {
        return Button(context).apply {
            setBackgroundColor(Color.TRANSPARENT)
            setText(title)
            titleColor = unselectedColor
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        }
    }

    /**
     * 布局变化
     *
     * @param offset Float
     */
    override fun updateTabs(tabIndex: Float) {
        val offset = tabIndex
        val width = measuredWidth
        val height = measuredHeight
        val tabWidth: Double = width.toDouble() / tabCount
        val indicatorWidth = round(tabWidth).toInt()
        // Centers an indicator one tab wide on the fractional position. With width 1080 and 3
        // tabs, tabWidth is 360, and offset 0.5 gives indicatorX = 360 × 1.0 − 180 = 180.
        val indicatorX = (tabWidth * (0.5 + offset) - indicatorWidth / 2.0).toInt()

        // 渐变色
        val left = floor(offset).toInt()
        // The two tabs around the offset get colors blended by their distance from it: at offset
        // 1.3, tab 1 gets weight 0.3 and tab 2 gets 0.7. At a whole offset left equals right, so
        // the first branch wins with weight 0.
        val right = ceil(offset).toInt()
        for (index in tabs.indices) {
            when (index) {
                left -> tabs[index].titleColor = blendColors(selectedColor, unselectedColor, offset - left)
                right -> tabs[index].titleColor = blendColors(selectedColor, unselectedColor, right - offset)
                else -> tabs[index].titleColor = unselectedColor
            }
        }

        // 分割线
        bottomLine.layout(0, height - bottomLine.measuredHeight, width, height)
        // 设置指示器位置
        indicatorView.layout(indicatorX, height - indicatorHeight, indicatorX + indicatorWidth, height)
    }

    /**
     * 添加 Tab
     *
     * @param data UserTab
     */
    fun addTab(data: UserTab) {
        if (hasTab(data)) {
            return
        }
        // Reuses the cached button of a tab that was added and later removed, so its view is not
        // rebuilt.
        val tab = tabButtons[data.id] ?: createTabButton(data.title)
        addTab(tab)
        tabButtons[data.id] = tab
        addedTabIds.add(data.id)
    }

    /**
     * 判断 Tab 是否存在
     *
     * @param data UserTab
     */
    fun hasTab(data: UserTab): Boolean {
        return addedTabIds.contains(data.id)
    }

    /**
     * 移除 Tab
     *
     * @param data UserTab
     */
    fun removeTab(data: UserTab) {
        if (!hasTab(data)) {
            return
        }
        // Only the view leaves the bar; the button stays in tabButtons for a later addTab.
        tabButtons[data.id]?.let { removeTab(it) }
        addedTabIds.remove(data.id)
    }

    fun updateTabs(showScene: Boolean) {
        // addTab skips tabs that are already present. When showScene is false, every tab in
        // UserTabs.defaultTabs() is removed afterwards.
        UserTabs.tabsFor(showScene).forEach(::addTab)
        if (!showScene) {
            UserTabs.defaultTabs().forEach(::removeTab)
        }
    }
}
