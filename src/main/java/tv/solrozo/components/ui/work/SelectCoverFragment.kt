/*
 * Lets the user pick a cover image for a video, either as a frame from a muted player or as a
 * photo from a chooser screen, and hands the bitmap to coverListener before leaving the screen. A
 * draggable bar sits over a strip of six thumbnails. updatePlayheadPosition turns coverTime into
 * the bar's left margin, and seekToPosition turns a bar position back into coverTime. Both rely on
 * stripWidth and videoDuration in the view model, which are filled once the strip has been
 * measured on the first layout pass. onDestroyView releases the player, and onDestroy recycles the
 * bitmaps and resets the strip size so the next view measures it again.
 */
package tv.solrozo.components.ui.work

import androidx.core.content.ContextCompat
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import kotlin.math.roundToInt
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.databinding.ComponentsSelectCoverFragmentBinding
import tv.solrozo.components.media.MediaFile
import tv.solrozo.components.ui.ChoosePhotoFragment
import tv.solrozo.components.ui.PhotoChooseListener
import tv.solrozo.components.ui.video.ExoPlayerView
import tv.solrozo.libraries.R
import tv.solrozo.libraries.navigation.NavigatableFragment

/**
 * Implements PhotoChooseListener so it can register itself on ChoosePhotoFragment and receive the
 * picked file in onPhotoChosen.
 */
