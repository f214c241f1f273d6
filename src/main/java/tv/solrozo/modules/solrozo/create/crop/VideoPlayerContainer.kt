package tv.solrozo.modules.solrozo.create.crop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateCropVideoPlayerContainerBinding

/**
 * 视频裁切的播放器容器：在播放器上显示裁剪框和两侧遮罩，拖动裁剪框时通过 onSizeChanged 报告位移，
 * 松手时 onReady
 */
class VideoPlayerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding = SolrozoCreateCropVideoPlayerContainerBinding.inflate(LayoutInflater.from(context), this)
    private var callback: VideoPlayerListener? = null
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false

    var cropRect: Rect? = null
        set(value) {
            field = value
            invalidate()
        }

    var cropStart = 0.0
        private set
    var cropEnd = -1.0
        private set

    fun setCallback(callback: VideoPlayerListener?) {
        this.callback = callback
    }

    /**
     * 播放器加入后调用，让裁剪框和遮罩显示在播放器上面
     */
    fun prepare() {
        binding.firstMaskView.bringToFront()
        binding.lastMaskView.bringToFront()
        binding.cropRectView.bringToFront()
        updateCropViews()
    }

    fun setCropRange(start: Double, end: Double) {
        cropStart = start
        cropEnd = end
    }

    override fun invalidate() {
        super.invalidate()
        updateCropViews()
    }

    private fun updateCropViews() {
        @Suppress("SENSELESS_COMPARISON")
        if (binding == null) return
        val rect = cropRect
        val views = listOf(binding.cropRectView, binding.firstMaskView, binding.lastMaskView)
        if (rect == null || width == 0 || height == 0) {
            views.forEach { it.visibility = View.GONE }
            return
        }
        views.forEach { it.visibility = View.VISIBLE }
        place(binding.cropRectView, rect.left, rect.top, rect.width(), rect.height())
        if (rect.width() >= width) {
            // 上下遮罩
            place(binding.firstMaskView, 0, 0, width, rect.top)
            place(binding.lastMaskView, 0, rect.bottom, width, height - rect.bottom)
        } else {
            // 左右遮罩
            place(binding.firstMaskView, 0, 0, rect.left, height)
            place(binding.lastMaskView, rect.right, 0, width - rect.right, height)
        }
    }

    private fun place(view: View, left: Int, top: Int, w: Int, h: Int) {
        val params = view.layoutParams as LayoutParams
        if (params.width != w || params.height != h || params.leftMargin != left || params.topMargin != top) {
            params.width = w
            params.height = h
            params.leftMargin = left
            params.topMargin = top
            params.leftToLeft = LayoutParams.PARENT_ID
            params.topToTop = LayoutParams.PARENT_ID
            view.layoutParams = params
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        post { updateCropViews() }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val rect = cropRect ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = rect.contains(event.x.toInt(), event.y.toInt())
                lastX = event.x
                lastY = event.y
                return dragging
            }
            MotionEvent.ACTION_MOVE -> if (dragging) {
                val dx = (event.x - lastX).toInt()
                val dy = (event.y - lastY).toInt()
                lastX += dx
                lastY += dy
                callback?.onSizeChanged(this, dx, dy)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                callback?.onReady(this)
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
