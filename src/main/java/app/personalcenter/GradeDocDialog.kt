/*
 * Shows a grade-explanation dialog. When the dialog is built, setupContent sizes the content area
 * to three quarters of the screen height and wires the close icon. It then adds one text row per
 * string in gradeDoc.list, sets the table title, and hands the table's rows to LevelAdapter in a
 * vertical list.
 */
package app.personalcenter

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.databinding.MainMinePersonalCenterDefinitionTextViewBinding
import tv.solrozo.modules.main.mine.personalcenter.GradeDocResponse
import tv.solrozo.modules.main.mine.personalcenter.popup.LevelAdapter

class GradeDocDialog(
    private val fragment: RootScreenFragment,
    private val gradeDoc: GradeDocResponse,
) : BaseDialog(fragment, R.layout.main_mine_personal_center_definition_popup_view) {

    /**
     * init runs after BaseDialog's constructor, so the layout passed to it must already hold every
     * view that findViewById looks up here.
     */
    init {
        setupContent()
    }

    private fun setupContent() {
        // Multiplying before dividing keeps integer precision: a 2400 px screen gives 2400 * 3 =
        // 7200, then / 4 = 1800; writing 3 / 4 first would give 0.
        val contentContainerHeight = DisplayUtils.getScreenSize(fragment.requireActivity()).height * 3 / 4
        val contentContainer = findViewById<ConstraintLayout>(R.id.definition_content_container)
        val layoutParams = contentContainer.layoutParams
        // layoutParams is null when the view has no parent params yet; the height is then left as
        // the XML sets it. Reassigning the params makes the view lay out again with the new
        // height.
        layoutParams?.apply {
            height = contentContainerHeight
            contentContainer.layoutParams = this
        }

        findViewById<AppCompatImageView>(R.id.close_image_view).setOnClickListener {
            dismiss()
        }
        findViewById<LinearLayout>(R.id.text_container).apply {
            gradeDoc.list.forEach {
                // Each row is inflated without a parent, so the row root's layout_* attributes are
                // dropped and the container's default params apply; an empty list adds no rows.
                val view = MainMinePersonalCenterDefinitionTextViewBinding.inflate(LayoutInflater.from(fragment.requireContext()))
                view.textTextView.text = it
                addView(view.root)
            }
        }
        findViewById<AppCompatTextView>(R.id.definition_title_text_view).text = gradeDoc.table.title
        findViewById<RecyclerView>(R.id.level_recycler_view).apply {
            layoutManager = LinearLayoutManager(fragment.requireContext(), RecyclerView.VERTICAL, false)
            adapter = LevelAdapter(gradeDoc.table.list)
        }
    }
}
