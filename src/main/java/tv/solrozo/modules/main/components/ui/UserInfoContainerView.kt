/*
 * Makes a ConstraintLayout a nested-scrolling parent for vertical scrolls. Upward drags first
 * slide this view's own content up to maxOffset, and the child gets what is left over. The child's
 * unused downward scroll pulls the content back, damped. When a scroll stops short of maxOffset, a
 * coroutine may fire onPullDownToTop, then animates scrollY back up to collapseOffset.
 */
package tv.solrozo.modules.main.components.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.solrozo.libraries.utils.DisplayUtils
import kotlin.math.roundToInt
import kotlin.math.roundToLong
class UserInfoContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), NestedScrollingParent3 {
    private val parentHelper = NestedScrollingParentHelper(this)

    /**
     * Pixel value of 100dp, used as the upper limit for scrollY while the content slides up.
     */
    private val maxOffset = DisplayUtils.dpToPx(context, 100f)
    /**
     * Cancelled before each new launch, so two settle animations never run scrollTo at the same
     * time.
     */
    private var pullJob: Job? = null

    var onPullDownToTop: ((view: UserInfoContainerView) -> Unit)? = null

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dy > 0 && scrollY < maxOffset) {
            // Example: maxOffset 300, scrollY 250, dy 80 gives dist 50, and the child still
            // receives the other 30.
            val dist = dy.coerceAtMost(maxOffset - scrollY)
            scrollBy(0, dist)
            consumed[1] += dist
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        // Do nothing
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return axes and SCROLL_AXIS_VERTICAL != 0
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        parentHelper.onStopNestedScroll(target, type)

        if (scrollY < maxOffset) {
            pullJob?.cancel()
            pullJob = MainScope().launch {
                // Within 20px of the top, the callback fires and the settle waits 500ms before it
                // starts.
                if (scrollY < 20) {
                    onPullDownToTop?.invoke(this@UserInfoContainerView)

                    delay(500)
                }

                if (scrollY >= collapseOffset) {
                    return@launch
                }

                val startY = scrollY.toDouble()
                val deltaY = collapseOffset - startY

                // Number of frames; the full offset takes 12 frames
                val endTime = (0.2 * deltaY / collapseOffset * 60).takeIf {
                    it >= 1
                } ?: return@launch

                // Executing times with 60fps
                val executeTimes = endTime.roundToInt()

                // Runs time 0..n, so with 6 frames the steps land at 150, 175, …, 300, about 17ms
                // apart.
                repeat(executeTimes + 1) { time ->
                    scrollTo(
                        0,
                        (deltaY / endTime * time + startY).roundToInt()
                            .coerceAtMost(collapseOffset)
                    )
                    delay((1000.0 / 60).roundToLong())
                }

                // Makes sure the view ends exactly at collapseOffset even after rounding.
                scrollTo(0, collapseOffset)
            }
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        if (dyUnconsumed < 0 && scrollY > 0) {
            // Integer division damps the pull. For example, -47 becomes -9, while -1 to -4 become
            // 0 and do not move the view.
            val consumedY = dyUnconsumed / 5
            scrollBy(0, consumedY)
            consumed[1] += consumedY
        }
    }

    private val collapseOffset: Int get() = maxOffset

    companion object
}
