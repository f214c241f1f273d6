/*
 * Binds each EnterWorkInfo to a MainMyEnterWorkItemBinding row. A row shows the activity title and
 * button text, a state background, and the work name. It also shows the vote, flower and diamond
 * counts shortened by formatCount, three ranking labels, and the logo loaded with Glide.
 * onCreateViewHolder inflates the binding without attaching it to the parent.
 */
package tv.solrozo.modules.main.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import tv.solrozo.base.adapter.QuickViewBindingHolder
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.databinding.MainMyEnterWorkItemBinding

class EnterWorkAdapter : BaseQuickAdapter<EnterWorkInfo, QuickViewBindingHolder<MainMyEnterWorkItemBinding>>() {
    override fun onBindViewHolder(holder: QuickViewBindingHolder<MainMyEnterWorkItemBinding>, position: Int, item: EnterWorkInfo?) {
        // A null item returns early, so the recycled row keeps whatever it showed before.
        val item = item ?: return
        holder.binding.tvTitle.text = item.activity.title
        holder.binding.tvState.text = item.activity.button.text
        // A state other than 1, 2 or 3 leaves the background untouched, so a recycled row may keep
        // the previous item's background.
        when (item.activity.state) {
            1, 2 -> holder.binding.tvState.setBackgroundResource(R.drawable.main_activity_state_open_bg)
            3 -> holder.binding.tvState.setBackgroundResource(R.drawable.main_activity_state_close_bg)
        }
        holder.binding.tvWorkname.text = item.name
        holder.binding.tvVote.text = item.poll_amount.formatCount()
        holder.binding.tvFlower.text = item.flower_amount.formatCount()
        holder.binding.tvDiamond.text = item.diamond_amount.formatCount()
        holder.binding.tvPopular.text = "人气排名 ${item.poll_ranking}"
        holder.binding.tvCharm.text = "魅力排名 ${item.flower_ranking}"
        holder.binding.tvAssist.text = "助力排名 ${item.diamond_ranking}"
        Glide.with(holder.binding.ivWorkLogo)
            .load(item.logo_url)
            .into(holder.binding.ivWorkLogo)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewBindingHolder<MainMyEnterWorkItemBinding> {
        return QuickViewBindingHolder(MainMyEnterWorkItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    /**
     * Values of 10000 and above become units of ten thousand with one truncated decimal. For
     * example, 123456 gives 12 and 3456/1000=3, which is "12.3w", while 9999 stays "9999".
     */
    fun Int.formatCount(): String {
        return if (this >= 10000) {
            "${this / 10000}.${this % 10000 / 1000}w"
        } else {
            this.toString()
        }
    }
}
