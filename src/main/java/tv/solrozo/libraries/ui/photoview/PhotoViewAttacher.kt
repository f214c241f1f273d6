package tv.solrozo.libraries.ui.photoview

import android.graphics.Matrix
import android.graphics.RectF
import android.view.MotionEvent
import android.widget.ImageView
import gesture.GestureListener
import gesture.TouchGestureHandler
import ui.zoom.ZoomHelper

/**
 * Pinch zoom and drag for a PhotoView. The base matrix fits the image to the view by the view's
 * scale type; displayMatrix holds the user's zoom and pan on top of it. With a crop border set,
 * the image is kept covering the border, and its minimum scale is the one that just covers it.
 */
class PhotoViewAttacher(private val imageView: ImageView) : GestureListener {

    private val baseMatrix = Matrix()
    private val drawMatrix = Matrix()

    /** The user's zoom and pan; change it and call applyMatrix(). */
    val displayMatrix = Matrix()

    var scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
        set(value) {
            // MATRIX is this attacher's own working mode, not a fit to choose: it throws.
            if (ZoomHelper.isSupportedScaleType(value)) {
                field = value
                update()
            }
        }

    var minimumScale = 1f
    var maximumScale = 3f

    /** The crop border in view coordinates; null when there is none. */
    var borderRect: RectF? = null
        private set

    private val gestureHandler = TouchGestureHandler(imageView.context, this)

    fun setCropRect(rect: RectF?) {
        borderRect = rect
        applyMatrix()
    }

    val scale: Float
        get() {
            val values = FloatArray(9)
            displayMatrix.getValues(values)
            return values[Matrix.MSCALE_X]
        }

    /**
     * Sets the zoom (relative to the fitted image) around the view's centre.
     */
    fun setScale(scale: Float) {
        val target = scale.coerceIn(minimumScale, maximumScale)
        displayMatrix.postScale(target / this.scale, target / this.scale, imageView.width / 2f, imageView.height / 2f)
        applyMatrix()
    }

    /**
     * Recomputes the fit for the current image and view size and drops the user's zoom and pan.
     */
    fun update() {
        val drawable = imageView.drawable
        baseMatrix.reset()
        displayMatrix.reset()
        if (drawable != null && imageView.width > 0 && imageView.height > 0) {
            val src = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
            val dst = RectF(0f, 0f, imageView.width.toFloat(), imageView.height.toFloat())
            when (scaleType) {
                ImageView.ScaleType.CENTER -> baseMatrix.postTranslate((dst.width() - src.width()) / 2, (dst.height() - src.height()) / 2)
                ImageView.ScaleType.CENTER_CROP -> {
                    val s = maxOf(dst.width() / src.width(), dst.height() / src.height())
                    baseMatrix.postScale(s, s)
                    baseMatrix.postTranslate((dst.width() - src.width() * s) / 2, (dst.height() - src.height() * s) / 2)
                }
                ImageView.ScaleType.CENTER_INSIDE -> {
                    val s = minOf(1f, minOf(dst.width() / src.width(), dst.height() / src.height()))
                    baseMatrix.postScale(s, s)
                    baseMatrix.postTranslate((dst.width() - src.width() * s) / 2, (dst.height() - src.height() * s) / 2)
                }
                ImageView.ScaleType.FIT_START -> baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START)
                ImageView.ScaleType.FIT_END -> baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END)
                ImageView.ScaleType.FIT_XY -> baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL)
                else -> baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER)
            }
        }
        applyMatrix()
    }

    /**
     * Where the image is drawn, in view coordinates; null without an image.
     */
    fun getDisplayedImageRect(): RectF? {
        val drawable = imageView.drawable ?: return null
        val rect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(displayMatrix)
        drawMatrix.mapRect(rect)
        return rect
    }

    /**
     * Keeps the image covering the crop border (or centred when smaller than the view) and shows
     * the result.
     */
    fun applyMatrix() {
        val rect = getDisplayedImageRect()
        if (rect != null) {
            val bounds = borderRect ?: RectF(0f, 0f, imageView.width.toFloat(), imageView.height.toFloat())
            if (borderRect != null && (rect.width() < bounds.width() || rect.height() < bounds.height())) {
                val s = maxOf(bounds.width() / rect.width(), bounds.height() / rect.height())
                displayMatrix.postScale(s, s, bounds.centerX(), bounds.centerY())
                getDisplayedImageRect()?.let { rect.set(it) }
            }
            displayMatrix.postTranslate(offset(rect.left, rect.right, bounds.left, bounds.right), offset(rect.top, rect.bottom, bounds.top, bounds.bottom))
        }
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(displayMatrix)
        imageView.imageMatrix = drawMatrix
    }

    private fun offset(start: Float, end: Float, boundStart: Float, boundEnd: Float): Float = when {
        end - start < boundEnd - boundStart -> if (borderRect != null) 0f else (boundStart + boundEnd) / 2 - (start + end) / 2
        start > boundStart -> boundStart - start
        end < boundEnd -> boundEnd - end
        else -> 0f
    }

    fun onTouch(event: MotionEvent): Boolean {
        if (!ZoomHelper.hasDrawable(imageView)) return false
        return gestureHandler.onTouchEvent(event)
    }

    override fun onScroll(offsetX: Float, offsetY: Float) {
        if (gestureHandler.isScaleInProgress) return
        displayMatrix.postTranslate(offsetX, offsetY)
        applyMatrix()
    }

    // A drag stops where the finger leaves the image: there is no fling.
    override fun onFling(startX: Float, startY: Float, velocityX: Float, velocityY: Float) {}

    override fun onScale(scale: Float, focusX: Float, focusY: Float) {
        val next = this.scale * scale
        if (next in minimumScale..maximumScale || (scale < 1f && next > maximumScale) || (scale > 1f && next < minimumScale)) {
            displayMatrix.postScale(scale, scale, focusX, focusY)
            applyMatrix()
        }
    }
}
