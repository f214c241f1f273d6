/*
 * A ConstraintLayout that starts GONE and is clickable and focusable, so touches that land on it
 * stop there. showAnimation and hideAnimation call show and hide on its AlphaAnimation, and
 * subclasses can override both.
 */
package tv.solrozo.libraries.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

open class BaseLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /** Alpha animator */
    val alphaAnimation: AlphaAnimation

    open fun showAnimation() {
        alphaAnimation.show()
    }

    open fun hideAnimation() {
        alphaAnimation.hide()
    }

    init {
        alphaAnimation = AlphaAnimation(this)
        isClickable = true
        isFocusable = true
        visibility = GONE
    }
}
