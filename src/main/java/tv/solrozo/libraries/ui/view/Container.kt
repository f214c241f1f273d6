/*
 * Lays out children as a ConstraintLayout with an optional border, rounded clipping and a color
 * fill. One GradientDrawable is installed as the foreground so it draws above the children and
 * holds the border stroke. Its corner radius is the outer radius minus the border width, so the
 * stroke's inner edge follows the clip. The border and corner setters keep that drawable and the
 * outline provider in step, and the constructor applies the styled attributes through those same
 * setters.
 */
package tv.solrozo.libraries.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.math.abs

import tv.solrozo.libraries.R

class Container @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var borderWidth: Int = 0
        set(value) {
            field = value

            backgroundDrawable.setStroke(value, borderColor)
            // Changing the width also recomputes the inset radius: cornerRadius 12 with
            // borderWidth 2 gives 10, and the result never drops below 0.
            backgroundDrawable.cornerRadius = (cornerRadius - value).coerceAtLeast(0F)
        }

    var borderColor: Int = Color.TRANSPARENT
        set(value) {
            field = value

            backgroundDrawable.setStroke(borderWidth, value)
        }

    var cornerRadius: Float = 0F
        set(value) {
            field = value

            backgroundDrawable.cornerRadius = (value - borderWidth).coerceAtLeast(0F)

            updateOutline()
        }

    var roundCorner: Boolean = false
        set(value) {
            field = value

            updateOutline()
        }

    /**
     * Declared before the init block, and Kotlin runs initializers in declaration order, so the
     * setters the constructor calls already find this drawable.
     */
    private val backgroundDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(Color.TRANSPARENT)
    }

    /**
     * Zero means no fill, and onDraw then skips it.
     */
    var foregroundColor: Int = 0

    init {
        // the drawable draws the border above the children
        super.setForeground(backgroundDrawable)

        // default to always draw (dispatchDraw)
        setWillNotDraw(false)

        @SuppressLint("CustomViewStyleable")
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Container, 0, 0)

        if (typedArray.hasValue(R.styleable.Container_borderWidth)) {
            borderWidth = Math.round(typedArray.getDimension(R.styleable.Container_borderWidth, 0F))
        }
        if (typedArray.hasValue(R.styleable.Container_borderColor)) {
            borderColor = typedArray.getColor(R.styleable.Container_borderColor, 0)
        }
        if (typedArray.hasValue(R.styleable.Container_cornerRadius)) {
            cornerRadius = typedArray.getDimension(R.styleable.Container_cornerRadius, 0F)
        }
        if (typedArray.hasValue(R.styleable.Container_backgroundColor)) {
            setBackgroundColor(typedArray.getColor(R.styleable.Container_backgroundColor, 0))
        }
        foregroundColor = typedArray.getColor(R.styleable.Container_foregroundColor, 0)
        // Read last and always assigned, so updateOutline runs once even when no corner attribute
        // is set.
        roundCorner = typedArray.getBoolean(R.styleable.Container_roundCorner, false)

        typedArray.recycle()
    }

    private fun updateOutline() {
        if (roundCorner || cornerRadius > 0) {
            clipToOutline = true

            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    if (roundCorner) {
                        // For a pill, the clip uses half the height while the stroke gets half the
                        // height minus the border: height 40 with borderWidth 2 gives an outline
                        // radius of 20 and a drawable radius of 18.
                        val cornerRadius = (view.height / 2F - borderWidth).coerceAtLeast(0F)

                        if (abs(backgroundDrawable.cornerRadius - cornerRadius) > 0.1) {
                            backgroundDrawable.cornerRadius = cornerRadius
                        }

                        outline.setRoundRect(0, 0, view.width, view.height, view.height / 2F)
                    } else {
                        outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
                    }
                }
            }
        } else {
            clipToOutline = false
        }
    }

    /**
     * onDraw runs before the children are drawn, so this color sits above the background but
     * beneath the children and the border foreground.
     */
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (foregroundColor != 0) {
            canvas.drawColor(foregroundColor)
        }
    }

    override fun setBackgroundColor(color: Int) {
        // The constructor never installs a GradientDrawable as background, so the in-place recolor
        // applies only when the XML supplied one.
        background.let {
            // View.setBackgroundColor: Use the provided background color as the background drawable
            // to be drawn on the canvas later -- this will override the previous background drawable.
            if (it is GradientDrawable) {
                it.setColor(color)
            } else {
                super.setBackgroundColor(color)
            }
        }
    }
}
