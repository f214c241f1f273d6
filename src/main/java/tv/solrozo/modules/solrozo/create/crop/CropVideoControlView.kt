/*
 * Draws a video trimming strip: a row of thumbnails, a draggable left and right crop handle, masks
 * over the trimmed-off parts, a frame between the handles and a draggable playhead. Pixel
 * positions along the strip are turned into seconds by scaling against the thumbnail row width and
 * the duration. The handle centers captured at the first layout serve as the zero point and the
 * end point. Drags move the views by hand with layout() and store the handle positions so that
 * onLayout can put them back. Drags report to two listeners: callback for seek start, progress and
 * end, and controlViewCallback for range and progress changes.
 */
package tv.solrozo.modules.solrozo.create.crop

import tv.solrozo.components.utils.formatDuration
import tv.solrozo.components.utils.getRequestManager
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.roundToInt
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.ui.video.ControlView
import tv.solrozo.libraries.ui.view.Container
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateCropVideoControlViewBinding

class CropVideoControlView : ConstraintLayout, ControlView {
    override var callback: ControlView.ControlViewDefaults? = null
    private lateinit var thumbnailContainer: LinearLayout
    private lateinit var cropLeftButton: ConstraintLayout
    private lateinit var cropRightButton: ConstraintLayout
    private lateinit var timeIndicator: ConstraintLayout
    private lateinit var cropLeftMask: View
    private lateinit var cropRightMask: View
    private lateinit var cropRectView: Container
    private lateinit var startTimeTextView: AppCompatTextView
    private lateinit var endTimeTextView: AppCompatTextView
    /**
     * Stays at -1 until a caller sets it; updateTimeIndicator keeps the playhead hidden while it
     * is not positive, and setCropRange rejects every non-negative end while it is -1.
     */
    override var duration = -1.0

    private val thumbnails = mutableListOf<ImageView>()
    private var leftTouchStartX = 0f
    private var timeTouchStartX = 0f

    /**
     * Stays -1 until the first onLayout, and that sentinel is what makes onLayout measure only
     * once.
     */
    var thumbnailContainerWidth = -1
        private set
    var thumbnailContainerHeight = -1
        private set

    // Crop button centers measured at the first layout
    private var leftButtonCenter = -1
    private var rightButtonCenter = -1
    /**
     * Stored handle edges from a drag or setCropRange: the left one is the handle's left edge, the
     * right one is the handle's right edge. -1 means the handles were never moved, so the XML
     * layout position is kept.
     */
    private var leftButtonX = -1
    private var rightButtonX = -1

    /**
     * Playhead time in seconds; -1 keeps the indicator hidden until updateProgress or setCropRange
     * sets it.
     */
    private var currentTime = -1.0

    var controlViewCallback: CropControlListener? = null

    /**
     * 最小截取秒数
     */
    var minCropSeconds = 0.0

    /**
     * Minimum handle gap in pixels for minCropSeconds. For example, 3 s of a 30 s video on a 600
     * px row gives 60 px.
     */
    private val cropButtonMinDistance: Int
        get() = (minCropSeconds / duration * thumbnailContainerWidth).roundToInt()

    /**
     * Current crop start in seconds, read from the left handle's present center.
     */
    private val start: Double
        get() = toStartTime((cropLeftButton.right + cropLeftButton.left) / 2)

    /**
     * Current crop end in seconds, read from the right handle's present center.
     */
    private val end: Double
        get() = toEndTime((cropRightButton.left + cropRightButton.right) / 2)

    override fun onBuffering() {
        controlViewCallback?.onTouchUp(this)
    }

    override fun updateProgress(progress: Double) {
        currentTime = progress
        updateTimeIndicator()
    }

    override fun reset() {
        controlViewCallback?.onTouchDown(this)
    }

    /**
     * Measures back from the right handle's first-layout center. With a duration of 30, a width of
     * 600 and an original center of 620, a center of 500 gives 30 - 120/600*30 = 24 s.
     */
    private fun toEndTime(rightButtonCenter: Int): Double {
        return duration - (this.rightButtonCenter - rightButtonCenter) * 1.0 / thumbnailContainerWidth * duration
    }

