package tv.solrozo.libraries.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import tv.solrozo.libraries.R
import tv.solrozo.libraries.ui.view.ConstraintButton.Companion.HIGHLIGHTED_TYPE_BACKGROUND
import tv.solrozo.libraries.ui.view.ConstraintButton.Companion.HIGHLIGHTED_TYPE_MASK
import tv.solrozo.libraries.ui.view.ConstraintButton.Companion.HIGHLIGHTED_TYPE_NONE
import tv.solrozo.libraries.utils.scaleColor

/**
 * An image button with a normal, highlighted (pressed) and disabled image, a rounded background
 * with an optional border, and the same highlight types as ConstraintButton: fade the alpha,
 * lay a mask color over the image, or switch to the highlighted background color.
 */
class ImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    var highlightedType: Int = HIGHLIGHTED_TYPE_NONE
    var highlightedAlpha: Float = 0.1f
    var maskColor: Int = 0
    var backgroundDrawableColor: Int = Color.TRANSPARENT
    var highlightedBackgroundColor: Int = Color.TRANSPARENT
    var roundCorner: Boolean = false

    private val backgroundDrawable = GradientDrawable()
    private var highlighted = false

    var cornerRadius: Float = 0f
        set(value) {
            field = value
            backgroundDrawable.cornerRadius = value
        }

    var borderWidth: Int = 0
        set(value) {
            field = value
            backgroundDrawable.setStroke(value, borderColor)
        }

    var borderColor: Int = 0
        set(value) {
            field = value
            backgroundDrawable.setStroke(borderWidth, value)
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageButton, defStyleAttr, 0)
        val normal = typedArray.getDrawable(R.styleable.ImageButton_normalImage)
        val highlightedImage = typedArray.getDrawable(R.styleable.ImageButton_highlightedImage)
        val disabled = typedArray.getDrawable(R.styleable.ImageButton_disabledImage)
        if (normal != null) {
            setImageDrawable(StateListDrawable().apply {
                highlightedImage?.let { addState(intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled), it) }
                disabled?.let { addState(intArrayOf(-android.R.attr.state_enabled), it) }
                addState(intArrayOf(), normal)
            })
        }
        highlightedType = typedArray.getInteger(R.styleable.ImageButton_highlightedType, highlightedType)
        highlightedAlpha = typedArray.getFloat(R.styleable.ImageButton_highlightedAlpha, highlightedAlpha)
        maskColor = typedArray.getColor(R.styleable.ImageButton_maskColor, ContextCompat.getColor(context, R.color.ui_button_mask_color))
        backgroundDrawableColor = typedArray.getColor(R.styleable.ImageButton_backgroundColor, backgroundDrawableColor)
        highlightedBackgroundColor = typedArray.getColor(R.styleable.ImageButton_highlightedBackgroundColor, backgroundDrawableColor)
        cornerRadius = typedArray.getDimension(R.styleable.ImageButton_cornerRadius, 0f)
        roundCorner = typedArray.getBoolean(R.styleable.ImageButton_roundCorner, false)
        borderColor = typedArray.getColor(R.styleable.ImageButton_borderColor, 0)
        borderWidth = typedArray.getDimensionPixelSize(R.styleable.ImageButton_borderWidth, 0)
        typedArray.recycle()
        backgroundDrawable.setColor(backgroundDrawableColor)
        background = backgroundDrawable
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A round-corner button takes half its height as the radius.
        if (roundCorner) {
            cornerRadius = height / 2f
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result = super.onTouchEvent(event)
        if (!isEnabled) return result
        when (event.action) {
            MotionEvent.ACTION_DOWN -> setHighlighted(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> setHighlighted(false)
        }
        return result
    }

    private fun setHighlighted(value: Boolean) {
        highlighted = value
        when (highlightedType) {
            HIGHLIGHTED_TYPE_NONE -> alpha = if (value) highlightedAlpha else 1f
            HIGHLIGHTED_TYPE_BACKGROUND -> backgroundDrawable.setColor(if (value) highlightedBackgroundColor else backgroundDrawableColor)
            HIGHLIGHTED_TYPE_MASK -> invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (highlighted && highlightedType == HIGHLIGHTED_TYPE_MASK) {
            canvas.drawColor(maskColor.scaleColor(1.0))
        }
    }
}
