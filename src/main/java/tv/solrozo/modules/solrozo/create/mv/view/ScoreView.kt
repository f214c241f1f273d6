package tv.solrozo.modules.solrozo.create.mv.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 评分圆环：score 为 0~100，按比例画出圆弧
 */
class ScoreView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val strokeWidth = resources.displayMetrics.density * 3
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@ScoreView.strokeWidth
        color = Color.argb(64, 255, 255, 255)
    }
    private val scorePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@ScoreView.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.rgb(255, 60, 80)
    }
    private val oval = RectF()

    var score: Double = 0.0
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = strokeWidth / 2
        oval.set(half, half, width - half, height - half)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        val sweep = (score.coerceIn(0.0, 100.0) / 100.0 * 360).toFloat()
        canvas.drawArc(oval, -90f, sweep, false, scorePaint)
    }
}
