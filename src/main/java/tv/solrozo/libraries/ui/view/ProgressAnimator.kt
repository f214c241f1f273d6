package tv.solrozo.libraries.ui.view

import android.animation.ValueAnimator

/**
 * Moves a ProgressLoadingView's progress smoothly to a target; snapTo sets it at once.
 */
class ProgressAnimator(private val view: ProgressLoadingView, private val duration: Long = 300L) {
    private var animator: ValueAnimator? = null

    fun animateTo(target: Double) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(view.progress.toFloat(), target.toFloat()).apply {
            duration = this@ProgressAnimator.duration
            addUpdateListener { view.progress = (it.animatedValue as Float).toDouble() }
            start()
        }
    }

    fun snapTo(value: Double) {
        animator?.cancel()
        animator = null
        view.progress = value
    }
}
