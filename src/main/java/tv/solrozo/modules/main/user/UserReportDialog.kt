/*
 * Shows a dialog that lists the report reasons from MainModule.model.report_list, one inflated row
 * per entry, and tracks which row is chosen. Tapping a row stores its index and restyles every row
 * in place. selectedReportType maps that index back to the entry's type. The OK button is only
 * looked up here, so a caller must wire it through getOkButton.
 */
package tv.solrozo.modules.main.user

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.base.BaseApplication
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.libraries.ui.view.Container
import tv.solrozo.modules.main.MainConfig
import tv.solrozo.modules.main.MainModule
import tv.solrozo.modules.main.R
import tv.solrozo.modules.solrozo.ReportModel
class UserReportDialog(
    val fragment: UserInfoFragment
) : BaseDialog(fragment, R.layout.main_report_popup_view) {
    private var okButton: Button? = null
    /**
     * Index into report_list, not a type. It starts at 1, so the second reason is preselected;
     * with a one-entry list no row is highlighted and selectedReportType yields 0.
     */
    var selectedIndex: Int = 1

    init {
        populateReports()
    }

    private fun populateReports() {
        val closeImageView = findViewById<AppCompatImageView>(R.id.close_image_view)
        // Closing only dismisses the dialog and reports no selection.
        closeImageView.setOnClickListener { view: View -> onCloseClicked(view) }
        val reportContentContainer = findViewById<LinearLayout>(R.id.report_content_container)
        okButton = findViewById<Button>(R.id.ok_button)
        // Clearing first keeps child positions equal to report_list indices, which updateSelection
        // relies on.
        reportContentContainer.removeAllViews()

        val config: MainConfig = MainModule.model
        val reportList: List<ReportModel> = config.report_list

        for ((i: Int, model: ReportModel) in reportList.withIndex()) {
            // requireActivity throws if the fragment is no longer attached to an activity.
            val requireActivity: FragmentActivity = fragment.requireActivity()

            val itemView = LayoutInflater.from(requireActivity).inflate(
                R.layout.main_report_popup_view_item, null as ViewGroup?, false
            )

            val itemContainer = itemView.findViewById<Container>(R.id.item_container)!!
            val titleTextView = itemView.findViewById<AppCompatTextView>(R.id.title_text_view)!!
            val selectImageView = itemView.findViewById<AppCompatImageView>(R.id.select_image_view)!!

            titleTextView.setText(model.name)

            // Same styling as in updateSelection, so change both together.
            if (i == this.selectedIndex) {
                itemContainer.setBackgroundColor(Color.parseColor("#FFF9EB"))
                selectImageView.setSelected(true)
                // The 1.5 dp border is converted to pixels using the application context.
                itemContainer.borderWidth = DisplayUtils.dpToPx(BaseApplication.instance, 1.5f)
            } else {
                itemContainer.setBackgroundColor(Color.parseColor("#EEEEEE"))
                selectImageView.setSelected(false)
                itemContainer.borderWidth = 0
            }

            // Each listener captures its own row index i.
            itemContainer.setOnClickListener { view: View ->
                this.onItemClicked(
                    i, reportContentContainer, view
                )
            }
            reportContentContainer.addView(itemView)
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onItemClicked(index: Int, contentContainer: LinearLayout, view: View) {
        selectedIndex = index
        // Restyles the existing rows instead of rebuilding them.
        updateSelection(layout = contentContainer)
    }

    private fun updateSelection(layout: LinearLayout) {
        for (i in 0..<layout.childCount) {
            val child = layout.getChildAt(i)

            // Every child must be an inflated report item, or the !! throws.
            val itemContainer = child.findViewById<Container>(R.id.item_container)!!
            val selectImageView = child.findViewById<AppCompatImageView>(R.id.select_image_view)!!

            if (i == this.selectedIndex) {
                itemContainer.setBackgroundColor(Color.parseColor("#FFF9EB"))
                selectImageView.setSelected(true)
                itemContainer.borderWidth = DisplayUtils.dpToPx(BaseApplication.instance, 1.5f)
            } else {
                itemContainer.setBackgroundColor(Color.parseColor("#EEEEEE"))
                selectImageView.setSelected(false)
                itemContainer.borderWidth = 0
            }
        }
    }

    fun getOkButton(): Button? {
        return okButton
    }

    val selectedReportType: Int
        get() {
            val reportList: List<ReportModel> = MainModule.model.report_list
            // An index past the end of the list, such as 1 on a one-entry list, falls back to type
            // 0.
            return reportList.getOrNull(index = selectedIndex)?.type ?: 0
        }
}
