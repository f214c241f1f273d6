/*
 * Measures the soft keyboard's height with an invisible popup whose content view resizes with the
 * window. Every global layout of that view compares its height against the tallest height seen so
 * far. It then reports either a keyboard height or a hide to the single listener. Layout passes
 * happen only while the popup is shown on a window.
 */
package tv.solrozo.base

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import tv.solrozo.libraries.utils.DisplayUtils

class KeyboardHeightWatcher(activity : BaseActivity) : PopupWindow(activity), ViewTreeObserver.OnGlobalLayoutListener {
    private val contentView : View
    private var keyboardThreshold : Int
    private var maxVisibleHeight : Int = 0
    private var keyboardListener : KeyboardListener? = null

    init {
        val view = View(activity)
        setContentView(view)
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        contentView = view
        setBackgroundDrawable(ColorDrawable(0))
        // The popup is zero wide but full height. With adjust-resize it shrinks by the keyboard's
        // height.
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        // Pixel margin of status bar height plus 30, so small height changes are not taken as a
        // keyboard.
        keyboardThreshold = DisplayUtils.getStatusBarHeight(BaseApplication.instance) + 30
    }

    override fun onGlobalLayout() {
        // The keyboard height is how far the view has shrunk from the tallest height seen so far
        val currentHeight = contentView.height
        // Example with a 200 threshold: max 1800, current 1000 gives 800 and a height report. Back
        // to 1800 gives 0 and a hide.
        if (currentHeight > maxVisibleHeight) {
            maxVisibleHeight = currentHeight
        }
        val keyboardHeight = maxVisibleHeight - currentHeight
        if (keyboardHeight > keyboardThreshold) {
            keyboardListener?.onKeyboardHeightChanged(keyboardHeight)
        }else {
            keyboardListener?.onKeyboardHide()
        }
    }

    /**
     * Replaces any earlier listener; null silences callbacks.
     */
    fun setOnKeyboardChangeListener(listener : KeyboardListener?){
        keyboardListener = listener
    }

}
