/*
 * Adapter that turns each WorkGiftInfo into a gift row. onCreateViewHolder inflates
 * MainWorkGiftDetailItemBinding and wraps it in a holder. onBindViewHolder then sets the gift
 * icon, sender image, gift name, price, count and sender name on every non-null item. Rows with an
 * amount of zero or less are dimmed.
 */
package tv.solrozo.modules.main.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import tv.solrozo.base.adapter.QuickViewBindingHolder
import tv.solrozo.modules.main.databinding.MainWorkGiftDetailItemBinding

class WorkGiftAdapter: BaseQuickAdapter<WorkGiftInfo, QuickViewBindingHolder<MainWorkGiftDetailItemBinding>>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewBindingHolder<MainWorkGiftDetailItemBinding> {
        val binding = MainWorkGiftDetailItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return QuickViewBindingHolder(binding)
    }

    override fun onBindViewHolder(
        holder: QuickViewBindingHolder<MainWorkGiftDetailItemBinding>,
        position: Int,
        item: WorkGiftInfo?
    ) {
        // A null item returns before any view is touched, so the holder keeps whatever it last
        // showed.
        item ?: return
        Glide.with(holder.binding.ivGift).load(item.gift_icon_url).into(holder.binding.ivGift)
        Glide.with(holder.binding.ivSender).load(item.user_image).into(holder.binding.ivSender)
        holder.binding.tvGiftName.text = item.gift_name
        holder.binding.tvPrice.text = item.price.toString()
        holder.binding.tvGiftNum.text = "x" + item.amount
        // Alpha is set in both branches so a recycled holder never keeps the earlier 0.5. For
        // example, amount 0 shows "x0" at half opacity, and amount 3 shows "x3" fully opaque.
        if (item.amount > 0) {
            holder.binding.root.alpha = 1f
        } else {
            holder.binding.root.alpha = 0.5f
        }
        holder.binding.tvSender.text = item.user_name
    }
}
