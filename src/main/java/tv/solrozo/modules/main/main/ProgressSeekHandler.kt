/*
 * Drives a draggable progress bar from touch events, where the bar's width as a fraction of its
 * container's width is the progress value. ACTION_DOWN records the touch x and the bar's width.
 * Each move resizes the bar by the finger's offset from there, lifting posts the final ratio as
 * FlowValueUpdate on the default EventBus, and cancelling restores the starting width. The handler
 * keeps only this drag state, and the views are passed in on each call.
 */
package tv.solrozo.modules.main.main

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.custom.MainTab
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import tv.solrozo.modules.main.flow.FlowValueUpdate
import tv.solrozo.modules.main.tabs.FlowTabs
class ProgressSeekHandler {
    /**
     * Touch x and bar width captured on ACTION_DOWN, which later moves and cancels are measured
     * against.
     */
    private var startX = 0f
    private var startWidth = 0
    private var dragging = false

    val isDragging
        get() = dragging

    fun ratio(numerator: Int, denominator: Int) = numerator.toDouble() / denominator

    fun onTouchEvent(event: MotionEvent, containerWidth: Int, progressBarContainer: View, progressBar: View, progressIndicator: View) {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // Example: startWidth 200, finger moved 50 px right, container 1000 wide gives
                // ratio 0.25 and a bar 250 px wide.
                val offsetX = (event.x - startX).roundToInt()
                val progress = ratio(startWidth + offsetX, containerWidth)
                updateProgress(progress, containerWidth, progressBarContainer, progressBar)
            }

            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startWidth = progressBar.width
                setDragging(true, progressBar, progressIndicator)
            }

            MotionEvent.ACTION_UP -> {
                // Reads the ratio back from the laid-out bar, so the posted value matches the
                // rounded width on screen.
                val progress = ratio(progressBar.width, containerWidth)
                updateProgress(progress, containerWidth, progressBarContainer, progressBar)
                setDragging(false, progressBar, progressIndicator)
                EventBus.getDefault().post(FlowValueUpdate(progress))
            }

            MotionEvent.ACTION_CANCEL -> {
                // Cancelling puts the bar back at the width it had when the drag began, and
                // nothing is posted.
                updateProgress(ratio(startWidth, containerWidth), containerWidth, progressBarContainer, progressBar)
                setDragging(false, progressBar, progressIndicator)
            }

        }
    }

    fun setDragging(dragging: Boolean, progressBar: View, progressIndicator: View) {
        this.dragging = dragging
        if (dragging) {
            progressBar.setBackgroundColor(Color.WHITE)
            progressIndicator.visibility = View.VISIBLE
        } else {
            progressBar.setBackgroundColor(0xFF666666.toInt())
            progressIndicator.visibility = View.INVISIBLE
        }
    }

    fun updateProgress(ratio: Double?, containerWidth: Int, progressBarContainer: View, progressBar: View) {
        // A null ratio hides the whole bar container instead of sizing the bar.
        if (ratio == null) {
            progressBarContainer.visibility = View.GONE
        } else {
            val params = progressBar.layoutParams as ConstraintLayout.LayoutParams
            // Rounded bar width, never narrower than one pixel
            params.width = (containerWidth * ratio).roundToInt().coerceAtLeast(1)
            progressBar.layoutParams = params
            // Only touches visibility when it changes, avoiding a redundant set on every update.
            if (progressBarContainer.visibility != View.VISIBLE) {
                progressBarContainer.visibility = View.VISIBLE
            }
        }
    }

    fun updateVisibility(mainTab: MainTab, progressBarContainer: View) {
        // Shown only on the Flow tab, and there only if the flow tab needs no login or the user is
        // logged in.
        val visibility = if (mainTab == MainTab.Flow && (!FlowTabs.currentTab().useSingleColumn || AccountManager.isLoggedIn())) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (progressBarContainer.visibility != visibility) {
            progressBarContainer.visibility = visibility
        }
    }
}
