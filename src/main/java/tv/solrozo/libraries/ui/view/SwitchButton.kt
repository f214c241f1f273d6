package tv.solrozo.libraries.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import tv.solrozo.libraries.R

/**
 * The kyleduo switch with the app's attributes: switchChecked is the initial state, and the track
 * takes checkedBackgroundColor when on and unCheckedBackgroundColor when off.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : com.kyleduo.switchbutton.SwitchButton(context, attrs, defStyleAttr) {

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton, defStyleAttr, 0)
        if (typedArray.hasValue(R.styleable.SwitchButton_checkedBackgroundColor) ||
            typedArray.hasValue(R.styleable.SwitchButton_unCheckedBackgroundColor)
        ) {
            val checkedColor = typedArray.getColor(R.styleable.SwitchButton_checkedBackgroundColor, 0)
            val uncheckedColor = typedArray.getColor(R.styleable.SwitchButton_unCheckedBackgroundColor, 0)
            backColor = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(checkedColor, uncheckedColor)
            )
        }
        setCheckedImmediatelyNoEvent(typedArray.getBoolean(R.styleable.SwitchButton_switchChecked, isChecked))
        typedArray.recycle()
    }
}
