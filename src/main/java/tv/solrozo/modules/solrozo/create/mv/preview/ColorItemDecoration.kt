/*
 * Adds left spacing before certain items in a RecyclerView and draws a white outline over the
 * selected item after the children are drawn. Callers store the selection with
 * setSelectedPosition. That call only saves the value and does not redraw. On each draw pass,
 * onDrawOver turns the adapter position into a child index by subtracting the first visible
 * position, then outlines that child.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.utils.DisplayUtils

/**
 * 颜色选择自定义ItemDecoration
 * @property borderWidth Float 选择框边框宽度
 * @property selectedPosition Int 选中的item位置
 * @property borderPaint Paint 画笔
 */
class ColorItemDecoration(private val borderWidth: Float, private var selectedPosition: Int = -1) :
    RecyclerView.ItemDecoration() {
    /**
     * The stroke is centred on the rectangle's edges, so half of borderWidth falls on each side of
     * the outline.
     */
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
    }
    /**
     * Reused on every draw pass so that onDrawOver allocates nothing per frame.
     */
    private val selectRect = RectF()

    /**
     * 设置选中的item位置
     * @param position Int
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    /**
     * 设置间距
     * @param outRect Rect
     * @param view View
     * @param parent RecyclerView
     * @param state RecyclerView.State
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only adapter positions 0, 1 and 5 get a left gap (16dp, 10dp and 10dp). Every other item
        // has no extra offset.
        when (parent.getChildAdapterPosition(view)) {
            0 -> {
                outRect.left = DisplayUtils.dpToPx(parent.context, 16f)
            }
            1 -> {
                outRect.left = DisplayUtils.dpToPx(parent.context, 10f)
            }
            5 -> {
                outRect.left = DisplayUtils.dpToPx(parent.context, 10f)
            }
        }
    }

    /**
     * 选中后绘制框框
     * @param c Canvas
     * @param parent RecyclerView
     * @param state RecyclerView.State
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        try {
            // If the layout manager is missing or not a LinearLayoutManager, the first visible
            // position counts as 0.
            val layoutManager = parent.layoutManager as? LinearLayoutManager
            val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0

            // Example: selected 7 with first visible 4 gives child index 3. A selection that is
            // off-screen or -1 gives an index with no child, and the failure is caught below.
            val selectedView = parent.getChildAt(selectedPosition - firstVisibleItemPosition)
            selectRect.set(
                selectedView.left - borderWidth / 2,
                selectedView.top + borderWidth / 2,
                selectedView.right + borderWidth / 2,
                selectedView.bottom - borderWidth / 2
            )

            c.drawRect(selectRect, borderPaint)
        } catch (e: Throwable) {
            // 选中的item不在可见范围内时不绘制
        }
    }
}
