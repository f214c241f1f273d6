package tv.solrozo.modules.solrozo.create.mv.utils

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * 拖动调整一句中素材的顺序（横向列表），只有素材格能拖动，末尾的添加格不能
 */
class EditSegmentMaterialDragCallback(private val listener: SegmentDragListener) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean = listener.isDragEnabled()

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (listener.isPositionWithinFiles(this, viewHolder.adapterPosition)) {
            makeMovementFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
        } else {
            0
        }
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // The add cell is never a drop target.
        if (!listener.isPositionWithinFiles(this, target.adapterPosition)) {
            return false
        }
        return listener.moveMaterial(this, viewHolder.adapterPosition, target.adapterPosition)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        listener.onDragFinished(this)
    }
}
