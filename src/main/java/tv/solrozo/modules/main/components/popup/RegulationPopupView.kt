/*
 * Shows a dialog of rule text loaded from the network. The companion's suspend show() waits for
 * the rules of the given type before it builds the dialog, and init fills the views during
 * construction. The content area takes three quarters of the screen height, the title comes from
 * the response, and each list entry becomes its own TextView indented by its level.
 */
package tv.solrozo.modules.main.components.popup

import tv.solrozo.libraries.ui.dialog.BaseDialog
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.modules.main.R

class RegulationPopupView(private val hostFragment: RootScreenFragment, private val activityRule: ActivityRuleResponse) :
    BaseDialog(hostFragment, R.layout.main_regulation_pupup_view) {
    companion object {
        /**
         * The dialog is constructed only after the response data arrives, because setupContent
         * reads it during construction.
         */
        suspend fun show(type: Int, hostFragment: RootScreenFragment) {
            val activityRule =
                NetworkManager.request(ActivityRuleRequest(type), ActivityRuleResponse::class).data
            RegulationPopupView(hostFragment, activityRule).show()
        }

    }

    init {
        setupContent()
    }

    private fun setupContent() {
        // 动态设置内容高度
        val height = DisplayUtils.getScreenSize(hostFragment.requireActivity()).height * 3 / 4
        // Integer math sets the height, e.g. a 1920-pixel screen gives 1920*3/4 = 1440; the height
        // is written back only when the container already has layout params.
        findViewById<ConstraintLayout>(R.id.regulation_content_container).also {
            val layoutParams = it.layoutParams
            if (layoutParams != null) {
                layoutParams.height = height
                it.layoutParams = layoutParams
            }
        }
        // 设置事件监听
        findViewById<AppCompatImageView>(R.id.close_image_view).setOnClickListener { dismiss() }
        // 设置标题
        findViewById<AppCompatTextView>(R.id.title_text_view).text = activityRule.title
        // 设置规则文本
        val textContainer = findViewById<LinearLayout>(R.id.text_container)
        // Entries are added in list order, so an empty list leaves the container empty under the
        // title.
        activityRule.list.forEach { itemText ->
            val textView = TextView(hostFragment.requireContext()).also {
                it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
                it.setTextColor(ContextCompat.getColor(BaseApplication.instance, tv.solrozo.base.R.color.base_text_dark_gray))
                it.text = itemText.text
            }
            val layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                    // Level 1 gets no margin and each further level adds 16dp, e.g. level 3 is
                    // indented 32dp.
                    it.marginStart = (itemText.level - 1) * DisplayUtils.dpToPx(BaseApplication.instance, 16f)
                }
            textContainer.addView(textView, layoutParams)
        }
    }
}
