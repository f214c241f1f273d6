package tv.solrozo.modules.solrozo.create.mv.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

/**
 * 字号档位：一条横线上 5 个档位，点或拖动选择
 */
class SizeStepView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface SizeStepListener {
        fun onStepChanged(stepView: SizeStepView, step: Int)
    }

    private val stepCount = 5
    private val density = resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(128, 255, 255, 255)
        strokeWidth = density
    }
    private val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var listener: SizeStepListener? = null

    var cursor = 0
        private set

    fun setOnSizeStepChangeListener(listener: SizeStepListener?) {
        this.listener = listener
    }

    fun setCursor(step: Int) {
        cursor = step.coerceIn(0, stepCount - 1)
        invalidate()
    }

    private fun stepX(step: Int): Float {
        val padding = height / 2f
        return padding + (width - 2 * padding) * step / (stepCount - 1)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = height / 2f
        canvas.drawLine(stepX(0), cy, stepX(stepCount - 1), cy, linePaint)
        for (step in 0 until stepCount) {
            canvas.drawCircle(stepX(step), cy, 3 * density, linePaint)
        }
        canvas.drawCircle(stepX(cursor), cy, height / 3f, cursorPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val padding = height / 2f
                val fraction = ((event.x - padding) / (width - 2 * padding)).coerceIn(0f, 1f)
                val step = (fraction * (stepCount - 1)).roundToInt()
                if (step != cursor) {
                    setCursor(step)
                    listener?.onStepChanged(this, step)
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
