package tv.solrozo.libraries.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import tv.solrozo.libraries.databinding.LibrariesUiTabbarBinding

/**
 * A row of tabs with an indicator, driven by a fractional tab index (1.5 = halfway between tab 1
 * and tab 2, as a pager's position + offset gives it). Subclasses lay out colours and indicator
 * in updateTabs.
 */
abstract class Tabbar<T : View> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LibrariesUiTabbarBinding.inflate(LayoutInflater.from(context), this)

    val tabContainer: LinearLayout = binding.tabContainer

    private val tabList = ArrayList<T>()

    val tabs: List<T>
        get() = tabList

    val tabCount: Int
        get() = tabList.size

    var tabIndex: Float = 0F
        private set

    open fun addTab(tab: T) {
        tabList.add(tab)
        tabContainer.addView(tab, createTabLayoutParams())
        requestLayout()
    }

    open fun removeTab(tab: T) {
        if (tabList.remove(tab)) {
            tabContainer.removeView(tab)
            requestLayout()
        }
    }

    protected open fun createTabLayoutParams(): LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1F)

    fun addIndicator(indicator: View) {
        addView(indicator)
    }

    fun setTabIndex(index: Float) {
        tabIndex = index
        if (tabCount > 0) updateTabs(index)
    }

    abstract fun updateTabs(tabIndex: Float)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (tabCount > 0) updateTabs(tabIndex)
    }
}
