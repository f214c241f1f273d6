package tv.solrozo.libraries.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import tv.solrozo.libraries.databinding.LibrariesUiNavigationBarBinding

/**
 * The title bar of a screen: a toolbar whose navigation icon is the back button, a title, and
 * optional icons on the right.
 */
class NavigationBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = LibrariesUiNavigationBarBinding.inflate(LayoutInflater.from(context), this)

    fun setTitle(title: CharSequence?) {
        binding.navigationBarTitle.text = title
    }

    fun setLeftIcon(icon: Drawable?) {
        binding.toolbar.navigationIcon = icon
    }

    fun setLeftIconOnClickListener(listener: () -> Unit) {
        binding.toolbar.setNavigationOnClickListener { listener() }
    }

    fun setTitleColor(@ColorInt color: Int) {
        binding.navigationBarTitle.setTextColor(color)
    }

    /**
     * Adds a view at the right end of the bar (views added later sit to the left of earlier
     * ones); without params it is as high as the bar and as wide as it needs.
     */
    private val rightViews = ArrayList<View>()

    fun addRightView(view: View, params: ViewGroup.LayoutParams?, listener: (View) -> Unit) {
        rightViews.add(view)
        view.setOnClickListener(listener)
        val layoutParams = Toolbar.LayoutParams(params ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, binding.toolbar.minimumHeight))
        layoutParams.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        binding.toolbar.addView(view, layoutParams)
    }

    fun addRightIcon(@DrawableRes icon: Int, listener: (View) -> Unit): ImageView {
        val view = AppCompatImageView(context).apply {
            setImageResource(icon)
            scaleType = ImageView.ScaleType.CENTER
        }
        val size = binding.toolbar.minimumHeight
        addRightView(view, ViewGroup.LayoutParams(size, size), listener)
        return view
    }

    /**
     * A text button on the right, returned so the screen can style it.
     */
    fun addRightButton(title: CharSequence, listener: (View) -> Unit): Button {
        val view = Button(context).apply {
            text = title
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, 0, padding, 0)
        }
        addRightView(view, null, listener)
        return view
    }

    /**
     * Removes every view added on the right.
     */
    fun reset() {
        rightViews.forEach { binding.toolbar.removeView(it) }
        rightViews.clear()
    }

    /**
     * White title and icons on a black bar.
     */
    fun applyDarkStyle() {
        setBackgroundColor(Color.BLACK)
        binding.navigationBarTitle.setTextColor(Color.WHITE)
        binding.toolbar.navigationIcon?.mutate()?.setTintList(ColorStateList.valueOf(Color.WHITE))
    }
}
