/*
 * Shows a draft as a dialog built from the draft popup layout, with a rounded cover image loaded
 * from the logo address and the title as its name. The caller supplies the edit and delete
 * actions, and the buttons hand the dialog itself to them.
 */
package tv.solrozo.modules.main.main.popup

import tv.solrozo.libraries.ui.dialog.BaseDialog
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.main.R
import tv.solrozo.components.R as ComponentsR
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.libraries.utils.setRoundedCorners
import tv.solrozo.libraries.utils.DisplayUtils

/**
 * 草稿弹窗
 */
class DraftPopupView(
    fragment: RootScreenFragment,
    title: String,
    logo: String,
    onEditButtonClickListener: (DraftPopupView) -> Unit,
    onDeleteButtonClickListener: (DraftPopupView) -> Unit,
) : BaseDialog(fragment, R.layout.main_draft_popup_view) {
    
    private val editButton: Button
    private val deleteButton: Button
    
    init {
        val coverImageView = findViewById<AppCompatImageView>(R.id.cover_image_view)
        val nameTextView: TextView = findViewById<AppCompatTextView>(R.id.name_text_view)
        // Each callback receives this dialog rather than the button, so the caller decides whether
        // to dismiss it after editing or deleting.
        deleteButton = findViewById<Button>(R.id.delete_button).apply {
            setOnClickListener {
                onDeleteButtonClickListener(this@DraftPopupView)
            }
        }
        editButton = findViewById<Button>(R.id.edit_button).apply {
            setOnClickListener {
                onEditButtonClickListener(this@DraftPopupView)
            }
        }
        
        // The 10 dp corner radius is converted to pixels through the application context, so it
        // does not depend on the fragment's context.
        setRoundedCorners(coverImageView, DisplayUtils.dpToPx(BaseApplication.instance, 10f))
        nameTextView.text = title
        // The default component icon stays in place until the logo image loads, and the image is
        // center-cropped to fill the rounded cover.
        fragment.getRequestManager().load(logo).centerCrop().placeholder(ComponentsR.drawable.components_default_icon).into(coverImageView)
    }
}
