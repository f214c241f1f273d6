package tv.solrozo.modules.solrozo.create.editlyrics

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * 歌词时间轴：每句歌词按开始时间排在竖直的时间轴上，中线是当前播放时间。
 * 上下滑动改变当前时间（onPlayProgress）；拖动一句左侧的手柄改它的开始时间，相邻两句至少相隔 2 秒
 * （onDragTooClose）；点一句歌词回调 onLyricClick。
 */
class EditLyricsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val density = resources.displayMetrics.density
    private val pixelsPerSecond = 40 * density
    private val minGapSeconds = 2.0
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 15 * density
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(160, 255, 255, 255) }
    private val centerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(255, 60, 80)
        strokeWidth = density
    }

    private var listener: LyricsEditListener? = null
    private var lyrics: List<LyricModel> = emptyList()
    private var durationSeconds = 0.0
    private var currentTime = 0.0

    private var downX = 0f
    private var downY = 0f
    private var lastY = 0f
    private var moved = false
    private var draggingIndex = -1

    fun setEditLyricsListener(listener: LyricsEditListener?) {
        this.listener = listener
    }

    /**
     * Duration in milliseconds.
     */
    fun setDuration(duration: Int) {
        durationSeconds = duration / 1000.0
        invalidate()
    }

    fun setCurrentTime(seconds: Double) {
        currentTime = seconds
        invalidate()
    }

    fun setLyricsList(list: List<LyricModel>) {
        lyrics = list
        invalidate()
    }

    private fun timeToY(seconds: Double): Float = (height / 2f + (seconds - currentTime) * pixelsPerSecond).toFloat()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val handleSize = 16 * density
        val lineHeight = textPaint.textSize * 1.6f
        lyrics.forEach { lyric ->
            val y = timeToY(lyric.startTime)
            if (y < -lineHeight || y > height + lineHeight) {
                lyric.moveRectF?.setEmpty()
                lyric.editRectF?.setEmpty()
                return@forEach
            }
            val move = lyric.moveRectF ?: RectF().also { lyric.moveRectF = it }
            move.set(0f, y - handleSize / 2, handleSize, y + handleSize / 2)
            val edit = lyric.editRectF ?: RectF().also { lyric.editRectF = it }
            edit.set(handleSize * 1.5f, y - lineHeight / 2, width.toFloat(), y + lineHeight / 2)
            canvas.drawRoundRect(move, handleSize / 4, handleSize / 4, handlePaint)
            canvas.drawText(lyric.text, edit.left, y + textPaint.textSize / 3, textPaint)
        }
        canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, centerPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastY = event.y
                moved = false
                draggingIndex = lyrics.indexOfFirst { it.moveRectF?.contains(event.x, event.y) == true }
                if (draggingIndex >= 0) {
                    listener?.onDragStart()
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!moved && abs(event.y - downY) < touchSlop) return true
                moved = true
                val deltaSeconds = ((event.y - lastY) / pixelsPerSecond).toDouble()
                lastY = event.y
                if (draggingIndex >= 0) {
                    moveLine(draggingIndex, deltaSeconds)
                } else {
                    // Scrolling the timeline moves the time under the centre line the other way.
                    currentTime = (currentTime - deltaSeconds).coerceIn(0.0, durationSeconds)
                    invalidate()
                    listener?.onPlayProgress(currentTime)
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                if (!moved) {
                    val index = lyrics.indexOfFirst { it.editRectF?.contains(event.x, event.y) == true }
                    if (index >= 0) {
                        listener?.onLyricClick(index, event.x, event.y)
                    }
                }
                draggingIndex = -1
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                draggingIndex = -1
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * The first line stays at 0; others stay at least minGapSeconds from their neighbours.
     */
    private fun moveLine(index: Int, deltaSeconds: Double) {
        if (index == 0) return
        val lyric = lyrics[index]
        val lower = lyrics[index - 1].startTime + minGapSeconds
        val upper = lyrics.getOrNull(index + 1)?.startTime?.minus(minGapSeconds) ?: durationSeconds
        val target = lyric.startTime + deltaSeconds
        val clamped = target.coerceIn(lower, upper.coerceAtLeast(lower))
        if (clamped != target) {
            listener?.onDragTooClose()
        }
        lyric.startTime = clamped
        invalidate()
    }
}
