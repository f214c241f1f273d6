package tv.solrozo.modules.main.flow

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import tab.TabRepository
import util.ColorBlender
import tv.solrozo.base.R
import tv.solrozo.libraries.ui.view.ShortTabbar

class FlowTabbar@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShortTabbar(context, attrs, defStyleAttr) {



    init {
        setSelectedColor(ContextCompat.getColor(context, R.color.base_text_white))
        // Unselected tabs use the same white at half opacity.
        setNormalColor(ColorBlender.withAlpha(ContextCompat.getColor(context, R.color.base_text_white), 0.5f))
        // One tab per repository entry, in repository order, labelled by the name lookup.
        val tabs = TabRepository.allTabs()
        tabs.forEach {
            addTab(newTab(FlowTabNames.nameOf(it)))
        }
    }

}