class SelectCoverFragment : BaseScreenFragment<SelectCoverArguments, SelectCoverViewModel, SelectCoverPresenter>(),
    PhotoChooseListener {

    private val bindingHolder = ViewBindingHolder<ComponentsSelectCoverFragmentBinding>(this)

    /**
     * Indexed by the thumbnail index that the extraction callback reports, so a view must exist at
     * each index before thumbnails arrive.
     */
    private val thumbnailViews = mutableListOf<ImageView>()
    /**
     * Only bitmaps that were actually shown are kept here; any that arrive after the fragment is
     * detached are recycled at once.
     */
    private val thumbnailBitmaps = mutableListOf<Bitmap>() // Keep references to recycle them

    /**
     * The touch x at ACTION_DOWN, in the touched view's coordinates; each ACTION_MOVE measures its
     * offset from this value.
     */
    private var dragStartX = 0f

    /**
     * Both the finish button and the photo path deliver through this. If it is null, nothing is
     * delivered, but the screen is still popped.
     */
    var coverListener: CoverSelectCallback? = null
    /**
     * Kept so the touch handler and onDestroyView can reach the player; it is null after
     * onDestroyView.
     */
    private var player: ExoPlayerView? = null

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be set before any of the binding accesses below.
        bindingHolder.set(ComponentsSelectCoverFragmentBinding.inflate(inflater, container, false))

        bindingHolder.binding.topBar.setLeftIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ui_navigation_bar_back_white))
        bindingHolder.binding.topBar.setLeftIconOnClickListener { screenNavigator?.pop() }

        // Initialize thumbnail ImageViews
        val thumbnailCount = 6
        // The views are added before any size is known; each has weight 1, so they split the strip
        // width equally.
        addThumbnailViews(thumbnailCount)

        // Initialize and configure the player
        val player = ExoPlayerView(requireContext())
        // The four parent constraints center the player in its container.
        bindingHolder.binding.videoPlayerViewContainer.addView(player, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        })

        player.load(requireContext(), getViewModel().arguments.uri, false)
        // Volume zero keeps seeking while scrubbing silent.
        player.setVolume(0f)

        bindingHolder.binding.finishButton.setOnClickListener {
            // Takes the frame the player currently shows. If no bitmap is available, the click
            // does nothing.
            val bitmap = player.getBitmap()
            if (bitmap != null) {
                presenter.launchWithLoading {
                    coverListener?.onCoverSelected(this@SelectCoverFragment, bitmap)
                    screenNavigator?.pop()
                }
            }
        }

        this.player = player

        bindingHolder.binding.photoButton.setOnClickListener {
            // Opens the chooser with this fragment as its listener, so the result comes back
            // through onPhotoChosen.
            NavigatableFragment.newInstance(ChoosePhotoFragment::class.java)!!.apply {
                (this as ChoosePhotoFragment).listener = this@SelectCoverFragment
                this@SelectCoverFragment.screenNavigator?.open(this)
            }
        }

        // The handler returns true for every event, so this view keeps receiving the whole
        // gesture.
        bindingHolder.binding.dragView.setOnTouchListener { view, event ->
            onBarTouchEvent(view, event)
        }

        // Measure the thumbnail strip once on the first layout pass
        if (getViewModel().stripWidth <= 0 || getViewModel().stripHeight <= 0) {
            bindingHolder.binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The layout callback can still fire after the binding has been released.
                    if (!bindingHolder.isBound) return

                    val availableWidth = bindingHolder.binding.thumbnailContainer.width
                    val availableHeight = bindingHolder.binding.thumbnailContainer.height
                    // A zero size means layout has not finished yet, so the listener stays
                    // registered for the next pass.
                    if (availableWidth <= 0 || availableHeight <= 0) return

                    // Remove listener to avoid unnecessary future calls
                    bindingHolder.binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // stripWidth is in pixels. updatePlayheadPosition and
                    // seekToPosition scale by it.
                    getViewModel().stripWidth = availableWidth
                    getViewModel().stripHeight = availableHeight

                    // Load thumbnails after we know the size
                    presenter.extractCovers(
                        Size(getViewModel().stripWidth, getViewModel().stripWidth),
                        thumbnailCount,
                        { index, bitmap ->
                            if (!isDetached && activity != null) {
                                // The callback's index goes straight into thumbnailViews, which
                                // addThumbnailViews filled in order.
                                thumbnailViews[index].setImageBitmap(bitmap)
                                thumbnailBitmaps.add(bitmap)
                            } else {
                                bitmap.recycle()
                            }
                        },
                        { result ->
                            try {
                                // videoDuration is the full span that coverTime is measured against. If
                                // loading fails, videoDuration is left as it was, and the playhead does
                                // not move while it is not positive.
                                getViewModel().videoDuration = result.getOrThrow().toDouble()
                            } catch (e: Throwable) {
                                // Ignore a failed result
                            }
                        })
                }
            })
        }

        // Restores the saved coverTime into the player and the bar. Until videoDuration is
        // positive, updatePlayheadPosition leaves the bar where it is.
        this.player?.seek(getViewModel().coverTime)
        updatePlayheadPosition()

        return bindingHolder.binding.root
    }

    override fun isCacheable(): Boolean = false

    override fun isInsetsHandled(): Boolean = true

    /**
     * Appends count ImageViews to the strip container and to thumbnailViews, reusing an existing
     * view at the same index if the list already has one.
     */
    fun addThumbnailViews(count: Int) {
        repeat(count) { i ->
            val thumb = thumbnailViews.getOrNull(i) ?: ImageView(context)
            thumb.scaleType = ImageView.ScaleType.FIT_XY
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            params.weight = 1f
            bindingHolder.binding.thumbnailContainer.addView(thumb, params)
            thumbnailViews.add(thumb)
        }
    }

    /**
     * Does nothing while coverTime is negative or the duration is not yet known, so the bar keeps
     * its layout position.
     */
    fun updatePlayheadPosition() {
        if (getViewModel().coverTime >= 0.0 && getViewModel().videoDuration > 0.0) {
            // For example, with coverTime 2500, videoDuration 10000 and width 600, the left margin is 150 px.
            val newLeftMargin = (getViewModel().coverTime / getViewModel().videoDuration * getViewModel().stripWidth).roundToInt()
            bindingHolder.binding.dragView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                leftMargin = newLeftMargin
            }
        }
    }

    /**
     * The first pop runs before the bitmap is loaded from the file's uri. The listener is then
     * called and the screen is popped again, all under the loading indicator.
     */
    override fun onPhotoChosen(fragment: ChoosePhotoFragment, mediaFile: MediaFile) {
        presenter.launchWithLoading {
            screenNavigator?.pop()
            val bitmap = presenter.getBitmap(mediaFile.uri)
            coverListener?.onCoverSelected(this@SelectCoverFragment, bitmap)
            screenNavigator?.pop()
        }
    }

    /**
     * While the finger moves, the frame is updated only if the player is paused. On release, the
     * time is recomputed from the bar's final position.
     */
    fun onBarTouchEvent(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                dragStartX = motionEvent.x
            }
            MotionEvent.ACTION_MOVE -> {
                // Calculate new left position
                val dx = (motionEvent.x - dragStartX).roundToInt()
                // The new left edge is clamped to the range 0 to stripWidth. For example, left 100
                // with dx 30 and width 600 gives 130, and left 590 with dx 30 gives 600.
                val newLeft = (bindingHolder.binding.dragView.left + dx)
                    .coerceAtMost(getViewModel().stripWidth).coerceAtLeast(0)

                seekToPosition(newLeft)
                // Seeking is skipped while the player is playing, so playback is not interrupted.
                player?.let {
                    if (!it.isPlaying) {
                        it.seek(getViewModel().coverTime)
                    }
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // On release, coverTime is recomputed from where the bar settled, so the shown frame
                // matches the bar.
                seekToPosition(bindingHolder.binding.dragView.left)
                player?.seek(getViewModel().coverTime)
            }
        }
        return true
    }

    fun seekToPosition(position: Int) {
        // This is the inverse of updatePlayheadPosition. For example, left 150 in width 600 with
        // videoDuration 10000 gives 2500. An unmeasured width gives 0.0 instead of dividing by zero.
        getViewModel().coverTime = if (getViewModel().stripWidth <= 0) 0.0
            else position.toDouble() / getViewModel().stripWidth * getViewModel().videoDuration

        updatePlayheadPosition()
    }

    /**
     * Resetting the sizes to -1 makes the next onCreateContentView measure the strip again and
     * extract thumbnails again.
     */
    override fun onDestroy() {
        super.onDestroy()
        thumbnailViews.clear()
        thumbnailBitmaps.forEach { it.recycle() }
        thumbnailBitmaps.clear()
        getViewModel().stripWidth = -1
        getViewModel().stripHeight = -1
    }

    override fun onDestroyView() {
        // The player is destroyed and the thumbnails are removed while the binding is still bound.
        // Clearing the field afterwards lets later touch events skip the player.
        player?.destroy()
        bindingHolder.binding.thumbnailContainer.removeAllViews()
        super.onDestroyView()

        player = null
    }
}
