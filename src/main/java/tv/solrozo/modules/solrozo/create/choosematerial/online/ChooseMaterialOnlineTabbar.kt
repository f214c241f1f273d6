/*
 * Builds the material tab bar: white text for the selected tab, half-transparent white for the
 * others, on a black strip with a white indicator.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import tv.solrozo.base.R
import tv.solrozo.components.account.AccountManager
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.libraries.ui.view.FullTabbar

class ChooseMaterialOnlineTabbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FullTabbar(context, attrs, defStyleAttr) {
    val standardTab: Button = createTab("全部")
    /**
     * Always created so the fragment can reference it, but added only for privileged accounts. The
     * resulting tab order matches the pager indices that the presenter and fragment assume.
     */
    val highTab: Button = createTab("已换脸素材")
    val shareTab: Button = createTab("推荐素材")

    init {
        selectedColor = ContextCompat.getColor(context, R.color.base_text_white)
        // An alpha of 128 out of 255 makes unselected tabs about half as opaque as the selected
        // one.
        normalColor = ColorUtils.setAlphaComponent(selectedColor, 128)
        addTab(standardTab)
        if (AccountManager.hasPrivilege()) {
            addTab(highTab)
        }
        addTab(shareTab)
        tabContainer.setBackgroundColor(Color.BLACK)
        indicator.setBackgroundColor(ContextCompat.getColor(context, R.color.base_white))
    }
}
