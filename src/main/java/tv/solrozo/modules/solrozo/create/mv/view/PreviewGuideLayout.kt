/*
 * Shows a dimmed overlay that walks the user through one guide step at a time. Each show method
 * puts a clickable replica of a real button at that button's spot and adds a text bubble with a
 * triangle pointing at it. getLocation must run and the matching Rect field must be set, both in
 * window coordinates, or the show method does nothing. guideStep remembers the step on screen so a
 * repeated call is ignored, and each new step clears the previous views. Tapping a replica hides
 * the overlay, then runs the caller's listener.
 */
package tv.solrozo.modules.solrozo.create.mv.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.utils.ViewUtils
import tv.solrozo.base.R
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.libraries.ui.view.ImageButton
import tv.solrozo.libraries.utils.onClick
import tv.solrozo.libraries.utils.setRoundedCorners

/**
 * 创作页引导手势
 */
@SuppressLint("ViewConstructor")
class PreviewGuideLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Window position of this overlay's top-left corner. It is subtracted from each button Rect to
     * turn window coordinates into margins inside this layout.
     */
    private var location: IntPoint? = null

    /**
     * True once getLocation has run. Every show method returns early until then.
     */
    val hasLocation: Boolean get() = location != null

    /**
     * Captures the position only at call time, so a later move of the overlay leaves every replica
     * offset by the same amount until this is called again.
     */
    fun getLocation() {
        val loc = IntArray(2)
        this.getLocationInWindow(loc)
        this.location = IntPoint(loc)
    }

    // 各个按钮的位置
    var autoFillButtonRect: Rect? = null
    /**
     * Each Rect gives the replica its width and height, and its left and top minus location give
     * the replica's margins.
     */
    var fillAllButtonRect: Rect? = null

    var createButtonRect: Rect? = null
    var nextSegmentButtonRect: Rect? = null
    var lyricButtonRect: Rect? = null

    /**
     * Step currently on screen, or None after clearGuide. Hiding via a replica tap does not reset
     * it, so the same show call stays ignored until clearGuide runs.
     */
    private var guideStep: PreviewGuideLayoutGuideStep = PreviewGuideLayoutGuideStep.None

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The constraint pass places children first, and the hint bubbles are then shifted
        // horizontally without changing their width.
        super.onLayout(changed, l, t, r, b)
        val paddingSize = DisplayUtils.dpToPx(context, 16f)
        children.forEach { child ->
            if (child.tag == "hint") {
                // 裁剪 hint 左右宽度
                if (child.right > r - paddingSize) {
                    val right = r - paddingSize
                    child.layout(
                        right - child.width,
                        child.top,
                        right,
                        child.bottom
                    )
                } else if (child.left < paddingSize) {
                    val left = paddingSize
                    val right = left + child.width
                    child.layout(
                        left,
                        child.top,
                        right,
                        child.bottom
                    )
                }
            } else if (child.tag == "lefttag") {
                child.layout(
                    20,
                    child.top,
                    paddingSize + child.width,
                    child.bottom
                )
            }
        }
    }

    /**
     * Adds two children anchored to viewId, which must already be a child here for the constraints
     * to resolve. The first is a 13dp white triangle 7dp from the target. The second is a bold,
     * rounded white text bubble with its margin set to triangle plus gap (20dp), so the triangle
     * sits between bubble and target. Both are centred horizontally on the target, and the tag
     * decides how onLayout later clamps the bubble. Positions other than Top and Bottom add
     * nothing.
     */
    fun addHintView(
        textString: String,
        viewId: Int,
        position: PreviewGuideLayoutTextPosition,
        defaultTag: String = "hint"
    ) {
        val context = this.context

        val triangleView = PreviewGuideLayoutTriangleView(context).apply {
            color = ContextCompat.getColor(this.context, R.color.base_white)
        }
        val triangleSize = context.run { DisplayUtils.dpToPx(this, 13f) }
        val marginSize = context.run { DisplayUtils.dpToPx(this, 7f) }

        val textView = AppCompatTextView(context).apply {
            setBackgroundColor(ContextCompat.getColor(this.context, R.color.base_white))
            setText(textString)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(this.context, R.color.base_text_black))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setRoundedCorners(this, DisplayUtils.dpToPx(this.context, 6f))
            val padding = context.run { DisplayUtils.dpToPx(context, 10f) }
            setPadding(padding, padding, padding, padding)
        }
        textView.tag = defaultTag

        when (position) {
            // Top puts the bubble above the target with the triangle pointing down at it. Bottom
            // mirrors this below.
            PreviewGuideLayoutTextPosition.Top -> {
                triangleView.direction = PreviewGuideLayoutTriangleViewDirection.Bottom
                this.addView(triangleView, LayoutParams(triangleSize, triangleSize).apply {
                    leftToLeft = viewId
                    rightToRight = viewId
                    bottomToTop = viewId
                    bottomMargin = marginSize
                })
                this.addView(textView, LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    leftToLeft = viewId
                    rightToRight = viewId
                    bottomToTop = viewId
                    bottomMargin = triangleSize + marginSize
                })
            }

            PreviewGuideLayoutTextPosition.Bottom -> {
                triangleView.direction = PreviewGuideLayoutTriangleViewDirection.Top
                this.addView(triangleView, LayoutParams(triangleSize, triangleSize).apply {
                    leftToLeft = viewId
                    rightToRight = viewId
                    topToBottom = viewId
                    topMargin = marginSize
                })
                this.addView(textView, LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    leftToLeft = viewId
                    rightToRight = viewId
                    topToBottom = viewId
                    topMargin = triangleSize + marginSize
                })
            }

            else -> {

            }
        }


    }

    /**
     * Only resets the step marker. Children and visibility stay as they are, so the overlay stays
     * on screen until a replica tap hides it or a new step replaces it.
     */
    fun clearGuide() {
        this.guideStep = PreviewGuideLayoutGuideStep.None
    }

    /**
     * Returns without effect when location or autoFillButtonRect is missing, or when this step is
     * already shown. Otherwise it adds a dark replica and puts the hint above it.
     */
    fun showAutoFillGuide(guideText: String, onButtonClickListener: View.OnClickListener) {
        val location = this.location ?: return
        val rect = autoFillButtonRect ?: return
        if (guideStep == PreviewGuideLayoutGuideStep.AutoFill) {
            return
        }
        this.guideStep = PreviewGuideLayoutGuideStep.AutoFill

        // Dropping the previous step's replica and hint keeps only one step on screen at a time.
        this.removeAllViews()
        this.visibility = VISIBLE

        val context = context
        val button = Button(context).apply {
            setBackgroundColor(android.graphics.Color.parseColor("#2A2934"))
            setText("添加素材")
            titleColor = ContextCompat.getColor(context, R.color.base_text_red)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            roundCorner = true
            setOnClickListener {
                // The overlay is hidden before the listener runs, so the listener can show another
                // step, which makes it visible again.
                this@PreviewGuideLayout.visibility = GONE
                onButtonClickListener.onClick(it)
            }
        }

        // A fresh id is needed so that addHintView's constraints can point at the replica.
        button.id = View.generateViewId()
        val buttonWidth = rect.width()
        val buttonHeight = rect.height()
        this.addView(button, LayoutParams(buttonWidth, buttonHeight).apply {
            leftToLeft = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            // Example: a rect at left 300, top 800 with location (0, 50) gives margins 300 and
            // 750, which puts the replica over the real button.
            leftMargin = rect.left - location.x
            topMargin = rect.top - location.y
        })
        addHintView(guideText, button.id, PreviewGuideLayoutTextPosition.Top)
    }

    @SuppressLint("SetTextI18n")
    fun showCreateGuide(onButtonClickListener: View.OnClickListener) {
        val location = this.location ?: return
        val rect = createButtonRect ?: return
        if (guideStep == PreviewGuideLayoutGuideStep.Create) {
            return
        }
        this.guideStep = PreviewGuideLayoutGuideStep.Create

        this.removeAllViews()
        this.visibility = VISIBLE

        val context = context
        val button = Button(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.base_button_red))
            setText("导出")
            titleColor = ContextCompat.getColor(context, R.color.base_text_white)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
            roundCorner = true
            setOnClickListener {
                this@PreviewGuideLayout.visibility = GONE
                onButtonClickListener.onClick(it)
            }
        }

        button.id = View.generateViewId()
        val buttonWidth = rect.width()
        val buttonHeight = rect.height()
        this.addView(button, LayoutParams(buttonWidth, buttonHeight).apply {
            leftToLeft = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            leftMargin = rect.left - location.x
            topMargin = rect.top - location.y
        })
        addHintView("点击生成，即可完成作品", button.id, PreviewGuideLayoutTextPosition.Bottom)
    }

    @SuppressLint("SetTextI18n")
    fun showFillAllGuide(onButtonClickListener: View.OnClickListener) {
        val location = this.location ?: return
        val rect = fillAllButtonRect ?: return
        if (guideStep == PreviewGuideLayoutGuideStep.FillAll) {
            return
        }
        this.guideStep = PreviewGuideLayoutGuideStep.FillAll

        this.removeAllViews()
        this.visibility = VISIBLE

        val context = context
        val button = Button(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.base_button_red))
            setText("填充全部")
            titleColor = ContextCompat.getColor(context, R.color.base_text_white)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            roundCorner = true
            setOnClickListener {
                this@PreviewGuideLayout.visibility = GONE
                onButtonClickListener.onClick(it)
            }
        }

        button.id = View.generateViewId()
        val buttonWidth = rect.width()
        val buttonHeight = rect.height()
        this.addView(button, LayoutParams(buttonWidth, buttonHeight).apply {
            leftToLeft = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            leftMargin = rect.left - location.x
            topMargin = rect.top - location.y
        })
        addHintView("试试填充整首歌曲吧", button.id, PreviewGuideLayoutTextPosition.Top)
    }

    @SuppressLint("SetTextI18n")
    fun showLyricGuide(onButtonClickListener: View.OnClickListener) {
        val location = this.location ?: return
        val rect = lyricButtonRect ?: return
        if (guideStep == PreviewGuideLayoutGuideStep.Lyric) {
            return
        }
        this.guideStep = PreviewGuideLayoutGuideStep.Lyric

        this.removeAllViews()
        this.visibility = VISIBLE

        val context = context
        val button = Button(context).apply {
            // 背景设置为全透明
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
            setText("歌词")
            titleColor = ContextCompat.getColor(context, R.color.base_text_gray)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            setOnClickListener {
                this@PreviewGuideLayout.visibility = GONE
                onButtonClickListener.onClick(it)
            }
        }

        button.id = View.generateViewId()
        val buttonWidth = rect.width()
        val buttonHeight = rect.height()
        this.addView(button, LayoutParams(buttonWidth, buttonHeight).apply {
            leftToLeft = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            leftMargin = rect.left - location.x
            topMargin = rect.top - location.y
        })
        addHintView("点击可修改歌词", button.id, PreviewGuideLayoutTextPosition.Top)
    }

    /**
     * Same flow, using nextSegmentButtonRect, except that the replica is an ImageButton whose
     * drawable is sized to the Rect.
     */
    fun showNextSegmentGuide(onButtonClickListener: View.OnClickListener) {
        val location = this.location ?: return
        val rect = nextSegmentButtonRect ?: return
        if (guideStep == PreviewGuideLayoutGuideStep.NextSegment) {
            return
        }
        this.guideStep = PreviewGuideLayoutGuideStep.NextSegment

        this.removeAllViews()
        this.visibility = VISIBLE

        val context = context
        val imageButton = ImageButton(context).apply {
            setImageResource(tv.solrozo.modules.solrozo.R.drawable.solrozo_create_mv_preview_lyrics_view_pager_right_switch_button)
            setOnClickListener {
                this@PreviewGuideLayout.visibility = GONE
                onButtonClickListener.onClick(it)
            }
        }

        imageButton.id = View.generateViewId()
        val buttonWidth = rect.width()
        val buttonHeight = rect.height()
        this.addView(imageButton, LayoutParams(buttonWidth, buttonHeight).apply {
            leftToLeft = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            leftMargin = rect.left - location.x
            topMargin = rect.top - location.y
        })
        addHintView("本句已完成，点击制作下一句", imageButton.id, PreviewGuideLayoutTextPosition.Top)
    }

    /**
     * Being clickable lets the overlay consume touches that its children do not handle, so views
     * beneath stay unreachable. It starts hidden until a show method runs.
     */
    init {
        this.isFocusable = true
        this.isClickable = true

        this.visibility = GONE
        this.setBackgroundColor(android.graphics.Color.parseColor("#99000000"))
    }
}
