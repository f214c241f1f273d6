/*
 * Measures soft-keyboard height by watching this popup view's height on each global layout, then
 * reports the result through an optional callback.
 */
package tv.solrozo.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import tv.solrozo.libraries.utils.DisplayUtils

/**
 * Zero-width, full-height popup whose height shrinks when the soft keyboard opens,
 * so the keyboard height can be derived from layout changes.
 */
class KeyboardHeightPopup(activity: BaseActivity) : PopupWindow(activity), ViewTreeObserver.OnGlobalLayoutListener {
    private val contentView: View = View(activity)
    /**
     * Tallest height seen so far; it only grows and serves as the baseline for a closed keyboard.
     */
    private var maxHeight = 0
    /**
     * A shrink no larger than this is treated as the keyboard being hidden.
     */
    private val keyboardThreshold = DisplayUtils.getNavigationBarHeight(BaseApplication.instance) + 30
    private var keyboardListener: Callback? = null

    init {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
        setContentView(contentView)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT

        // ADJUST_RESIZE together with INPUT_METHOD_NEEDED lets the popup resize around the
        // keyboard, which produces the height change this class measures.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
    }

    override fun onGlobalLayout() {
        val currentHeight = contentView.height

        if (currentHeight > maxHeight) {
            maxHeight = currentHeight
        }

        // Example: a baseline of 2000 and a current height of 1200 give 800; if that exceeds the
        // threshold, onKeyboardShown(800) is called.
        val visibleHeight = maxHeight - currentHeight

        if (visibleHeight > keyboardThreshold) {
            keyboardListener?.onKeyboardShown(visibleHeight)
        } else {
            // Fires on every layout at or below the threshold, even repeatedly while the keyboard
            // is already hidden.
            keyboardListener?.onKeyboardHidden()
        }
    }

    fun setOnKeyboardChangeListener(callback: Callback?) {
        this.keyboardListener = callback
    }
}
