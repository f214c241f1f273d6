/*
 * ItemTouchHelper callback that lets indicator rows be dragged up and down. These are the odd
 * positions in LyricsAdapter's interleaved list; lyric rows stay fixed and swiping is disabled.
 * Adapter positions are halved to line indices before they reach DragEventListener. The listener
 * decides draggability and handles each move, and clearView tells it when the drag ends.
 */
package tv.solrozo.modules.solrozo.create.chooselyrics

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class LyricsIndicatorDragCallback(private val mCallback: DragEventListener) :
    ItemTouchHelper.Callback() {
    interface DragEventListener {
        fun isDraggable(callback: LyricsIndicatorDragCallback, line: Int): Boolean

        /**
         * Its result is returned from onMove, where true tells ItemTouchHelper the move was
         * applied.
         */
        fun onItemMoved(callback: LyricsIndicatorDragCallback, fromPosition: Int, toPosition: Int): Boolean

        fun onDragFinished(callback: LyricsIndicatorDragCallback)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        mCallback.onDragFinished(this)
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val position = viewHolder.layoutPosition
        return when (position % 2) {
            0 -> {
                0
            }
            else -> {
                if (mCallback.isDraggable(this, position / 2)) {
                    makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
                } else {
                    0
                }
            }
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return mCallback.onItemMoved(
            this,
            viewHolder.adapterPosition / 2,
            target.adapterPosition / 2
        )
    }

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }
}
