/*
 * Shows GiftInfo items as a list of gift cells with each gift's name, price and icon, and marks
 * one cell as selected. onCreateViewHolder inflates a MainGiftItemBinding for each cell, and
 * onBindViewHolder fills it in. selectedPosition is the shared state that decides which cell gets
 * the selected look.
 */
package tv.solrozo.modules.main.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import tv.solrozo.base.adapter.QuickViewBindingHolder
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.databinding.MainGiftItemBinding

class GiftAdapter :
    BaseQuickAdapter<GiftInfo, QuickViewBindingHolder<MainGiftItemBinding>>() {

    // Position of the gift shown as selected
    var selectedPosition = 0
    override fun onBindViewHolder(
        holder: QuickViewBindingHolder<MainGiftItemBinding>,
        position: Int,
        item: GiftInfo?
    ) {
        if (item == null) return
        holder.binding.tvName.text = item.name
        holder.binding.tvPrice.text = item.price.toString()
        Glide.with(holder.binding.ivGift).load(item.icon_url).into(holder.binding.ivGift)
        if (position == selectedPosition) {
            holder.binding.ivSelected.visibility = View.VISIBLE
            holder.binding.root.setBackgroundResource(R.drawable.main_gift_selected_bg)
        } else {
            holder.binding.ivSelected.visibility = View.GONE
            holder.binding.root.background = null
        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewBindingHolder<MainGiftItemBinding> {
        val binding = MainGiftItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return QuickViewBindingHolder(binding)
    }
}
