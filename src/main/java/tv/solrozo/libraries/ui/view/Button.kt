/*
 * A button that paints its own rectangular GradientDrawable background and sets title and
 * background colors per state through a StateListAnimator. Each color has a base value plus
 * optional highlighted, disabled and selected overrides. When an override is null, the getter
 * derives a color from the base with scaleColor or returns the base itself. Every color setter
 * rebuilds the whole StateListAnimator, so the animators reflect the values set so far. States are
 * added in this order: pressed and not selected, then selected, then enabled, then disabled. The
 * first matching entry wins, so a pressed selected button shows the selected colors.
 */
package tv.solrozo.libraries.ui.view

import android.animation.StateListAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import tv.solrozo.libraries.R
import tv.solrozo.libraries.utils.scaleColor
import kotlin.math.roundToInt

class Button
@JvmOverloads
constructor(context: Context,
			attrs: AttributeSet? = null,
			defStyleAttr: Int = R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

	/** Border width */
	@Suppress("JoinDeclarationAndAssignment")
	var borderWidth: Int = 0
		set(i) {
			// setStroke takes width and color together, so the new width is paired with the
			// current borderColor; either one can be set first, because the other's setter
			// reapplies both.
			field = i
			backgroundDrawable.setStroke(i, borderColor)
		}

	/** Border color */
	@Suppress("JoinDeclarationAndAssignment")
	var borderColor: Int = 0
		set(i) {
			field = i
			backgroundDrawable.setStroke(borderWidth, i)
		}

	/** Corner radius */
	@Suppress("JoinDeclarationAndAssignment")
	var cornerRadius: Float = 0.0f
		set(i) {
			field = i
			backgroundDrawable.cornerRadius = i
		}

	/** Title color value, also written directly while loading styles */
	private var titleColorValue: Int = 0

	/** Title Color */
	var titleColor: Int
		get() = titleColorValue
		set(i) {
			// Applies the color now and rebuilds the state animator, because the enabled entry and
			// the default highlighted, disabled and selected title colors come from this value.
			titleColorValue = i
			setTextColor(i)
			updateStateAnimator()
		}

	/** Highlighted color, predefined or set externally */
	private var highlightedTitleColorOverride: Int? = null

	/** Highlighted color */
	var highlightedTitleColor: Int
		get() =
			if (highlightedTitleColorOverride != null) {
				highlightedTitleColorOverride as Int
			} else {
				// Without an override, the highlighted title color is titleColor.scaleColor(0.2),
				// the same derivation the disabled title color uses below.
				titleColor.scaleColor(0.2)
			}
		set(i) {
			highlightedTitleColorOverride = i
			updateStateAnimator()
		}

	/** Disabled color */
	private var disabledTitleColorOverride: Int? = null

	/** Disabled color */
	var disabledTitleColor: Int
		get() =
			if (disabledTitleColorOverride != null) {
				disabledTitleColorOverride as Int
			} else {
				titleColor.scaleColor(0.2)
			}
		set(i) {
			disabledTitleColorOverride = i
			updateStateAnimator()
		}

	/** Selected color, predefined or set externally */
	private var selectedTitleColorOverride: Int? = null

	/** Selected title color */
	var selectedTitleColor: Int
		get() =
			if (selectedTitleColorOverride != null) {
				selectedTitleColorOverride as Int
			} else {
				titleColor
			}
		set(i) {
			selectedTitleColorOverride = i
			updateStateAnimator()
		}

	/** Background drawable */
	var backgroundDrawable: GradientDrawable

	/** Background color */
	@Suppress("JoinDeclarationAndAssignment")
	var backgroundDrawableColor: Int = 0
		set(i) {
			field = i
			backgroundDrawable.setColor(i)
			updateStateAnimator()
		}

	/** Highlighted color, predefined or set externally */
	private var highlightedBackgroundColorOverride: Int? = null

	/** Highlighted color */
	var highlightedBackgroundColor: Int
		get() =
			if (highlightedBackgroundColorOverride != null) {
				highlightedBackgroundColorOverride as Int
			} else {
				// Default highlighted and disabled backgrounds come from backgroundDrawableColor
				// with factors 0.8 and 0.2; selected falls back to the color itself.
				backgroundDrawableColor.scaleColor(0.8)
			}
		set(i) {
			highlightedBackgroundColorOverride = i
			updateStateAnimator()
		}

	/** Disabled color */
	private var disabledBackgroundColorOverride: Int? = null

	/** Disabled color */
	var disabledBackgroundColor: Int
		get() =
			if (disabledBackgroundColorOverride != null) {
				disabledBackgroundColorOverride as Int
			} else {
				backgroundDrawableColor.scaleColor(0.2)
			}
		set(i) {
			disabledBackgroundColorOverride = i
			updateStateAnimator()
		}

	/** Selected color, predefined or set externally */
	private var selectedBackgroundColorOverride: Int? = null

	/** Selected background color */
	var selectedBackgroundColor: Int
		get() =
			if (selectedBackgroundColorOverride != null) {
				selectedBackgroundColorOverride as Int
			} else {
				backgroundDrawableColor
			}
		set(i) {
			selectedBackgroundColorOverride = i
			updateStateAnimator()
		}

	/** Round corner, when height known */
	var roundCorner: Boolean = false

	/** Current background color */
	val currentBackgroundColor: Int
		get() {
			// Reads the fill back from the drawable's ColorStateList default, or 0 when the
			// drawable has no color list.
			@Suppress("DEPRECATION")

			return backgroundDrawable.color?.defaultColor ?: 0
		}

	/** Update state animator */
	fun updateStateAnimator() {
		// Create animator
		val animator = StateListAnimator()

		// Highlighted
		animator.addState(intArrayOf(
			android.R.attr.state_pressed,
			android.R.attr.state_enabled,
			-android.R.attr.state_selected
		),
						  ColorStateAnimator(this, highlightedTitleColor,
											 highlightedBackgroundColor).create())

		// Selected
		animator.addState(intArrayOf(
			android.R.attr.state_selected,
			android.R.attr.state_enabled
		),
						  ColorStateAnimator(this, selectedTitleColor,
											 selectedBackgroundColor).create())

		// Enabled
		animator.addState(intArrayOf(
			android.R.attr.state_enabled
		),
						  ColorStateAnimator(this, titleColor, backgroundDrawableColor).create())

		// Disabled
		animator.addState(intArrayOf(
			-android.R.attr.state_enabled
		),
						  ColorStateAnimator(this, disabledTitleColor, disabledBackgroundColor).create())

		// Update
		stateListAnimator = animator
	}

	// Recomputes the radius on every layout while roundCorner is on, replacing any cornerRadius
	// set earlier; for example, height 45 gives 45 / 2 = 22 by integer division, so 22f.
	@Override
	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		super.onLayout(changed, left, top, right, bottom)

		// If round corner calculate from height
		if (roundCorner) {
			cornerRadius = ((bottom - top) / 2).toFloat()
		}
	}

	// The title color and all six overrides are written straight to their fields instead of
	// through setters, so they don't each rebuild the state animator; the updateStateAnimator call
	// at the end builds it with everything loaded.
	init {
		// Load style
		val styleAttrs: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.Button)

		// Text color
		titleColorValue = styleAttrs.getColor(R.styleable.Button_textColor,
											  this.context.getColor(R.color.ui_default_button_text))
		// Applies the text color without the titleColor setter, which would also rebuild the state
		// animator.
		super.setTextColor(titleColorValue)

		// Highlighted color
		if (styleAttrs.hasValue(R.styleable.Button_highlightedTextColor)) {
			// The default of 0 passed to getColor never applies here, because hasValue has already
			// confirmed the attribute is present.
			this.highlightedTitleColorOverride = styleAttrs.getColor(
				R.styleable.Button_highlightedTextColor, 0)
		}

		// Disabled color
		if (styleAttrs.hasValue(R.styleable.Button_disabledTextColor)) {
			this.disabledTitleColorOverride = styleAttrs.getColor(R.styleable.Button_disabledTextColor, 0)
		}

		// Selected color
		if (styleAttrs.hasValue(R.styleable.Button_selectedTextColor)) {
			this.selectedTitleColorOverride = styleAttrs.getColor(R.styleable.Button_selectedTextColor, 0)
		}

		// Create rectangle drawable
		this.backgroundDrawable = GradientDrawable().apply {
			shape = GradientDrawable.RECTANGLE
		}

		// Set background
		super.setBackground(backgroundDrawable)

		// Background color
		if (styleAttrs.hasValue(R.styleable.Button_backgroundColor)) {
			// The backgroundDrawableColor setter calls backgroundDrawable.setColor, so the
			// drawable must be created before this line; the setter also rebuilds the state
			// animator here.
			backgroundDrawableColor = styleAttrs.getColor(R.styleable.Button_backgroundColor, 0)
		}
		// Applies the fill even when the attribute is absent, using the property's default of 0.
		backgroundDrawable.setColor(backgroundDrawableColor)

		// Highlighted color
		if (styleAttrs.hasValue(R.styleable.Button_highlightedBackgroundColor)) {
			this.highlightedBackgroundColorOverride = styleAttrs.getColor(
				R.styleable.Button_highlightedBackgroundColor, 0)
		}

		// Disabled color
		if (styleAttrs.hasValue(R.styleable.Button_disabledBackgroundColor)) {
			this.disabledBackgroundColorOverride = styleAttrs.getColor(
				R.styleable.Button_disabledBackgroundColor, 0)
		}

		// Selected color
		if (styleAttrs.hasValue(R.styleable.Button_selectedBackgroundColor)) {
			this.selectedBackgroundColorOverride = styleAttrs.getColor(
				R.styleable.Button_selectedBackgroundColor, 0)
		}

		// Border size
		if (styleAttrs.hasValue(R.styleable.Button_borderWidth)) {
			// getDimension returns pixels as a Float, which is rounded for setStroke's Int width;
			// for example, 1.5 px becomes 2.
			borderWidth = styleAttrs.getDimension(R.styleable.Button_borderWidth, 0.0f)
				.roundToInt()
		}

		// Border color
		if (styleAttrs.hasValue(R.styleable.Button_borderColor)) {
			this.borderColor = styleAttrs.getColor(R.styleable.Button_borderColor, 0)
		}

		// Corner radius
		if (styleAttrs.hasValue(R.styleable.Button_cornerRadius)) {
			this.cornerRadius = styleAttrs.getDimension(R.styleable.Button_cornerRadius, 0.0f)
		}

		// Round corner
		roundCorner = styleAttrs.getBoolean(R.styleable.Button_roundCorner, false)

		// Release styles
		styleAttrs.recycle()

		// Update
		updateStateAnimator()
	}
}
