/*
 * Binds a list of visitors into RecyclerView rows, showing each visitor's image, name and visit
 * time. The list is a plain var with no diffing, so whoever replaces visitorList must notify the
 * adapter itself, as MyVisitorFragment.showVisitors does.
 */
package tv.solrozo.modules.main.mine

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.main.databinding.MainMineMyVisitorItemBinding

class MyVisitorAdapter(
    val fragment: MyVisitorFragment,
    var visitorList: List<VisitorListResponseItem>,
    val onItemClickedListener: (MyVisitorAdapter, VisitorListResponseItem, Int) -> Unit
) : RecyclerView.Adapter<MyVisitorViewHolder>() {
    override fun onBindViewHolder(holder: MyVisitorViewHolder, position: Int) {
        // Indexes the current list directly, so position must stay below visitorList.size, the
        // count getItemCount reports.
        val visitor = visitorList[position]
        fragment.getRequestManager()
            .load(visitor.user_image)
            .into(holder.userIcon)
        holder.userName.text = visitor.user_name
        holder.visitTime.text = visitor.visit_time_string
        holder.itemView.setOnClickListener {
            // The listener is set again on every bind and replaces the old one, so a recycled row
            // reports only the visitor and position it was last bound to.
            onItemClickedListener(this, visitor, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyVisitorViewHolder {
        return MyVisitorViewHolder(
            MainMineMyVisitorItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return visitorList.size
    }
}
