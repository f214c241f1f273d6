/*
 * Shows a tab bar for material sources: local, collection and online. White marks the selected
 * tab, half-transparent white the others, and a red indicator sits on a black bar.
 */
package tv.solrozo.modules.solrozo.create.choosematerial

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import tv.solrozo.base.R
import tv.solrozo.components.account.AccountManager
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.libraries.ui.view.FullTabbar

class ChooseMaterialTabbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FullTabbar(context, attrs, defStyleAttr) {
    val localTab: Button = createTab("本地")
    /**
     * This tab is always created but added only if the user is logged in when the bar is built. So
     * the online tab sits at index 1 or 2.
     */
    val collectionTab: Button = createTab("收藏")
    val onlineTab: Button = createTab("网络")

    init {
        selectedColor = ContextCompat.getColor(context, R.color.base_text_white)
        // An alpha of 128 out of 255 makes unselected tabs about half as opaque as the selected
        // one.
        normalColor = ColorUtils.setAlphaComponent(selectedColor, 128)

        addTab(localTab)
        if (AccountManager.isLoggedIn()) {
            addTab(collectionTab)
        }
        addTab(onlineTab)

        tabContainer.setBackgroundColor(Color.BLACK)
        indicator.setBackgroundColor(ContextCompat.getColor(context, R.color.base_red))
    }
}
