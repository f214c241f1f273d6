package tv.solrozo.libraries.ui.photoview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import app.path.OnLoadListener

/**
 * An image view the user can zoom and drag (see PhotoViewAttacher), optionally inside a crop
 * border.
 */
class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    val attacher: PhotoViewAttacher = PhotoViewAttacher(this)
    private var onLoadListener: OnLoadListener? = null

    init {
        super.setScaleType(ScaleType.MATRIX)
    }

    var minimumScale: Float
        get() = attacher.minimumScale
        set(value) {
            attacher.minimumScale = value
        }

    var maximumScale: Float
        get() = attacher.maximumScale
        set(value) {
            attacher.maximumScale = value
        }

    override fun getScaleType(): ScaleType = attacher.scaleType

    override fun setScaleType(scaleType: ScaleType) {
        // Called by ImageView's constructor before the attacher exists.
        @Suppress("SENSELESS_COMPARISON")
        if (attacher != null) attacher.scaleType = scaleType
    }

    val displayRect: RectF?
        get() = attacher.getDisplayedImageRect()

    fun setCropRect(rect: RectF?) {
        attacher.setCropRect(rect)
    }

    fun setOnLoadListener(listener: OnLoadListener?) {
        onLoadListener = listener
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        @Suppress("SENSELESS_COMPARISON")
        if (attacher != null) {
            attacher.update()
            if (drawable != null) onLoadListener?.onLoad()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        attacher.update()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = attacher.onTouch(event) || super.onTouchEvent(event)
}
