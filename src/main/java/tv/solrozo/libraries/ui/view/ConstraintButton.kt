/*
 * Turns a ConstraintLayout into a pressable button with a border, rounded clipping and an animated
 * press highlight. The constructor swaps the view's background for a GradientDrawable that keeps
 * the original color. It installs a second GradientDrawable as the foreground to carry the border
 * stroke and corner radius, then applies the styled attributes. Touch events start fade-in or
 * fade-out animators that move one shared fraction between 0 and 1. Each animation step feeds that
 * fraction into the alpha, the background color or a mask drawn in dispatchDraw, depending on
 * highlightedType, and each new animator cancels the previous one so only one runs at a time.
 */
package tv.solrozo.libraries.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.roundToLong

import tv.solrozo.libraries.R

import tv.solrozo.libraries.utils.blendColors
import tv.solrozo.libraries.utils.scaleColor

open class ConstraintButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.constraintButtonStyle,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Installed as the view background in the constructor; setBackgroundColor recolors it in
     * place, so highlight blends never swap it out.
     */
    private val backgroundDrawable: GradientDrawable
    /**
     * Stays transparent inside, so as the foreground it draws only the border stroke above the
     * children, using cornerRadius for its corners.
     */
    private val foregroundDrawable: GradientDrawable
    /**
     * The running highlight animator, or null; both fades cancel it before starting so two
     * animators never write highlightedAnimationFraction at once.
     */
    private var animator: ValueAnimator? = null

    /**
     * Specifies a highlighted type for button's user interaction.
     * - [HIGHLIGHTED_TYPE_NONE]: fades the alpha towards [highlightedAlpha];
     * - [HIGHLIGHTED_TYPE_MASK]: blends a color mask on the whole view tree;
     * - [HIGHLIGHTED_TYPE_BACKGROUND]: blends background color.
     */
    var highlightedType: Int = HIGHLIGHTED_TYPE_NONE

    /** The alpha of to-be-highlighted button. */
    var highlightedAlpha: Float = 0.1f

    /** The background color of to-be-highlighted button. */
    var backgroundDrawableColor: Int = Color.WHITE
    /**
     * Used only with HIGHLIGHTED_TYPE_BACKGROUND; when the attribute is absent the constructor
     * derives it from the resting color via scaleColor(0.9).
     */
    var highlightedBackgroundColor: Int = 0

    /** The mask color of to-be-highlighted button. */
    var maskColor: Int = 0

    /** In milliseconds. */
    var animationDuration: Int = 300

    private val normalAlpha: Float = 1F
    /**
     * Highlight progress, 0 at rest and 1 fully pressed; -1 marks a value not yet set or a
     * non-Float animator value, and the getter reports any negative value as 0 so readers always
     * see 0 to 1.
     */
    private var highlightedAnimationFraction = -1F
        get() = if (field < 0F) 0F else field

    /**
     * When true, onLayout keeps cornerRadius at half the height, and the outline uses half the
     * height, giving pill-shaped ends.
     */
    var roundCorner: Boolean = false
        set(value) {
            field = value
            updateOutline()
        }

    var borderWidth: Int = 0
        set(value) {
            field = value

            // The stroke is reapplied with the current borderColor, so setting width and color in
            // either order leaves both applied.
            foregroundDrawable.setStroke(value, borderColor)
        }

    var borderColor: Int = 0
        set(value) {
            field = value

            foregroundDrawable.setStroke(borderWidth, value)
        }

    var cornerRadius: Float = 0F
        set(value) {
            field = value

            // Only the border drawable takes this radius; the background's corners are rounded by
            // the outline clip that updateOutline sets up.
            foregroundDrawable.cornerRadius = value

            updateOutline()
        }

    init {
        // Read before the background is replaced, so a plain color background survives as the new
        // fill; any other drawable type is dropped and the fill starts transparent.
        val initialBackgroundColor = (background as? ColorDrawable)?.color ?: Color.TRANSPARENT
        backgroundDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(initialBackgroundColor)
        }.also { drawable ->
            @Suppress("DEPRECATION")
            background = drawable
        }
        foregroundDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.TRANSPARENT)
        }.also { drawable ->
            @Suppress("DEPRECATION")
            super.setForeground(drawable)
        }

        // default to always draw (dispatchDraw)
        setWillNotDraw(false)
        // Clickable and focusable by default so presses reach onTouchEvent; setEnabled keeps both
        // in step with the enabled state.
        isClickable = true
        isFocusable = true

        // Values resolve from the XML attributes first, then from the style named by defStyleAttr,
        // which defaults to the constraintButtonStyle theme attribute.
        @SuppressLint("CustomViewStyleable")
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ConstraintButton, defStyleAttr, 0)

        // The hasValue checks keep unset attributes from running the setters, so defaults leave
        // the drawables and outline untouched.
        if (typedArray.hasValue(R.styleable.ConstraintButton_borderWidth)) {
            borderWidth = typedArray.getDimension(R.styleable.ConstraintButton_borderWidth, borderWidth.toFloat()).roundToInt()
        }
        if (typedArray.hasValue(R.styleable.ConstraintButton_borderColor)) {
            borderColor = typedArray.getColor(R.styleable.ConstraintButton_borderColor, borderColor)
        }
        if (typedArray.hasValue(R.styleable.ConstraintButton_cornerRadius)) {
            cornerRadius = typedArray.getDimension(R.styleable.ConstraintButton_cornerRadius, cornerRadius)
        }
        if (typedArray.hasValue(R.styleable.ConstraintButton_roundCorner)) {
            roundCorner = typedArray.getBoolean(R.styleable.ConstraintButton_roundCorner, roundCorner)
        }

        highlightedType = typedArray.getInteger(R.styleable.ConstraintButton_highlightedType, highlightedType)
        highlightedAlpha = typedArray.getFloat(R.styleable.ConstraintButton_highlightedAlpha, highlightedAlpha)
        maskColor = typedArray.getColor(R.styleable.ConstraintButton_maskColor, ContextCompat.getColor(context, R.color.ui_button_mask_color))
        animationDuration = typedArray.getInteger(R.styleable.ConstraintButton_animationDuration, animationDuration)
        // Background colors are resolved only for the background highlight; for the other types
        // both color fields keep their defaults.
        if (highlightedType == HIGHLIGHTED_TYPE_BACKGROUND) {
            if (typedArray.hasValue(R.styleable.ConstraintButton_backgroundColor)) {
                backgroundDrawableColor = typedArray.getColor(R.styleable.ConstraintButton_backgroundColor, backgroundDrawableColor)
                // Goes through the override below, so it recolors the GradientDrawable installed
                // above instead of replacing it.
                setBackgroundColor(backgroundDrawableColor)
            } else {
                backgroundDrawableColor = initialBackgroundColor
            }
            if (typedArray.hasValue(R.styleable.ConstraintButton_highlightedBackgroundColor)) {
                highlightedBackgroundColor = typedArray.getColor(R.styleable.ConstraintButton_highlightedBackgroundColor, highlightedBackgroundColor)
            } else {
                highlightedBackgroundColor = backgroundDrawableColor.scaleColor(0.9)
            }
        }

        typedArray.recycle()
    }

    /**
     * Animates the fraction from its current value back to 0, for a time scaled by how far the
     * highlight had got. With animationDuration 300 and a fraction of 0.4 the fade-out lasts 120
     * ms. The callback runs on every step and once more after an uninterrupted end.
     */
    private fun animateFadeOut(onEnd: ((Float) -> Unit)?) {
        animator?.cancel()
        animator = null

        val initial = highlightedAnimationFraction

        ValueAnimator.ofFloat(initial, 0F)
            .also {
                it.duration = (animationDuration * initial).roundToLong()

                it.addListener(object : AnimatorListenerAdapter() {
                    // Android calls onAnimationEnd after onAnimationCancel, so this flag keeps a
                    // fade-out interrupted by a new press from forcing the fraction to 0 under the
                    // fade-in that replaced it.
                    var cancelled = false

                    override fun onAnimationCancel(animation: Animator) {
                        cancelled = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (!cancelled) {
                            // Pins the exact resting value before the final callback, whatever the
                            // last update delivered.
                            highlightedAnimationFraction = 0F
                            onEnd?.invoke(highlightedAnimationFraction)
                        }
                    }

                    override fun onAnimationStart(animation: Animator) {
                        cancelled = false
                    }
                })

                it.addUpdateListener { animation ->
                    highlightedAnimationFraction = (animation.animatedValue as? Float) ?: -1F

                    onEnd?.invoke(highlightedAnimationFraction)
                }

                it.start()
            }
            .also {
                animator = it
            }
    }

    /**
     * Animates the fraction toward 1 for the remaining share of the duration: from 0.4 with
     * duration 300 it runs 180 ms. With no end listener, the fraction stays at the last animated
     * value until a fade-out starts.
     */
    private fun animateFadeIn(onAnimationUpdate: ((Float) -> Unit)?) {
        animator?.cancel()
        animator = null

        val initial = highlightedAnimationFraction

        ValueAnimator.ofFloat(initial, 1F)
            .also {
                it.duration = (animationDuration * (1 - initial)).roundToLong()

                it.addUpdateListener { animation ->
                    highlightedAnimationFraction = (animation.animatedValue as? Float) ?: -1F

                    onAnimationUpdate?.invoke(highlightedAnimationFraction)
                }

                it.start()
            }
            .also {
                animator = it
            }
    }

    public override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // Drawn after super so the mask covers both the background and the children; skipped at
        // fraction 0, so a resting button draws nothing extra, and the color is passed through
        // scaleColor with the fraction.
        if (highlightedType == HIGHLIGHTED_TYPE_MASK && highlightedAnimationFraction > 0) {
            canvas.drawColor(maskColor.scaleColor(highlightedAnimationFraction.toDouble()))
        }
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // keeps the corner radius at half of the height
        if (roundCorner) {
            // Integer division rounds down, so a height of 45 px gives 22; assigning cornerRadius
            // reruns updateOutline on every layout.
            cornerRadius = ((bottom - top) / 2).toFloat()
        }
    }

    override fun setBackgroundColor(color: Int) {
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

    /**
     * Clipping is on when roundCorner is set or cornerRadius is positive, and off otherwise, with
     * the last provider left in place. The provider reads the view's size each time the outline is
     * queried, so the clip follows resizes.
     */
    open fun updateOutline() {
        if (roundCorner || cornerRadius > 0) {
            clipToOutline = true

            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    if (roundCorner) {
                        // Keeps the border drawable's radius in step with the half-height clip;
                        // the 0.1 tolerance skips resetting a radius that already matches.
                        if (abs(foregroundDrawable.cornerRadius - view.height / 2F) > 0.1) {
                            foregroundDrawable.cornerRadius = view.height / 2F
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

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result = super.onTouchEvent(event)

        // Disabled buttons get only the default handling and no highlight.
        if (!isEnabled) {
            return result
        }

        // Only down, up and cancel change the highlight; move events leave it where it is.
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                when (highlightedType) {
                    HIGHLIGHTED_TYPE_MASK -> {
                        animateFadeOut {
                            invalidate()
                        }
                    }

                    HIGHLIGHTED_TYPE_BACKGROUND -> {
                        animateFadeOut {
                            setBackgroundColor(blendColors(backgroundDrawableColor, highlightedBackgroundColor, it))
                        }
                    }

                    HIGHLIGHTED_TYPE_NONE -> {
                        animateFadeOut {
                            // Linear blend from normalAlpha toward highlightedAlpha: with the
                            // default 0.1 at fraction 0.5, alpha = 1 + (0.1 - 1) x 0.5 = 0.55.
                            alpha = normalAlpha + (highlightedAlpha - normalAlpha) * it
                        }
                    }
                }
            }

            MotionEvent.ACTION_DOWN -> {
                when (highlightedType) {
                    HIGHLIGHTED_TYPE_MASK -> {
                        animateFadeIn {
                            invalidate()
                        }
                    }

                    HIGHLIGHTED_TYPE_BACKGROUND -> {
                        animateFadeIn {
                            setBackgroundColor(blendColors(backgroundDrawableColor, highlightedBackgroundColor, it))
                        }
                    }

                    HIGHLIGHTED_TYPE_NONE -> {
                        animateFadeIn {
                            alpha = normalAlpha + (highlightedAlpha - normalAlpha) * it
                        }
                    }
                }
            }
        }

        // An enabled button claims the whole gesture, so the up or cancel event that starts the
        // fade-out is delivered here.
        return true
    }

    override fun setEnabled(enabled: Boolean) {
        // Clickable and focusable follow enabled, so a disabled button takes neither clicks nor
        // focus.
        super.setEnabled(enabled)

        isClickable = enabled
        isFocusable = enabled
    }

    companion object {
        /** Fades the alpha towards the highlighted alpha. */
        const val HIGHLIGHTED_TYPE_NONE: Int = 0

        /** Blends a color mask on the whole view tree. */
        const val HIGHLIGHTED_TYPE_MASK: Int = 1

        /** Blends background color. */
        const val HIGHLIGHTED_TYPE_BACKGROUND = 2
    }
}
