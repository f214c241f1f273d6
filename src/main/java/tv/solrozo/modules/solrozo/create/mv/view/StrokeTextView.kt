package tv.solrozo.modules.solrozo.create.mv.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import tv.solrozo.modules.solrozo.R

/**
 * 带描边的文字，用来预览歌词样式；描边宽度来自 borderWidth 属性
 */
class StrokeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var borderWidth = 0f
    private var borderColor = Color.TRANSPARENT
    private var drawBorder = false
    private var drawLine = false
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView)
        borderWidth = array.getDimension(R.styleable.StrokeTextView_borderWidth, 0f)
        array.recycle()
    }

    fun setBorderColor(color: Int) {
        borderColor = color
        invalidate()
    }

    /**
     * The stroke pass runs only once a screen turns it on.
     */
    fun setDrawBorder(draw: Boolean) {
        drawBorder = draw
        invalidate()
    }

    /**
     * Underlines the view in its text colour; marks the line being edited.
     */
    fun setDrawLine(draw: Boolean) {
        drawLine = draw
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val textLayout = layout
        if (drawBorder && borderWidth > 0 && borderColor != Color.TRANSPARENT && textLayout != null) {
            // The stroke pass draws the same layout under the normal fill pass.
            val textPaint = paint
            val fillColor = textPaint.color
            textPaint.style = Paint.Style.STROKE
            textPaint.strokeWidth = borderWidth
            textPaint.color = borderColor
            canvas.save()
            canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
            textLayout.draw(canvas)
            canvas.restore()
            textPaint.style = Paint.Style.FILL
            textPaint.color = fillColor
        }
        super.onDraw(canvas)
        if (drawLine) {
            linePaint.color = currentTextColor
            val lineHeight = resources.displayMetrics.density * 2
            canvas.drawRect(0f, height - lineHeight, width.toFloat(), height.toFloat(), linePaint)
        }
    }
}
