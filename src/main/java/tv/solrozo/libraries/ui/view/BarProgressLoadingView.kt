/*
 * Shows a horizontal progress bar with a percentage label and a title label on top of
 * ProgressLoadingView. Setting progress clamps the value, sizes the bar view's width as a fraction
 * of the background view's current width, and rewrites the label. The text property reads and
 * writes the title label. The constructor must inflate the layout before looking up the views, and
 * it resets progress only after that, because the progress setter touches each of those views.
 */
package tv.solrozo.libraries.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import tv.solrozo.libraries.R
import kotlin.math.roundToInt

class BarProgressLoadingView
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

    /** Progress bar view */
    val progressBar: Container

    /** Progress background view */
    val progressBackground: Container

    /** Progress label */
    val progressTextView: TextView

    /** Progress title label */
    val progressTitleTextView: TextView

    // Sets progress to zero through the setter, which hides the bar, then passes the same value to
    // the animator's snapTo.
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
            progressValue = i.coerceIn(0.0, 1.0)
            progressBar.visibility = if (progressValue == 0.0) View.INVISIBLE else View.VISIBLE
            val layoutParams = (progressBar.layoutParams as ConstraintLayout.LayoutParams)
            // Example: 0.4 on a 250 px background gives a 100 px bar and the label 40%; a value of
            // 0 gives width 0 and INVISIBLE.
            layoutParams.width = (progressValue * progressBackground.width).roundToInt()
            progressBar.layoutParams = layoutParams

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

    init {
        LayoutInflater.from(context).inflate(R.layout.libraries_ui_bar_progress_loading_view, this, true)
        applyDimBackground()
        progressBar = findViewById(R.id.progress_bar)
        progressBackground = findViewById(R.id.progress_background)
        progressTextView = findViewById(R.id.progress_text_view)
        progressTitleTextView = findViewById(R.id.progress_title_text_view)
        resetProgress()
    }
}