    /**
     * Turns a playhead center pixel into seconds relative to the left handle's original center,
     * then pins it inside the current crop range so the playhead cannot leave the selected part.
     */
    private fun clampToCrop(position: Int): Double {
        var time = (position - leftButtonCenter) * 1.0 / thumbnailContainerWidth * duration
        val cropStart = start
        val cropEnd = end
        if (time < cropStart) {
            time = cropStart
        }
        if (time > cropEnd) {
            time = cropEnd
        }
        return time
    }

    /**
     * Measures forward from the left handle's first-layout center. With an original center of 20,
     * a width of 600 and a duration of 30, a center of 170 gives 150/600*30 = 7.5 s.
     */
    private fun toStartTime(leftButtonCenter: Int): Double {
        return (leftButtonCenter - this.leftButtonCenter) * 1.0 / thumbnailContainerWidth * duration
    }

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val binding = SolrozoCreateCropVideoControlViewBinding.inflate(LayoutInflater.from(context), this)
        thumbnailContainer = binding.thumbnailContainer
        cropLeftButton = binding.cropLeftButton
        cropRightButton = binding.cropRightButton
        timeIndicator = binding.timeIndicator
        cropLeftMask = binding.cropLeftMask
        cropRightMask = binding.cropRightMask
        cropRectView = binding.cropRectView
        startTimeTextView = binding.startTimeTextView
        endTimeTextView = binding.endTimeTextView

