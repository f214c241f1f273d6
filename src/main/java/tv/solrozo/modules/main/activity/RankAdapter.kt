/*
 * Binds each RankInfo into a row inflated from MainActivityYearRankItemBinding, showing rank,
 * name, amount and a Glide-loaded avatar, with the is_oneself row tinted and marked by ivMine.
 * Ranks 1 to 3 replace the numeric text with a drawable in ivRank, and every other rank shows the
 * number. Holders are recycled, so every branch sets both rank views' visibility and the
 * background, and a reused row never keeps the previous item's medal or tint.
 */
package tv.solrozo.modules.main.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import tv.solrozo.base.adapter.QuickViewBindingHolder
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.databinding.MainActivityYearRankItemBinding

class RankAdapter : BaseQuickAdapter<RankInfo, QuickViewBindingHolder<MainActivityYearRankItemBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewBindingHolder<MainActivityYearRankItemBinding> {
        return QuickViewBindingHolder(MainActivityYearRankItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: QuickViewBindingHolder<MainActivityYearRankItemBinding>, position: Int, item: RankInfo?) {
        // A null item returns before any view is touched, so the holder keeps whatever it last
        // showed.
        if (item == null) return
        holder.binding.tvRank.text = "${item.ranking}"
        holder.binding.tvName.text = item.user_name
        holder.binding.tvCount.text = "${item.amount}"
        holder.binding.ivMine.visibility = if (item.is_oneself) View.VISIBLE else View.GONE
        // ARGB colour: white at alpha 0x1A, about 10% opacity (26/255); the transparent branch
        // clears it when the holder is reused.
        holder.binding.root.setBackgroundColor(if (item.is_oneself) Color.parseColor("#1AFFFFFF") else Color.TRANSPARENT)
        Glide.with(holder.binding.ivAvatar).load(item.user_image).into(holder.binding.ivAvatar)
        when (item.ranking) {
            1 -> {
                holder.binding.ivRank.visibility = View.VISIBLE
                holder.binding.tvRank.visibility = View.GONE
                holder.binding.ivRank.setImageResource(R.drawable.icon_rank_1)
            }
            2 -> {
                holder.binding.ivRank.visibility = View.VISIBLE
                holder.binding.tvRank.visibility = View.GONE
                holder.binding.ivRank.setImageResource(R.drawable.icon_rank_2)
            }
            3 -> {
                holder.binding.ivRank.visibility = View.VISIBLE
                holder.binding.tvRank.visibility = View.GONE
                holder.binding.ivRank.setImageResource(R.drawable.icon_rank_3)
            }
            else -> {
                // INVISIBLE rather than GONE keeps the icon's space, so numbered rows line up with
                // medal rows.
                holder.binding.ivRank.visibility = View.INVISIBLE
                holder.binding.tvRank.visibility = View.VISIBLE
            }
        }
    }
}
