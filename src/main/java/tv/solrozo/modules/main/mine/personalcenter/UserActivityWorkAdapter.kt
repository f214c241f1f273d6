/*
 * Binds a user's award-winning works into list rows and, when noMore is set, appends one extra "no
 * more" footer row. Callers assign workList and noMore directly and must notify the adapter
 * themselves. Each work row shows its ranking icon, text fields and cover image. Tapping the cover
 * passes the row's item to the fragment's openVideo.
 */
package tv.solrozo.modules.main.mine.personalcenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.databinding.MainUserActivityWorkItemBinding
import tv.solrozo.modules.main.databinding.MainUserActivityWorkNoMoreItemBinding

class UserActivityWorkAdapter(
    private val fragment: UserActivityWorkFragment,
    var workList: List<MyAwardWorksResponseItem> = emptyList(),
    var noMore: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        // For example, 5 works with noMore set gives 6 items, and position 5 is the footer.
        return if (this.noMore) this.workList.size + 1 else this.workList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 is a work row and type 1 the footer, which can only appear at index
        // workList.size.
        return if (position < this.workList.size) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders receive no data, so only work rows are bound.
        if (holder is UserActivityWorkViewHolder) {
            val item = this.workList[position]
            // Rankings 1 to 3 get their own icons and every other value shares one. For example,
            // ranking 4 shows the shared icon, while its number still appears in rankingTextView.
            val rankingImage = when (item.scene.ranking) {
                1 -> R.drawable.main_user_ranking_one_icon
                2 -> R.drawable.main_user_ranking_two_icon
                3 -> R.drawable.main_user_ranking_three_icon
                else -> R.drawable.main_user_ranking_other_icon
            }
            holder.rankingImageView.setImageResource(rankingImage)
            holder.rankingTextView.setText(item.scene.ranking.toString())
            holder.titleTextView.setText(item.scene.name)
            // A null term is set to an empty string so a recycled row does not keep the previous
            // item's date.
            holder.dateTextView.setText(if (item.scene.ranking_term == null) "" else item.scene.ranking_term)
            holder.flowerTextView.setText("鲜花：${item.scene.flower_amount}")
            // For example, a streak of 3 with award_score 50 shows "x3连胜 奖励50积分". Setting GONE in
            // the other branch clears the line on recycled rows.
            if (item.scene.winning_streak > 0) {
                holder.extraPointTextView.setVisibility(View.VISIBLE)
                holder.extraPointTextView.setText("x${item.scene.winning_streak}连胜 奖励${item.scene.award_score}积分")
            } else {
                holder.extraPointTextView.setVisibility(View.GONE)
            }
            holder.pointTextView.setText("积分：${item.scene.ranking_score}")
            holder.coinTextView.setText("${item.scene.wonCoin}金币")
            // The cover image is loaded through the request manager obtained from the fragment.
            this.fragment.getRequestManager().load(item.scene.logo_url).into(holder.coverImageView)
            // The listener is replaced on every bind so it always opens the item currently shown
            // in this row.
            holder.coverImageView.setOnClickListener {
                this.fragment.openVideo(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 0 inflates the footer layout.
        return if (viewType == 0) {
            UserActivityWorkViewHolder(
                MainUserActivityWorkItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            UserActivityWorkNoMoreViewHolder(
                MainUserActivityWorkNoMoreItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    companion object
}
