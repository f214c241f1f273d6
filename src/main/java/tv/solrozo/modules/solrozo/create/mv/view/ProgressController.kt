/*
 * Animates the progress bar and its percent label toward a target: animateToPercent fixes the
 * start and end values and restarts the animator, and each update interpolates between them and
 * redraws through updatePercent.
 */
package tv.solrozo.modules.solrozo.create.mv.view

import kotlin.math.roundToInt
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import tv.solrozo.libraries.ui.view.ButtonAnimator
import tv.solrozo.libraries.utils.DisplayUtils

internal class ProgressController(
    val progressBar: View,
    val progressTextView: TextView,
) : ButtonAnimator(1000, null) {

    @Suppress("MemberVisibilityCanBePrivate")
    var previousPercent: Int = 0
        private set
    var currentPercent: Int = 0
        private set

    init {
        // Linear interpolation: from 40 to 60 at factor 0.5 gives 50, rounded to the nearest whole
        // percent.
        setUpdateListener { animation, factor ->
            val percent = (previousPercent + (currentPercent - previousPercent) * factor.toFloat()).roundToInt()
            updatePercent(percent)
        }
    }

    fun updatePercent(percent: Int): Unit = percent.let {
        // never show a finished bar while still animating
        val clamp = if (it >= 99) 99 else it
        progressTextView.text = "%d%%".format(clamp)

        val params = (progressBar.layoutParams as ConstraintLayout.LayoutParams)
        // Width is 2 dp per percent, so the cap keeps it at most 198 dp; 100 shows as 99%.
        params.width = DisplayUtils.dpToPx(progressBar.context, clamp * 2F)
        progressBar.layoutParams = params
    }

    fun animateToPercent(percent: Int) {
        // Snaps to the last target first, so a call made mid-animation restarts from that target,
        // not from the value on screen.
        updatePercent(currentPercent)
        previousPercent = currentPercent

        currentPercent = percent

        progress = 0F
        start(null)
    }
}
