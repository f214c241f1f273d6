/*
 * Draws a filled, anti-aliased triangle that spans the view's bounds and points up or down.
 * onMeasure stores the spec sizes as the triangle's width and height. onDraw rebuilds one shared
 * Path from those sizes on every draw and places the apex by direction. color reads and writes the
 * paint directly.
 */
package tv.solrozo.modules.solrozo.create.mv.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class PreviewGuideLayoutTriangleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    private val path: Path = Path()

    /**
     * Delegates to the paint, so a new value only shows after the next redraw.
     */
    var color: Int
        get() {
            return paint.color
        }
        set(value) {
            paint.color = value
        }
    private var triangleWidth: Int = 0
    private var triangleHeight: Int = 0
    var direction: PreviewGuideLayoutTriangleViewDirection = PreviewGuideLayoutTriangleViewDirection.Top

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The path is reused across draws, so without this reset each draw would add another
        // triangle.
        path.reset()
        when (direction) {
            PreviewGuideLayoutTriangleViewDirection.Top -> {
                path.moveTo(0f, triangleHeight.toFloat())
                path.lineTo(triangleWidth.toFloat(), triangleHeight.toFloat())
                // For example, with 40x20 the base runs from (0,20) to (40,20), the apex is at
                // (20,0), and close() adds the third side.
                path.lineTo(triangleWidth / 2f, 0f)
            }
            PreviewGuideLayoutTriangleViewDirection.Bottom -> {
                path.moveTo(0f, 0f)
                path.lineTo(triangleWidth / 2f, triangleHeight.toFloat())
                path.lineTo(triangleWidth.toFloat(), 0f)
            }
            else -> {

            }
        }
        path.close()
        canvas.drawPath(path, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The spec size is taken whatever the mode, so wrap_content gets the parent's offered
        // maximum.
        triangleWidth = MeasureSpec.getSize(widthMeasureSpec)
        triangleHeight = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(triangleWidth, triangleHeight)
    }

}
