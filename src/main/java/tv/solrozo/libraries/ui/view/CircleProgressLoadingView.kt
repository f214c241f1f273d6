/*
 * Shows a CircleProgressView ring with a percentage label and a title label on top of
 * ProgressLoadingView. Progress can be set directly or through setProgressAnimated. That method
 * either hands the target to the ProgressAnimator, or sets the value at once and snaps the
 * animator to it. Hiding resets progress to zero unless the alpha animation is still running.
 */
package tv.solrozo.libraries.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import tv.solrozo.libraries.R

class CircleProgressLoadingView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ProgressLoadingView(context, attrs, defStyleAttr, defStyleRes) {

    /** Progress animator */
    private val progressAnimator: ProgressAnimator = ProgressAnimator(this)

    /** Progress value */
    private var progressValue: Double = 0.0

    /** Circle progress view */
    private val circleProgressView: CircleProgressView

    /** Progress label */
    val progressTextView: TextView

    /** Progress title label */
    val progressTitleTextView: TextView

    override fun hideAnimation() {
        if (!alphaAnimation.isRunning()) {
            resetProgress()
        }
        super.hideAnimation()
    }

    /** Update progress with animation */
    fun setProgressAnimated(progress: Double, animated: Boolean) {
        if (animated) {
            progressAnimator.animateTo(progress)
        } else {
            // The non-animated path snaps the animator to this.progress, which holds the clamped
            // value, so an input of 1.3 snaps it to 1.0.
            this.progress = progress
            progressAnimator.snapTo(this.progress) // Reset previous target
        }
    }

    private fun resetProgress() {
        progress = 0.0
        progressAnimator.snapTo(progress)
    }

    /** Update progress */
    override var progress: Double
        get() {
            return progressValue
        }
        set(i) {
            // Clamps to 0..1 before the ring and label see the value; for example, -0.2 becomes 0,
            // so the ring draws only its track and the label reads 0%.
            progressValue = i.coerceIn(0.0, 1.0)
            circleProgressView.progress = progressValue
            val progressPercentage = "%.0f%%".format(progressValue * 100)
            progressTextView.text = progressPercentage
        }

    override var text: String
        get() {
            return progressTitleTextView.text.toString()
        }
        set(i) {
            progressTitleTextView.text = i
        }

    // Views are looked up after inflating, and resetProgress runs last because the progress setter
    // writes to them. It also replaces the ring's initial -1 with 0, so the track appears.
    init {
        LayoutInflater.from(context).inflate(R.layout.libraries_ui_circle_progress_loading_view, this, true)
        applyDimBackground()
        circleProgressView = findViewById(R.id.circle_progress_view)
        progressTextView = findViewById(R.id.progress_text_view)
        progressTitleTextView = findViewById(R.id.progress_title_text_view)
        resetProgress()
    }
}
