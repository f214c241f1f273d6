/*
 * Shrinks an activity's content view to the visible window height while the soft keyboard shows,
 * and restores its earlier height when the keyboard hides. The private constructor adds a global
 * layout listener to the content's first child, so every layout pass calls resize. resize stores
 * the original height in savedHeight and uses lastVisibleHeight to skip passes where nothing
 * changed.
 */
package app.util2

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

class ContentResizer private constructor(activity: Activity) {
    private var savedHeight = 0
    private var lastVisibleHeight = 0
    private val contentView: View = (activity
        .findViewById<View>(android.R.id.content) as FrameLayout).getChildAt(0)
        .also {
            it.viewTreeObserver.addOnGlobalLayoutListener { handleLayout() }
        }

    private val contentParams =
        contentView.layoutParams as FrameLayout.LayoutParams

    private fun handleLayout() {
        resize()
    }

    fun getVisibleHeight(): Int {
        val r = Rect()

        contentView.getWindowVisibleDisplayFrame(r)
        return r.bottom - r.top
    }

    fun resize() {
        val visibleHeight = getVisibleHeight()

        if (visibleHeight != lastVisibleHeight) {
            val screenHeight = contentView.rootView.height
            val keyboardHeight = screenHeight - visibleHeight

            // The keyboard counts as shown when the hidden part is more than a quarter of the root
            // height. For example, a root of 2000 and a visible height of 1200 give 800, which is
            // over 500.
            if (keyboardHeight > screenHeight / 4) {
                // Если клавиатура видна
                if (savedHeight == 0) {
                    // A savedHeight of 0 means nothing is saved yet, so only the first keyboard
                    // pass records the original height.
                    savedHeight = contentParams.height
                }

                contentParams.height = screenHeight - keyboardHeight
            } else {
                // Если клавиатура скрыта
                if (savedHeight != 0) {
                    contentParams.height = savedHeight
                    savedHeight = 0
                }
            }

            contentView.requestLayout()

            lastVisibleHeight = visibleHeight
        }
    }

    companion object {
        fun resize(activity: Activity) {
            // The instance is not stored; only the listener added while it is built keeps it
            // working.
            ContentResizer(activity)
        }
    }

}
