/*
 * Adapter that binds each WorkFlowerInfo row into a view-binding holder, showing the user name, a
 * relative time, the flower amount and the avatar image.
 */
package tv.solrozo.modules.main.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.util2.DateFormatter
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import tv.solrozo.base.adapter.QuickViewBindingHolder
import tv.solrozo.modules.main.databinding.MainWorkFlowerDetailItemBinding

class WorkFlowerAdapter :
    BaseQuickAdapter<WorkFlowerInfo, QuickViewBindingHolder<MainWorkFlowerDetailItemBinding>>() {

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewBindingHolder<MainWorkFlowerDetailItemBinding> {
        val binding = MainWorkFlowerDetailItemBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return QuickViewBindingHolder(binding)
    }

    override fun onBindViewHolder(
        holder: QuickViewBindingHolder<MainWorkFlowerDetailItemBinding>,
        position: Int,
        item: WorkFlowerInfo?
    ) {
        // Null items bind nothing, so a recycled row keeps whatever it last showed.
        item ?: return
        holder.binding.tvName.text = item.user_name
        holder.binding.tvTime.text = DateFormatter.formatTimeAgo(item.create_time)
        // The amount is prefixed with x, so a flower_amount of 5 shows as x5.
        holder.binding.tvNum.text = "x${item.flower_amount}"
        // Glide ties this request to the lifecycle that owns the avatar view and loads user_image
        // into it.
        Glide.with(holder.binding.ivAvatar)
            .load(item.user_image)
            .into(holder.binding.ivAvatar)
    }
}
