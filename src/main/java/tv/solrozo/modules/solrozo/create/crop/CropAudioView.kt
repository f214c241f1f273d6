package tv.solrozo.modules.solrozo.create.crop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * 截取音乐片段：横条表示整首歌，拖动左柄改开始（onCropAudioZoom），拖动右柄改结束（onCropAudioSeek），
 * 片段长度保持在 minCropSeconds~maxCropSeconds
 */
class CropAudioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val density = resources.displayMetrics.density
    private val handleWidth = 12 * density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(64, 255, 255, 255) }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(128, 255, 60, 80) }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    var duration = 0.0
    var minCropSeconds = 0.0
    var maxCropSeconds = Double.MAX_VALUE
    var cropAudioListener: CropAudioListener? = null

    var cropStart = 0.0
        private set
    var cropEnd = 0.0
        private set

    // 0 none, 1 start handle, 2 end handle
    private var dragging = 0

    fun setCropRange(start: Double, end: Double) {
        cropStart = start
        cropEnd = end
        invalidate()
    }

    private val trackWidth: Float
        get() = width - 2 * handleWidth

    private fun secondsToX(seconds: Double): Float =
        if (duration <= 0) handleWidth else handleWidth + (seconds / duration * trackWidth).toFloat()

    private fun xToSeconds(x: Float): Double =
        if (trackWidth <= 0) 0.0 else ((x - handleWidth) / trackWidth * duration).coerceIn(0.0, duration)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val startX = secondsToX(cropStart)
        val endX = secondsToX(cropEnd)
        canvas.drawRect(handleWidth, 0f, width - handleWidth, height.toFloat(), trackPaint)
        canvas.drawRect(startX, 0f, endX, height.toFloat(), rangePaint)
        canvas.drawRect(startX - handleWidth, 0f, startX, height.toFloat(), handlePaint)
        canvas.drawRect(endX, 0f, endX + handleWidth, height.toFloat(), handlePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val toStart = abs(event.x - (secondsToX(cropStart) - handleWidth / 2))
                val toEnd = abs(event.x - (secondsToX(cropEnd) + handleWidth / 2))
                dragging = when {
                    toStart <= 2 * handleWidth && toStart <= toEnd -> 1
                    toEnd <= 2 * handleWidth -> 2
                    else -> 0
                }
                return dragging != 0
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging == 1) {
                    val seconds = xToSeconds(event.x + handleWidth / 2)
                        .coerceIn((cropEnd - maxCropSeconds).coerceAtLeast(0.0), (cropEnd - minCropSeconds).coerceAtLeast(0.0))
                    cropStart = seconds
                    invalidate()
                    cropAudioListener?.onCropAudioZoom(this, seconds)
                } else if (dragging == 2) {
                    val seconds = xToSeconds(event.x - handleWidth / 2)
                        .coerceIn((cropStart + minCropSeconds).coerceAtMost(duration), (cropStart + maxCropSeconds).coerceAtMost(duration))
                    cropEnd = seconds
                    invalidate()
                    cropAudioListener?.onCropAudioSeek(this, seconds)
                }
                return dragging != 0
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val wasDragging = dragging != 0
                dragging = 0
                return wasDragging
            }
        }
        return super.onTouchEvent(event)
    }
}
