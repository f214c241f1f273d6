/*
 * Animates a score in ScoreView and a whole-number label, interpolating from the previous to the
 * new target on each animator update.
 */
package tv.solrozo.modules.solrozo.create.mv.view

import android.widget.TextView
import tv.solrozo.libraries.ui.view.ButtonAnimator

internal class ScoreAnimation(
    val scoreView: ScoreView,
    val scoreTextView: TextView,
) : ButtonAnimator(500, null) {

    /**
     * -1.0 means no score yet; updateScore coerces it to 0, so the first animation starts from 0.
     */
    var previousScore: Double = -1.0
        private set

    var currentScore: Double = -1.0
        private set

    init {
        setUpdateListener { animation, factor ->
            val score = previousScore + (currentScore - previousScore) * factor
            updateScore(score)
        }
    }

    fun updateScore(score: Double) {
        val s = score.coerceAtLeast(0.0)
        scoreView.score = s
        scoreTextView.text = "%.0f".format(s)
    }

    fun animateToScore(score: Double) {
        // An unchanged target leaves a running animation alone.
        if (score == currentScore) {
            return
        }

        updateScore(currentScore)
        previousScore = currentScore

        currentScore = score

        progress = 0F
        start(null)
    }
}
