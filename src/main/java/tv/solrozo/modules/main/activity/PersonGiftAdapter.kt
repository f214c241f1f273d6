/*
 * Binds WorkGiftInfo items into inflated gift rows for a quick adapter list. Each row shows the
 * gift icon, name, price and an "x"-prefixed count, and rows whose count is not positive are
 * dimmed.
 */
package tv.solrozo.modules.main.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import tv.solrozo.base.adapter.QuickViewBindingHolder
import tv.solrozo.modules.main.databinding.MainPersonGiftItemBinding

class PersonGiftAdapter : BaseQuickAdapter<WorkGiftInfo, QuickViewBindingHolder<MainPersonGiftItemBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewBindingHolder<MainPersonGiftItemBinding> {
        return QuickViewBindingHolder(MainPersonGiftItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(
        holder: QuickViewBindingHolder<MainPersonGiftItemBinding>,
        position: Int,
        item: WorkGiftInfo?,
    ) {
        // A null item returns early, so a recycled row keeps whatever it showed before.
        item ?: return
        Glide.with(holder.binding.ivGift).load(item.gift_icon_url).into(holder.binding.ivGift)
        holder.binding.tvGiftName.text = item.gift_name
        holder.binding.tvPrice.text = item.price.toString()
        holder.binding.tvGiftNum.text = "x" + item.amount.toString()
        // Alpha is set in both branches because holders are recycled. An amount of 0 or below
        // gives 0.5, so amount 0 shows "x0" at half opacity.
        if (item.amount > 0) {
            holder.binding.root.alpha = 1f
        } else {
            holder.binding.root.alpha = 0.5f
        }
    }
}
