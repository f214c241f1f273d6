package tv.solrozo.libraries.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.view.ViewGroup
import android.view.WindowInsets

object ViewUtils {

    /** Puts a view back to its resting state (not pressed, not selected, opaque), as a recycled row needs. */
    @JvmStatic
    fun resetState(view: View) {
        view.isPressed = false
        view.isSelected = false
        view.alpha = 1f
    }

    /** Readies a view that is about to be shown: resting state, enabled. */
    @JvmStatic
    fun setupView(view: View) {
        resetState(view)
        view.isEnabled = true
    }

    /**
     * Clips the view to the circle (oval) inscribed in its bounds, whatever size it later takes.
     */
    @JvmStatic
    fun clipCircle(view: View) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        view.clipToOutline = true
    }

    @JvmStatic
    fun setHeight(view: View, height: Int) {
        val params = view.layoutParams ?: return
        params.height = height
        view.layoutParams = params
    }

    /**
     * Hands the insets to every child; the result is the insets as given, not consumed.
     */
    @JvmStatic
    fun applyChildInsets(viewGroup: ViewGroup, insets: WindowInsets): WindowInsets {
        for (i in 0 until viewGroup.childCount) {
            viewGroup.getChildAt(i).dispatchApplyWindowInsets(WindowInsets(insets))
        }
        return insets
    }
}
