/*
 * Lists rewrite plans as labels numbered from 1 in list order, with the row at selectedPosition
 * marked selected. Binding never reads the item itself, so labels and selection depend only on
 * position.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import tv.solrozo.base.adapter.QuickViewBindingHolder
import tv.solrozo.base.model.RewritePlan
import tv.solrozo.modules.solrozo.databinding.SolrozoGalleryPlanItemBinding

class PlanAdapter : BaseQuickAdapter<RewritePlan, QuickViewBindingHolder<SolrozoGalleryPlanItemBinding>>() {

    /**
     * Starts at 0, so the first plan shows selected before any call; a position outside the list
     * leaves no row selected.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewBindingHolder<SolrozoGalleryPlanItemBinding> {
        val binding = SolrozoGalleryPlanItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return QuickViewBindingHolder(binding)
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Rebinds every row so both the old and the new selected rows update.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: QuickViewBindingHolder<SolrozoGalleryPlanItemBinding>,
        position: Int,
        item: RewritePlan?
    ) {
        // Position is zero-based, so position 2 is labelled 方案3.
        holder.binding.tvName.text = "方案${position + 1}"
        holder.binding.tvName.isSelected = position == selectedPosition
    }

}
