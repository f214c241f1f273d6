/*
 * Works out the square cell size and a spacing decoration for a vertical grid that fills the
 * screen width.
 */
package tv.solrozo.components.ui

import kotlin.math.roundToInt
import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.utils.DisplayUtils

object GridUtils {
    fun getVerticalItemParams(
        activity: Activity,
        columns: Int,
        spacing: Float
    ): GridItemParams {
        // spacing taken by all gaps in one row
        val totalSpacing = (columns - 1) * spacing
        // Each cell gets an equal share of the width left after the gaps. For example, width 1080
        // with 3 columns and spacing 9 gives totalSpacing 18 and a size of round(1062/3) = 354.
        val itemSize = ((DisplayUtils.getScreenSize(activity).width - totalSpacing) / columns).roundToInt()
        val itemSpacing = totalSpacing / columns
        val decoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View,
                parent: RecyclerView, state: RecyclerView.State
            ) {
                // Top and bottom each take half of itemSpacing, so rows end up itemSpacing apart.
                outRect.top = Math.round((totalSpacing / columns) / 2f)
                outRect.bottom = Math.round((totalSpacing / columns) / 2f)
                val position = parent.getChildAdapterPosition(view) // item position
                // The left offset grows by spacing - itemSpacing per column, and the right offset
                // fills up to itemSpacing. With spacing 9 and itemSpacing 6, the columns get
                // left/right of 0/6, 3/3 and 6/0, which gives 9 px between cells and nothing at
                // the outer edges.
                outRect.left = Math.round(position % columns * (spacing - itemSpacing))
                outRect.right = Math.round(itemSpacing - outRect.left)
            }
        }
        return GridItemParams(
            size = itemSize,
            decoration = decoration
        )
    }
}