        // Both handles share one handler, which uses the view it receives to tell which one is
        // being dragged.
        cropLeftButton.setOnTouchListener { button, motionEvent ->
            handleCropButtonTouch(button, motionEvent)
        }
        cropRightButton.setOnTouchListener { button, motionEvent ->
            handleCropButtonTouch(button, motionEvent)
        }
        timeIndicator.setOnTouchListener { button, motionEvent ->
            handleTimeTouch(button, motionEvent)
        }
    }

    /**
     * Each image gets weight 1, so the images share the container's space equally. loadThumbnail
     * later fills them by index, so this must run first.
     */
    fun addThumnails(imageCount : Int) {
        for (i in 0 until imageCount) {
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            params.weight = 1f
            thumbnailContainer.addView(imageView, params)
            thumbnails.add(imageView)
        }
    }

    /**
     * super.onLayout puts the children back at their XML positions, so the stored handle
     * positions, playhead and masks are applied again after every pass. Otherwise a relayout would
     * undo the user's crop.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs on the first pass only. The handle centers captured here define time 0 and time
        // duration for every later conversion.
        if (thumbnailContainerWidth < 0) {
            thumbnailContainerWidth = thumbnailContainer.right - thumbnailContainer.left
            thumbnailContainerHeight = thumbnailContainer.bottom - thumbnailContainer.top
            leftButtonCenter = (cropLeftButton.right + cropLeftButton.left) / 2
            rightButtonCenter = (cropRightButton.left + cropRightButton.right) / 2
        }
        layoutLeftButton()
        layoutRightButton()
        updateTimeIndicator()
        layoutMasks()
    }

    override fun onStart() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    /**
     * Restores the left handle by its stored left edge, keeping its width and vertical bounds.
     */
    private fun layoutLeftButton() {
        if (leftButtonX >= 0) {
            cropLeftButton.layout(
                leftButtonX,
                cropLeftButton.top,
                leftButtonX + cropLeftButton.width,
                cropLeftButton.bottom
            )
        }
    }

    /**
     * Restores the right handle by its stored right edge, so its left edge is derived from the
     * current width.
     */
    private fun layoutRightButton() {
        if (rightButtonX >= 0) {
            cropRightButton.layout(
                rightButtonX - cropRightButton.width,
                cropRightButton.top,
                rightButtonX,
                cropRightButton.bottom
            )
        }
    }

    /**
     * Stretches the left mask to the left handle's center and starts the right mask at the right
     * handle's center. The frame spans the gap and overhangs each mask by half its border width,
     * so the border sits centered on the handle centers.
     */
    private fun layoutMasks() {
        cropLeftMask.layout(
            cropLeftMask.left,
            cropLeftMask.top,
            (cropLeftButton.left + cropLeftButton.right) / 2,
            cropLeftMask.bottom
        )
        cropRightMask.layout(
            (cropRightButton.right + cropRightButton.left) / 2,
            cropRightMask.top,
            cropRightMask.right,
            cropRightMask.bottom
        )
        cropRectView.layout(
            cropLeftMask.right - (cropRectView.borderWidth / 2),
            cropRectView.top,
            cropRightMask.left + (cropRectView.borderWidth / 2),
            cropRectView.bottom
        )
    }

    private fun updateTimeIndicator() {
        // Hidden until updateProgress or setCropRange sets a time and duration is positive, which also
        // keeps roundToInt away from a zero divisor.
        if (!(currentTime >= 0.0 && duration > 0.0)) {
            timeIndicator.visibility = View.INVISIBLE
        } else {
            timeIndicator.visibility = View.VISIBLE
            // The playhead is centered at leftButtonCenter plus time/duration of the row width.
            // For example, 7.5 s of 30 s on 600 px puts its center at 20 + 150 = 170.
            val x = (currentTime / duration * thumbnailContainerWidth).roundToInt()
            val left = (x - timeIndicator.width / 2) + leftButtonCenter
            val top = timeIndicator.top
            timeIndicator.layout(left, top, left + timeIndicator.width, timeIndicator.bottom)
        }
    }

    /**
     * Consumes every event so the drag sequence stays with the handle. Drag offsets are taken from
     * the touch's x inside the handle, measured against the x recorded on ACTION_DOWN.
     */
    private fun handleCropButtonTouch(button: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            // Reports the range before the drag starts, so listeners get the starting values even
            // if the handle never moves.
            MotionEvent.ACTION_DOWN -> {
                leftTouchStartX = motionEvent.x
                controlViewCallback?.onRangeChanging(this, start, end)
                callback?.onSeekStart(this)
            }
            MotionEvent.ACTION_MOVE -> {
                val offsetX = (motionEvent.x - leftTouchStartX).roundToInt()
                if (button == cropLeftButton) {
                    val left = cropLeftButton.left + offsetX
                    val right = cropLeftButton.right + offsetX
                    val center = (left + right) / 2
                    val rightCenter = (cropRightButton.left + cropRightButton.right) / 2
                    // Accepts the move only if the left handle stays right of its original center
                    // and leaves at least cropButtonMinDistance before the right handle's center.
                    // A rejected move leaves the view unchanged and sends no callbacks.
                    if (center > leftButtonCenter && center + cropButtonMinDistance < rightCenter) {
                        leftButtonX = left
                        cropLeftButton.layout(
                            left,
                            cropLeftButton.top,
                            right,
                            cropLeftButton.bottom
                        )
                        layoutMasks()
                        val time = toStartTime(center)
                        // The left handle reports through onProgress, while the right handle below
                        // reports through onSeek; both send the new edge time to callback as seek
                        // progress.
                        controlViewCallback?.onProgress(this, time)
                        callback?.onSeekProgress(this, time)
                    }
                } else if (button == cropRightButton) {
                    val left = cropRightButton.left + offsetX
                    val right = cropRightButton.right + offsetX
                    val center = (left + right) / 2
                    val leftCenter = (cropLeftButton.left + cropLeftButton.right) / 2
                    // Mirrors the left-handle check: the right handle must stay left of its
                    // original center and keep the minimum gap from the left handle's center.
                    if (center < rightButtonCenter && center > leftCenter + cropButtonMinDistance) {
                        rightButtonX = right
                        cropRightButton.layout(
                            left,
                            cropRightButton.top,
                            right,
                            cropRightButton.bottom
                        )
                        layoutMasks()
                        val time = toEndTime(center)
                        controlViewCallback?.onSeek(this, time)
                        callback?.onSeekProgress(this, time)
                    }
                }
            }
            // Cancel and up both send the final range and end the seek at the crop start, so
            // playback resumes from the new beginning.
            MotionEvent.ACTION_CANCEL -> {
                layoutMasks()
                controlViewCallback?.onRangeChanged(this, start, end)
                callback?.onSeekEnd(this, start)
            }
            MotionEvent.ACTION_UP -> {
                button.performClick()
                layoutMasks()
                controlViewCallback?.onRangeChanged(this, start, end)
                callback?.onSeekEnd(this, start)
            }
        }
        return true
    }

    /**
     * Moves the playhead by the touch offset, clamped to the crop range through clampToCrop, and
     * reports each clamped time as seek progress.
     */
    private fun handleTimeTouch(button: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                timeTouchStartX = motionEvent.x
                callback?.onSeekStart(this)
            }
            MotionEvent.ACTION_MOVE -> {
                val offsetX = (motionEvent.x - timeTouchStartX).roundToInt()
                val left = timeIndicator.left + offsetX
                val right = timeIndicator.right + offsetX
                // The new center is converted to seconds and clamped before the redraw, so the
                // indicator is drawn at the clamped time rather than under the finger.
                currentTime = clampToCrop((left + right) / 2)
                updateTimeIndicator()
                callback?.onSeekProgress(this, currentTime)
            }
            MotionEvent.ACTION_CANCEL -> {
                // Clamps again at release, because the range may have changed while the playhead
                // was outside it.
                currentTime = clampToCrop((timeIndicator.left + timeIndicator.right) / 2)
                updateTimeIndicator()
                callback?.onSeekEnd(this, currentTime)
            }
            MotionEvent.ACTION_UP -> {
                button.performClick()
                currentTime = clampToCrop((timeIndicator.left + timeIndicator.right) / 2)
                updateTimeIndicator()
                callback?.onSeekEnd(this, currentTime)
            }
        }
        return true
    }

    /**
     * Rejects negative times, an end past duration and an empty or inverted range, so duration
     * must be set first. Seconds are mapped to handle centers using the first-layout centers. For
     * a width of 600, a duration of 30 and centers 20 and 620, the range 5–25 gives centers 120
     * and 520.
     */
    fun setCropRange(start: Double, end: Double) {
        if (start < 0 || end < 0 || end > duration || end <= start) return
        val startX = (leftButtonCenter + (thumbnailContainerWidth * start) / duration).roundToInt()
        val endX = (rightButtonCenter - (thumbnailContainerWidth * (duration - end)) / duration).roundToInt()
        currentTime = start
        // Converts the centers to the stored edges that layoutLeftButton and layoutRightButton
        // expect: the left edge for the left handle and the right edge for the right handle.
        leftButtonX = startX - cropLeftButton.width / 2
        rightButtonX = endX + cropRightButton.width / 2
        layoutLeftButton()
        layoutRightButton()
        updateTimeIndicator()
        layoutMasks()
        // The reported range is read back from the laid-out handles, so integer rounding can make
        // it differ slightly from the arguments.
        controlViewCallback?.onRangeChanged(this, this.start, this.end)
        callback?.onSeekEnd(this, this.start)
    }

    /**
     * index must be one of the slots created by addThumnails. When the fragment is detached or has
     * no activity, the bitmap is recycled instead of shown. Otherwise it is loaded at the target
     * view's current size and not kept in the memory cache.
     */
    fun loadThumbnail(fragment: RootScreenFragment, bitmap: Bitmap, index: Int) {
        if (fragment.isDetached || fragment.activity == null) {
            bitmap.recycle()
        } else {
            fragment.getRequestManager()
                .load(bitmap)
                .skipMemoryCache(true)
                .override(thumbnails[index].width, thumbnails[index].height)
                .into(thumbnails[index])
        }
    }

    /**
     * Only updates the label; the handles and range are left unchanged.
     */
    fun setEndTime(end: Double) {
        endTimeTextView.text = formatDuration(end)
    }

    fun setStartTime(start: Double) {
        startTimeTextView.text = formatDuration(start)
    }
}
