/*
 * Shows WorkGiftInfo entries in a list: onCreateViewHolder inflates a MainGiftShowItemBinding into
 * a QuickViewBindingHolder, and onBindViewHolder fills it with the Glide-loaded icon, name, price
 * and "x"-prefixed amount.
 */
package tv.solrozo.modules.main.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter

import tv.solrozo.base.adapter.QuickViewBindingHolder
import tv.solrozo.modules.main.databinding.MainGiftShowItemBinding

class MyAllGiftAdapter :
    BaseQuickAdapter<WorkGiftInfo, QuickViewBindingHolder<MainGiftShowItemBinding>>() {
    override fun onBindViewHolder(
        holder: QuickViewBindingHolder<MainGiftShowItemBinding>,
        position: Int,
        item: WorkGiftInfo?
    ) {
        // A null item returns early, leaving the holder showing whatever it last bound.
        item ?: return

        Glide.with(holder.binding.ivGift).load(item.gift_icon_url).into(holder.binding.ivGift);
        holder.binding.tvGiftName.text = item.gift_name
        holder.binding.tvPrice.text = item.price.toString()
        holder.binding.tvGiftNum.text = "x${item.amount}"

        // Gifts with no remaining amount are shown dimmed
        if (item.amount > 0) {
            // Both branches set alpha because a recycled holder would otherwise keep 0.5f from an
            // earlier item.
            holder.binding.root.alpha = 1f;
        }else{
            holder.binding.root.alpha = 0.5f;
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewBindingHolder<MainGiftShowItemBinding> {
        // attachToParent is false because the RecyclerView attaches the item view itself.
        return QuickViewBindingHolder(
            MainGiftShowItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

}
