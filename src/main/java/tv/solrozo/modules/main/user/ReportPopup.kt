/*
 * Shows a dialog that lists the report reasons from the main module's config, with one inflated
 * row per entry and at most one row styled as selected. Tapping a row stores its index and
 * restyles every row. The close icon dismisses the dialog. selectedType maps the current index
 * back to that config entry's type, and okButton is readable outside but set only here.
 */
package tv.solrozo.modules.main.user

import tv.solrozo.libraries.ui.dialog.BaseDialog
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.base.BaseApplication
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.libraries.ui.view.Container
import tv.solrozo.modules.main.MainConfig
import tv.solrozo.modules.main.MainModule
import tv.solrozo.modules.main.R
import tv.solrozo.modules.solrozo.ReportModel
class ReportPopup(
    val fragment: UserInfoFragment
) : BaseDialog(fragment, R.layout.main_report_popup_view) {

    /**
     * Starts at 1, so the second entry is preselected; with fewer than two entries no row is
     * highlighted and selectedType returns 0.
     */
    var selectedIndex = 1
    var okButton: Button? = null
        private set

    /**
     * Reads the config on each access; getOrNull gives null for an out-of-range index, so index 5
     * in a 3-entry list yields 0.
     */
    val selectedType: Int get() {
        return (MainModule.model as MainConfig).report_list.getOrNull(selectedIndex)?.type ?: 0
    }

    init {
        findViewById<AppCompatImageView>(R.id.close_image_view).setOnClickListener(this::onCloseClick)

        val contentContainer = findViewById<LinearLayout>(R.id.report_content_container)
        okButton = findViewById<Button>(R.id.ok_button)

        // Drops any children from the layout so child positions line up with report_list indices,
        // which updateSelection depends on.
        contentContainer.removeAllViews()

        val reportList = (MainModule.model as MainConfig).report_list

        for ((index, item) in reportList.withIndex()) {
            // Inflated without a parent; addView later supplies the layout params.
            val itemView = LayoutInflater.from(fragment.requireActivity()).inflate(R.layout.main_report_popup_view_item, null, false)

            val itemContainer = itemView.findViewById<Container>(R.id.item_container)!!
            val titleTextView = itemView.findViewById<AppCompatTextView>(R.id.title_text_view)!!
            val selectImageView = itemView.findViewById<AppCompatImageView>(R.id.select_image_view)!!

            titleTextView.text = item.name

            if (index == selectedIndex) {
                itemContainer.setBackgroundColor(Color.parseColor("#FFF9EB"))
                selectImageView.isSelected = true
                itemContainer.borderWidth = DisplayUtils.dpToPx(BaseApplication.instance, 1.5f)

            } else {
                itemContainer.setBackgroundColor(Color.parseColor("#EEEEEE"))
                selectImageView.isSelected = false
                itemContainer.borderWidth = 0

            }

            // Each listener captures its own loop index, so a tap reports that row's position.
            itemContainer.setOnClickListener { this.onItemClick(index, contentContainer, it) }
            contentContainer.addView(itemView)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onItemClick(index: Int, contentContainer: LinearLayout, view: View) {
        selectedIndex = index
        updateSelection(contentContainer)
    }

    /**
     * Matches rows to indices by child order, and its styling must stay in step with the branch in
     * init.
     */
    private fun updateSelection(contentContainer: LinearLayout) {
        val childCount = contentContainer.childCount

        for (i in 0 until childCount) {
            val itemView = contentContainer.getChildAt(i)
            val itemContainer = itemView.findViewById<Container>(R.id.item_container)!!
            val selectImageView = itemView.findViewById<AppCompatImageView>(R.id.select_image_view)!!

            if (i == selectedIndex) {
                itemContainer.setBackgroundColor(Color.parseColor("#FFF9EB"))
                selectImageView.isSelected = true
                itemContainer.borderWidth = DisplayUtils.dpToPx(BaseApplication.instance, 1.5f)

            } else {
                itemContainer.setBackgroundColor(Color.parseColor("#EEEEEE"))
                selectImageView.isSelected = false
                itemContainer.borderWidth = 0
            }
        }
    }

}
