/*
 * Shows a list of activity records in a RecyclerView, optionally followed by one extra "no more"
 * row. The item count and view type decide which rows are records and which is the trailer.
 * onCreateViewHolder then inflates the matching binding for each row type. onBindViewHolder fills
 * only record rows and picks a coin-only or a points-based layout from each record's score. Both
 * fields are mutable vars, and the adapter never calls notify itself when they change.
 */
package tv.solrozo.modules.main.mine.personalcenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.main.databinding.MainUserHonorDetailActivityRecordItemBinding
import tv.solrozo.modules.main.databinding.MainUserHonorDetailActivityRecordNoMoreItemBinding

class HonorDetailActivityRecordAdapter(
    var recordList: List<ActivityRecordModel> = listOf(),
    var noMore: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * With noMore set, one slot is added after the records, so 5 records give 6 rows.
     */
    override fun getItemCount(): Int {
        return if (noMore) recordList.count() + 1 else recordList.count()
    }

    /**
     * Any position at or past the last record index is the trailer, so with 5 records position 5
     * gets type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < recordList.count()) 0 else 1
    }

    /**
     * The trailer holder has nothing to bind, so only record holders are filled.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HonorDetailActivityRecordViewHolder) {
            val model = recordList[position]
            holder.getDateTextView().text = model.time
            holder.getTitleTextView().text = model.title
            holder.getCoinTextView().text = "${model.coin}金币"
            // Rows are recycled, so each branch sets every visibility it relies on in both
            // directions.
            if (model.score == 0) {
                // 无积分
                holder.getCoinContainer().visibility = View.GONE
                // Types 3 and 4 hide the rank title and blank the rank text. Other types show a
                // rank, so ranking 2 becomes "第2名".
                if (model.type == 3 || model.type == 4) {
                    holder.getRankTitleTextView().visibility = View.GONE
                    holder.getRankTextView().text = ""
                } else {
                    holder.getRankTitleTextView().visibility = View.VISIBLE
                    holder.getRankTextView().text = "第${model.ranking}名"
                }
                // With no score, the point row shows the coin reward instead of points.
                holder.getPointTitleTextView().text = "奖励："
                holder.getPointTextView().text = "${model.coin}金币"
            } else {
                // 包含积分
                holder.getCoinContainer().visibility = View.VISIBLE
                if (model.type == 3 || model.type == 4) {
                    holder.getRankTitleTextView().visibility = View.GONE
                    holder.getRankTextView().text = ""
                } else {
                    holder.getRankTitleTextView().visibility = View.VISIBLE
                    holder.getRankTextView().text = "第${model.ranking}名"
                }
                holder.getPointTitleTextView().text = "积分："
                holder.getPointTextView().text = "${model.score}积分"
                // The extra-points pair appears only for a nonzero award_score, so 5 shows "+5积分".
                if (model.award_score == 0) {
                    holder.getExtraCoinTitleTextView().visibility = View.GONE
                    holder.getExtraCoinTextView().visibility = View.GONE
                } else {
                    holder.getExtraCoinTitleTextView().visibility = View.VISIBLE
                    holder.getExtraCoinTextView().visibility = View.VISIBLE
                    holder.getExtraCoinTextView().text = "+${model.award_score}积分"
                }
                holder.getCoinTextView().text = "${model.coin}金币"
            }
        }
    }

    /**
     * Any viewType other than 0 gets the no-more layout, matching getItemViewType's 0/1 split.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            HonorDetailActivityRecordViewHolder(MainUserHonorDetailActivityRecordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            HonorDetailActivityRecordNoMoreViewHolder(MainUserHonorDetailActivityRecordNoMoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }
}
