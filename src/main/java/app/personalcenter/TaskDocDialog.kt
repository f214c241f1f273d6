/*
 * Shows a task-explanation dialog in sections. It sizes the content area to three quarters of the
 * screen height, like GradeDocDialog, and wires the close icon. For each entry in
 * gradeDoc.grade_list it adds a heading text view, then one inflated row per item in that entry's
 * list. All of these go into a single LinearLayout in list order. There is no separate title or
 * RecyclerView here.
 */
package app.personalcenter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.databinding.MainMinePersonalCenterDefinitionTextViewBinding
import tv.solrozo.modules.main.mine.personalcenter.GradeDocResponse

class TaskDocDialog(private val fragment: RootScreenFragment, private val gradeDoc: GradeDocResponse) : BaseDialog(
    fragment,
    R.layout.main_mine_personal_center_task_popup_view,
) {

    init {
        setupContent()
    }

    private fun setupContent() {
        // Multiply first: a 2000 px screen gives 6000 / 4 = 1500 px; 3 / 4 first would be 0.
        val contentContainerHeight = DisplayUtils.getScreenSize(fragment.requireActivity()).height * 3 / 4
        val contentContainer = findViewById<ConstraintLayout>(R.id.task_content_container)
        val layoutParams = contentContainer.layoutParams
        // Skipped if the container has no layout params yet, keeping the XML height.
        layoutParams?.apply {
            height = contentContainerHeight
            contentContainer.layoutParams = this
        }

        findViewById<AppCompatImageView>(R.id.close_image_view).setOnClickListener {
            dismiss()
        }
        findViewById<LinearLayout>(R.id.text_container).apply {
            val themedContext = fragment.requireContext()
            gradeDoc.grade_list.forEach { model ->
                AppCompatTextView(themedContext).apply {
                    // The size is in dp, not sp, so the user's font-size setting does not scale
                    // the headings.
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    setTextColor(themedContext.resources.getColor(tv.solrozo.base.R.color.base_text_dark_gray))
                    text = model.title
                    // WRAP_CONTENT both ways, with 14 dp above and below to space the heading from
                    // the rows around it.
                    val layoutParam = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                    layoutParam.topMargin = DisplayUtils.dpToPx(themedContext, 14f)
                    layoutParam.bottomMargin = DisplayUtils.dpToPx(themedContext, 14f)
                    // Inside this apply, this is the new text view, but addView resolves to the
                    // enclosing LinearLayout, which adds the heading with the margins set above.
                    addView(this, layoutParam)
                }

                model.list.forEach {
                    // The row is inflated without a parent, so its root XML layout_* values are
                    // ignored; an entry with an empty list shows only its heading.
                    val view = MainMinePersonalCenterDefinitionTextViewBinding.inflate(LayoutInflater.from(fragment.requireContext()))
                    view.textTextView.text = it.text
                    addView(view.root)
                }
            }
        }
    }
}
