/*
 * Horizontal seek strip that shows progress as the width of an inner bar relative to this view's
 * width, and lets the user drag that width. A touch listener on the whole view handles down, move,
 * up and cancel, resizes the inner bar through its layout params, and passes the final fraction to
 * onSeekListener on release. During a drag the bar turns white, the indicator shows, and outside
 * setProgress calls are ignored.
 */
package tv.solrozo.components.ui.video.player

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.roundToInt
import tv.solrozo.components.R

@SuppressLint("ClickableViewAccessibility")
class ProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var dragging: Boolean = false
    private val progressBar: View
    private val progressIndicator: View
    var onSeekListener : ((View, Double) -> Unit)? = null

    private fun setProgressWidth(progress: Double) {
        val layoutParams = progressBar.layoutParams as LayoutParams
        // Fraction times this view's width, rounded and floored at 1 px: on a 400 px view, 0.25
        // gives 100 and 0 gives 1.
        layoutParams.width = (width * progress).roundToInt().coerceAtLeast(1)
        progressBar.layoutParams = layoutParams
    }

    private var dragStartX = 0f
    /**
     * Inner bar width at ACTION_DOWN; moves are measured from it and cancel restores it.
     */
    private var dragStartWidth = 0

    private fun setDragging(dragging: Boolean){
        this.dragging = dragging
        if (dragging) {
            progressBar.setBackgroundColor(0xFFFFFFFF.toInt())
            progressIndicator.visibility = View.VISIBLE
        } else {
            progressBar.setBackgroundColor(0xFF666666.toInt())
            progressIndicator.visibility = View.INVISIBLE
        }
    }

    fun toFraction(position: Int):Double{
        return position.toDouble() / width
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.components_ui_video_player_progress_bar, this, true)
        progressBar = findViewById<View>(R.id.progress_bar_bar)!!
        progressIndicator = findViewById<View>(R.id.progress_bar_indicator)!!

        setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 按下时记录起始位置和进度条宽度
                    dragStartX = event.x
                    dragStartWidth = progressBar.width
                    // 开始拖动
                    setDragging(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    // Start width 100, drag from x=150 to x=250 on a 400 px view: 200/400 = 0.5.
                    // The fraction is capped at 1.0, and dragging past the left edge ends at the 1
                    // px minimum.
                    val diff = (event.x - dragStartX).roundToInt()
                    val fraction = toFraction(dragStartWidth + diff).coerceAtMost(1.0)
                    // 拖动时实时更新位置和width
                    setProgressWidth(fraction)
                }
                MotionEvent.ACTION_UP -> {
                    val fraction = toFraction(progressBar.width)
                    // 拖动结束，更新位置和最后的进度
                    setProgressWidth(fraction)
                    // 拖动结束
                    setDragging(false)
                    onSeekListener?.invoke(this, fraction)
                }
                MotionEvent.ACTION_CANCEL -> {
                    // 拖动取消，恢复进度
                    setProgressWidth(toFraction(dragStartWidth))
                    // 拖动结束
                    setDragging(false)
                }
            }
            // Returning true consumes every touch so that the following move and up events keep
            // arriving.
            true
        }
    }

    fun getProgressBar(): View {
        return progressBar
    }

    fun getProgressIndicator(): View {
        return progressIndicator
    }

    fun getProgress():Double{
        // Progress is derived from the bar width, not stored separately.
        return toFraction(progressBar.width)
    }

    fun setProgress(progress:Double) {
        if (!dragging) {
            setProgressWidth(progress)
        }
    }

}
