/*
 * Tab strip with four fixed text tabs, added in order so their indices run from 0 to 3.
 */
package tv.solrozo.modules.solrozo.create.choosesong

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import tv.solrozo.base.R
import tv.solrozo.libraries.ui.view.FullTabbar

class ChooseSongChildTabbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FullTabbar(context, attrs, defStyleAttr) {
    init {
        selectedColor = ContextCompat.getColor(context, R.color.base_text_white)
        // Unselected tabs use the selected color at alpha 128 of 255, which is about half opacity.
        normalColor = ColorUtils.setAlphaComponent(selectedColor, 128)

        // Fixed background color for the strip, independent of theme resources.
        tabContainer.setBackgroundColor(Color.parseColor("#0D0D13"))
        indicator.setBackgroundColor(ContextCompat.getColor(context, R.color.base_white))
        addTab(createTab("歌曲"))
        addTab(createTab("美文"))
        addTab(createTab("文案"))
        addTab(createTab("诗词"))
    }
}
