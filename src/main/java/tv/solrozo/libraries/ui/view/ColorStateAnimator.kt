package tv.solrozo.libraries.ui.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

/**
 * The animator for one state of a button: it moves the title color and the color of the
 * GradientDrawable background to the state's colors.
 */
class ColorStateAnimator(
    private val view: TextView,
    private val titleColor: Int,
    private val backgroundColor: Int,
    private val duration: Long = 100L,
) {
    fun create(): Animator {
        val title = ValueAnimator.ofObject(ArgbEvaluator(), view.currentTextColor, titleColor).apply {
            addUpdateListener { view.setTextColor(it.animatedValue as Int) }
        }
        val background = view.background as? GradientDrawable
        val from = background?.color?.defaultColor ?: backgroundColor
        val back = ValueAnimator.ofObject(ArgbEvaluator(), from, backgroundColor).apply {
            addUpdateListener { background?.setColor(it.animatedValue as Int) }
        }
        return AnimatorSet().apply {
            playTogether(title, back)
            duration = this@ColorStateAnimator.duration
        }
    }
}
