/*
 * Tab bar for the flow screen that adds one tab per FlowTabs.tabs entry, in list order, titled by
 * each entry.
 */
package tv.solrozo.modules.main.flow

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import tv.solrozo.libraries.utils.scaleColor
import tv.solrozo.base.R
import tv.solrozo.libraries.ui.view.ShortTabbar
import tv.solrozo.modules.main.tabs.FlowTabs

class FlowTabbar@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShortTabbar(context, attrs, defStyleAttr) {



    init {
        selectedColor = ContextCompat.getColor(context, R.color.base_text_white)
        // Unselected tabs use the same white passed through scaleColor(0.5), so they differ from
        // the selected colour.
        normalColor = ContextCompat.getColor(context, R.color.base_text_white).scaleColor(0.5)
        val tabs = FlowTabs.tabs
        tabs.forEach {
            addTab(createTab(it.getTabTitle()))
        }
    }

}
