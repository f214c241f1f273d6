/*
 * A LinearLayoutManager whose smooth scrolls run at an adjustable pace. Each
 * smoothScrollToPosition builds a fresh LinearSmoothScroller that takes its direction from this
 * manager and its time per pixel from scrollSpeed divided by screen density.
 */
package tv.solrozo.modules.main.main

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class ScrollLinearLayoutManager(val mContext: Context) : LinearLayoutManager(mContext){

    /**
     * Time per pixel before density scaling, so larger values scroll more slowly.
     */
    var scrollSpeed = 30f

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val linearSmoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                return this@ScrollLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Example: scrollSpeed 30 on a density-3 screen gives 10 per pixel.
                return this@ScrollLinearLayoutManager.scrollSpeed /displayMetrics.density
            }
        }
        linearSmoothScroller.setTargetPosition(position)
        startSmoothScroll(linearSmoothScroller)
    }
}
