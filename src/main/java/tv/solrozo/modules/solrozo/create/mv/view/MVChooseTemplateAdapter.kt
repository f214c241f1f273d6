/*
 * Binds one tile per template response, with a thumbnail loaded through the fragment's request
 * manager, a border marking the selected index, a lock when the template is not obtained, and a
 * line or VIP badge. Taps are forwarded with the index and template to onItemClick. The adapter
 * itself never changes selectedPosition, so the caller must set it and rebind for the highlight to
 * move.
 */
package tv.solrozo.modules.solrozo.create.mv.view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.R
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.R as ComponentsR
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.solrozo.create.components.GetRenderTemplateParentResponse
import tv.solrozo.modules.solrozo.create.components.MVRenderTemplateType
import tv.solrozo.modules.solrozo.create.components.MVTemplateType
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvWorkChooseTemplateItemBinding

class MVChooseTemplateAdapter(
    val fragment: RootScreenFragment,
    val templateList: ArrayList<GetRenderTemplateParentResponse>,
    val onItemClick: (Int, GetRenderTemplateParentResponse) -> Unit
) : RecyclerView.Adapter<MVChooseTemplateViewHolder>() {
    /**
     * Index drawn with the highlighted border; a value outside the list highlights nothing.
     */
    var selectedPosition: Int = 0
    var type: MVTemplateType = MVTemplateType.Header

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MVChooseTemplateViewHolder {
        val binding = SolrozoCreateMvWorkChooseTemplateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MVChooseTemplateViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return templateList.size
    }

    override fun onBindViewHolder(holder: MVChooseTemplateViewHolder, position: Int) {
        if (position == selectedPosition) {
            holder.templateButton.borderColor = ContextCompat.getColor(holder.itemView.context, R.color.base_red)
        } else {
            holder.templateButton.borderColor = Color.parseColor("#16FFFFFF")
        }
        val template = templateList[position]
        fragment.getRequestManager()
            .load(template.template_image)
            .placeholder(ComponentsR.drawable.components_default_icon)
            .into(holder.iconImageView)
        // Captures the bound position and template, so the callback reports the index this tile
        // had at its last bind.
        holder.templateButton.setOnClickListener {
            onItemClick(position, template)
        }
        // The lock shows whenever is_obtain is false, independent of the badge chosen below.
        holder.lockImageView.visibility = if (template.is_obtain) View.GONE else View.VISIBLE

        holder.templateButton.backgroundDrawableColor = Color.TRANSPARENT
        // Every branch sets both badges, so a recycled tile is fully reset. The multi-line check
        // wins over is_vip: a VIP multi-line template shows the line label and no VIP icon.
        if (template.renderer_type == MVRenderTemplateType.MultiLineLyrics.value) {
            holder.lineTextView.visibility = View.VISIBLE
            holder.vipImageView.visibility = View.GONE
        } else {
            if (template.is_vip) {
                holder.lineTextView.visibility = View.GONE
                holder.vipImageView.visibility = View.VISIBLE
            } else {
                holder.lineTextView.visibility = View.GONE
                holder.vipImageView.visibility = View.GONE
            }
        }
    }

}
