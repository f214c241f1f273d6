/*
 * Binds SubTitleItem rows. Each row loads logo_url into the cover with Glide, marks the item whose
 * id equals selectedId with a foreground drawable, and shows a VIP badge based on vip_type. Rows
 * are inflated from a view binding and wrapped in QuickViewBindingHolder.
 */
package tv.solrozo.modules.solrozo.create.subtitle

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import tv.solrozo.base.adapter.QuickViewBindingHolder
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateSubtitleItemBinding

class SubtitleAdapter :
    BaseQuickAdapter<SubTitleItem, QuickViewBindingHolder<SolrozoCreateSubtitleItemBinding>>() {
    /**
     * A value of -1 marks no row unless an item has id -1. Rows read this field only while they
     * are bound, so a new value appears on a row only after that row is bound again.
     */
    var selectedId: Int = -1
    override fun onBindViewHolder(
        holder: QuickViewBindingHolder<SolrozoCreateSubtitleItemBinding>, position: Int,
        item: SubTitleItem?
    ) {
        if (item == null) return
        val binding = holder.binding
        Glide.with(binding.imageCover)
            .load(item.logo_url)
            .into(binding.imageCover)
        // The foreground is cleared in the else branch because holders are recycled, and a reused
        // holder would otherwise keep the highlight from an earlier item.
        if (item.id == selectedId) {
            binding.imageCover.foreground =
                context.getDrawable(R.drawable.solrozo_subtitle_item_fg)
        } else {
            binding.imageCover.foreground = null
        }
        // A vip_type of 0 hides the badge. A value of 1 or 2 shows it, each with its own drawable.
        if (item.vip_type == 0) {
            binding.imageVip.visibility = View.GONE
        } else if (item.vip_type == 1) {
            binding.imageVip.visibility = View.VISIBLE
            binding.imageVip.setImageResource(R.drawable.solrozo_create_mv_choose_template_vip)
        } else if (item.vip_type == 2) {
            binding.imageVip.visibility = View.VISIBLE
            binding.imageVip.setImageResource(R.drawable.solrozo_face_svip)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewBindingHolder<SolrozoCreateSubtitleItemBinding> {
        val binding = SolrozoCreateSubtitleItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return QuickViewBindingHolder(binding)
    }
}
