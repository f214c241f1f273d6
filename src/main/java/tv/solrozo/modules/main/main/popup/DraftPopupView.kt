package tv.solrozo.modules.main.main.popup

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.utils.ImageLoader
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.main.R
import tv.solrozo.components.R as ComponentsR
import views.setRoundCorners
import popup.BasePopupView

/**
 * 草稿弹窗
 */
class DraftPopupView(
    fragment: RootScreenFragment,
    title: String,
    logo: String,
    onEditButtonClickListener: (DraftPopupView) -> Unit,
    onDeleteButtonClickListener: (DraftPopupView) -> Unit,
) : BasePopupView(fragment, R.layout.main_draft_popup_view) {
    
    private val editButton: Button
    private val deleteButton: Button
    
    /**
     * Both buttons pass this popup to their callbacks, so the caller decides when to dismiss it.
     */
    init {
        val coverImageView = findViewById<AppCompatImageView>(R.id.cover_image_view)
        val nameTextView: TextView = findViewById<AppCompatTextView>(R.id.name_text_view)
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
        
        // Corners are rounded on the cover before the image loads, so the placeholder is clipped
        // the same way.
        coverImageView.setRoundCorners(10f, context = BaseApplication.context)
        nameTextView.text = title
        // Loading is tied to the fragment, and the default icon shows until the logo loads or if
        // it fails.
        ImageLoader.with(fragment).load(logo).centerCrop().placeholder(ComponentsR.drawable.components_default_icon).into(coverImageView)
    }
}
