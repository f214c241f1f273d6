/*
 * Turns WorkVoteInfo items into rows that show the user's name, a relative time from create_time,
 * and an avatar loaded by Glide. BaseQuickAdapter calls onCreateViewHolder to inflate a row
 * binding, then onBindViewHolder to fill that binding for each position.
 */
package tv.solrozo.modules.main.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.util2.DateFormatter
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import tv.solrozo.base.adapter.QuickViewBindingHolder
import tv.solrozo.modules.main.databinding.MainWorkVoteDetailItemBinding

class WorkVoteAdapter : BaseQuickAdapter<WorkVoteInfo, QuickViewBindingHolder<MainWorkVoteDetailItemBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewBindingHolder<MainWorkVoteDetailItemBinding> {
        // attachToParent is false because the RecyclerView attaches the row itself.
        val binding = MainWorkVoteDetailItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return QuickViewBindingHolder(binding)
    }

    override fun onBindViewHolder(
        holder: QuickViewBindingHolder<MainWorkVoteDetailItemBinding>,
        position: Int,
        item: WorkVoteInfo?
    ) {
        // A null item skips binding, so a recycled row keeps its previous contents.
        item?.run {
            holder.binding.tvName.text = this.user_name
            holder.binding.tvTime.text = DateFormatter.formatTimeAgo(this.create_time)
            Glide.with(holder.binding.ivAvatar).load(this.user_image).into(holder.binding.ivAvatar)
        }
    }
}
