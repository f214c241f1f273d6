/*
 * Shows an auto-fill dialog where the user may pick a style tag and then fill one segment or all
 * segments. Both actions pass the popup and the selected style's tag, or null, to the matching
 * callback. Styles come from the active config through loadStyles, and tagAdapter.selectedIndex is
 * the selection that every fill path reads. In guide mode, a layout listener waits for the
 * fill-all button's real position, passes its bounds to the guide layout, and shows a guide whose
 * tap also calls onFillAll.
 */
package tv.solrozo.modules.solrozo.create.mv.popup

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter

import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

import tv.solrozo.base.BaseModel
import tv.solrozo.base.jsonFormat
import kotlinx.serialization.json.decodeFromJsonElement
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.create.mv.preview.AutoFillTextMode
import tv.solrozo.modules.solrozo.create.mv.preview.MVPreviewFragment
import tv.solrozo.modules.solrozo.create.mv.view.PreviewGuideLayout

class AutoFillPopup(
    fragment: MVPreviewFragment,
    private val mode: AutoFillTextMode,
    var segmentIndex: Int,
    private val guideMode: Boolean,
    private val onFillSegment: (AutoFillPopup, Int?) -> Unit,
    val onFillAll: (AutoFillPopup, Int?) -> Unit
) : BaseDialog(fragment, R.layout.solrozo_create_mv_work_auto_alert_view, !guideMode, true) {

    private val styles = mutableListOf<AutoFillStyle>()

    private val tagAdapter = TagAdapter()

    init {
        val fillAllButton = findViewById<Button>(R.id.fill_all_button)
        val guideLayout = findViewById<PreviewGuideLayout>(R.id.guide_layout)

        findViewById<ConstraintLayout>(R.id.fill_container).setOnClickListener(::onFillContainerClick)
        findViewById<Button>(R.id.fill_segment_button).setOnClickListener(::onFillSegmentClick)
        fillAllButton.setOnClickListener(::onFillAllClick)

        loadStyles()

        if (guideMode) {
            guideLayout.visibility = View.VISIBLE
            guideLayout.viewTreeObserver.addOnGlobalLayoutListener(FillAllGuideListener(guideLayout, fillAllButton, this))
        } else {
            guideLayout.visibility = View.GONE
        }
    }

    /**
     * Runs on every layout pass until the guide layout reports a location, then unregisters itself
     * so the guide is shown once.
     */
    private class FillAllGuideListener(
        private val layout: PreviewGuideLayout,
        private val button: Button,
        private val popup: AutoFillPopup
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (!layout.isAttachedToWindow) {
                return
            }

            val location = IntArray(2)
            button.getLocationInWindow(location)
            // A position of (0, 0) is taken to mean the button is not yet placed, so this pass is
            // skipped and a later layout pass tries again.
            if (location[0] == 0 && location[1] == 0) {
                return
            }

            // For a button at (40, 900) that is 300 by 120 pixels, this gives Rect(40, 900, 340,
            // 1020).
            layout.fillAllButtonRect = Rect(location[0], location[1], location[0] + button.width, location[1] + button.height)
            layout.getLocation()

            if (layout.hasLocation) {
                layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                layout.showFillAllGuide { view -> onFillAllGuideClick(view) }
            }
        }

        private fun onFillAllGuideClick(view: View) {
            // An index outside styles, such as when no style was loaded, yields null, so onFillAll
            // then receives a null tag.
            val style = popup.styles.getOrNull(popup.tagAdapter.selectedIndex)
            popup.onFillAll(popup, style?.tag)
        }
    }

    private fun loadStyles() {
        val groupTag = findViewById<Group>(R.id.groupTag)
        val tagContainer = findViewById<RecyclerView>(R.id.tagContainer)

        tagContainer.adapter = tagAdapter

        tagAdapter.setOnTagSelected(::onTagSelected)

        // The chain yields null when the "main" module or the auto_fill_styles key is absent, and
        // the tag row is then hidden.
        val styleArray = ConfigManager.activeConfig.modules["main"]?.jsonObject?.get("auto_fill_styles")?.jsonArray
        if (styleArray == null || styleArray.isEmpty()) {
            groupTag.visibility = View.GONE
            return
        }

        styleArray.forEach {
            // An entry that fails to decode is dropped rather than aborting the loop, so the
            // remaining entries stay selectable.
            runCatching { jsonFormat.decodeFromJsonElement<AutoFillStyle>(it) }.getOrNull()?.let {
                styles.add(it)
            }
        }

        // Reached when every entry failed to decode, and the row is hidden just as it is for an
        // empty array.
        if (styles.isEmpty()) {
            groupTag.visibility = View.GONE
            return
        }

        groupTag.visibility = View.VISIBLE

        tagAdapter.submitList(styles)
    }

    private fun onTagSelected(adapter: BaseQuickAdapter<*, *>, view: View, index: Int) {
        // Reselecting the current tag does nothing; otherwise the whole list is rebound so the old
        // and the new tag both redraw their state.
        if (tagAdapter.selectedIndex != index) {
            tagAdapter.selectedIndex = index
            tagAdapter.notifyDataSetChanged()
        }
    }

    fun setFillSegmentVisible(fillSegmentVisible: Boolean) {
        val fillSegmentButton = findViewById<Button>(R.id.fill_segment_button)

        fillSegmentButton.visibility = if (fillSegmentVisible) View.VISIBLE else View.GONE
    }

    private fun onFillContainerClick(view: View) {
        // In guide mode, taps on the container are ignored, so the container cannot close the
        // dialog while the guide is showing.
        if (!guideMode) {
            dismiss()
        }
    }

    private fun onFillSegmentClick(view: View) {
        val style = styles.getOrNull(tagAdapter.selectedIndex)
        this.onFillSegment(this, style?.tag)
    }

    private fun onFillAllClick(view: View) {
        val style = styles.getOrNull(tagAdapter.selectedIndex)
        this.onFillAll(this, style?.tag)
    }

}
