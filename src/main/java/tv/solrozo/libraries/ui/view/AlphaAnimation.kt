package tv.solrozo.libraries.ui.view

import android.view.View

/**
 * Fades a view in (show) or out (hide, ending GONE).
 */
class AlphaAnimation(private val view: View, private val duration: Long = 200L) {

    private var running = false

    fun isRunning(): Boolean = running

    fun show() {
        view.animate().cancel()
        if (view.visibility != View.VISIBLE) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
        }
        running = true
        view.animate().alpha(1f).setDuration(duration).withEndAction { running = false }.start()
    }

    fun hide() {
        view.animate().cancel()
        running = true
        view.animate().alpha(0f).setDuration(duration).withEndAction {
            running = false
            view.visibility = View.GONE
        }.start()
    }
}
