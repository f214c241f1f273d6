package tv.solrozo.libraries.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import tv.solrozo.libraries.R

/**
 * Lays its children out left to right and wraps to a new line when a child does not fit;
 * itemSpacing separates children on a line, lineSpacing the lines. Lines beyond maxLines are not
 * shown.
 */
class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    var itemSpacing: Int
    var lineSpacing: Int
    var maxLines: Int

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout, defStyleAttr, 0)
        itemSpacing = typedArray.getDimensionPixelSize(
            R.styleable.FlowLayout_itemSpacing,
            typedArray.getDimensionPixelSize(R.styleable.FlowLayout_flowItemSpacing, 0)
        )
        lineSpacing = typedArray.getDimensionPixelSize(
            R.styleable.FlowLayout_lineSpacing,
            typedArray.getDimensionPixelSize(R.styleable.FlowLayout_flowLineSpacing, 0)
        )
        maxLines = typedArray.getInt(R.styleable.FlowLayout_android_maxLines, Int.MAX_VALUE)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val available = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var lines = 1
        var height = 0
        var maxWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            val h = child.measuredHeight
            if (lineWidth > 0 && lineWidth + itemSpacing + w > available) {
                if (lines == maxLines) break
                height += lineHeight + lineSpacing
                lines++
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += if (lineWidth > 0) itemSpacing + w else w
            lineHeight = maxOf(lineHeight, h)
            maxWidth = maxOf(maxWidth, lineWidth)
        }
        height += lineHeight + paddingTop + paddingBottom
        val width = if (widthMode == MeasureSpec.EXACTLY) widthSize else minOf(maxWidth + paddingLeft + paddingRight, widthSize.takeIf { widthMode == MeasureSpec.AT_MOST } ?: Int.MAX_VALUE)
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val available = r - l - paddingLeft - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        var lines = 1
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val w = child.measuredWidth
            val h = child.measuredHeight
            if (x > paddingLeft && x - paddingLeft + w > available) {
                lines++
                x = paddingLeft
                y += lineHeight + lineSpacing
                lineHeight = 0
            }
            if (lines > maxLines) {
                child.layout(0, 0, 0, 0)
                continue
            }
            child.layout(x, y, x + w, y + h)
            x += w + itemSpacing
            lineHeight = maxOf(lineHeight, h)
        }
    }
}
