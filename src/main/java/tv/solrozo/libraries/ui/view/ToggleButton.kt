package tv.solrozo.libraries.ui.view

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import tv.solrozo.libraries.R

/**
 * An image button that shows its selectedImage while selected, its disabledImage while disabled
 * and its normalImage otherwise; the owner flips isSelected.
 */
class ToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ToggleButton, defStyleAttr, 0)
        val normal = typedArray.getDrawable(R.styleable.ToggleButton_normalImage)
        val selected = typedArray.getDrawable(R.styleable.ToggleButton_selectedImage)
        val disabled = typedArray.getDrawable(R.styleable.ToggleButton_disabledImage)
        typedArray.recycle()
        if (normal != null) {
            setImageDrawable(StateListDrawable().apply {
                disabled?.let { addState(intArrayOf(-android.R.attr.state_enabled), it) }
                selected?.let { addState(intArrayOf(android.R.attr.state_selected), it) }
                addState(intArrayOf(), normal)
            })
        }
        background = null
    }
}
