/*
 * Draws a ring made of a full track circle plus an arc whose sweep is progress times 360 degrees,
 * starting at the top and running clockwise. Both paints and the arc rectangle are created once in
 * init and reused by onDraw, which recomputes the geometry from the current size. A negative
 * progress, such as the initial -1, draws nothing.
 */
package tv.solrozo.libraries.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import tv.solrozo.libraries.utils.DisplayUtils
import kotlin.math.min

/**
 * Circle progress view, non-animated
 */
class CircleProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /** Stroke width */
    private val strokeWidth: Float

    /** Progress color */
    private val progressColor: Int

    /** Track color */
    private val trackColor: Int

    /** Track paint */
    private val trackPaint: Paint

    /** Progress paint */
    private val progressPaint: Paint

    /** Arc bounds */
    private val arcBounds: RectF

    /** Progress 0..1, 0..360  */
    var progress: Double = -1.0
        set(value) {
            // The value is not clamped here; each assignment only invalidates the view, and the
            // next onDraw uses the new value.
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (progress < 0) {
            return
        }
        // The track radius is the smaller half-dimension minus the stroke width; for example, 100
        // x 80 px with an 8 px stroke gives 40 - 8 = 32.
        canvas.drawCircle(width / 2f, height / 2f, min(width / 2f, height / 2f) - strokeWidth, trackPaint)
        arcBounds.top = strokeWidth
        arcBounds.left = strokeWidth
        arcBounds.right = width - strokeWidth
        arcBounds.bottom = height - strokeWidth
        // Example: 0.25 gives a 90 degree sweep, from -90 (the top) to the right side.
        val angle = progress.toFloat() * 360f
        canvas.drawArc(arcBounds, -90f, angle, false, progressPaint)
    }

    init {
        strokeWidth = DisplayUtils.dpToPx(context, 4.0f).toFloat()
        progressColor = 0xFFFF5543.toInt()
        trackColor = 0xFFC4C4C4.toInt()

        trackPaint = Paint()
        trackPaint.isAntiAlias = true
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeWidth = strokeWidth
        trackPaint.strokeCap = Paint.Cap.ROUND
        trackPaint.color = trackColor

        progressPaint = Paint()
        progressPaint.isAntiAlias = true
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.color = progressColor

        arcBounds = RectF()
    }
}
