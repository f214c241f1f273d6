/*
 * Shows coin transaction records in a list, binding each MyCoinRecordModel in coinList into a
 * MyCoinViewHolder. Each bind writes the description, date and signed amount, then picks a layout
 * by bizType. Type 1 shows a day-and-month block instead of the icon, and every other type shows
 * an icon loaded through the fragment's request manager. coinList is public and mutable, and the
 * adapter reads it only when binding and counting.
 */
package tv.solrozo.modules.main.mine.personalcenter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.databinding.MainMineMyCoinItemBinding
import tv.solrozo.components.utils.getRequestManager

class MyCoinAdapter(
    private val fragment: MyCoinFragment, val coinList: ArrayList<MyCoinRecordModel> = ArrayList(),
) :
    RecyclerView.Adapter<MyCoinViewHolder>() {
    /**
     * One formatter serves the whole adapter, and its dot-separated output is split further down.
     * Changing the separator or field order here breaks the day and month extraction.
     */
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())

    override fun onBindViewHolder(holder: MyCoinViewHolder, position: Int) {
        val coinRecord = coinList[position]
        holder.titleTextView.text = coinRecord.desc
        holder.secondTitleTextView.text = coinRecord.desc
        holder.dateTextView.text = dateFormat.format(Date(coinRecord.timeStamp))
        // operation 1 gets a plus sign and any other value gets a minus sign; the same test picks
        // the text color below.
        holder.countTextView.text = if (coinRecord.operation == 1) "+ " + coinRecord.coinSum else "- " + coinRecord.coinSum
        // bizType 2 and any unlisted value share the give-flower drawable. For bizType 1 the
        // chosen icon is never loaded, because that branch hides the icon view.
        val iconRes = when (coinRecord.bizType) {
            2 -> {
                R.drawable.main_mine_my_flower_give_flower_bg
            }

            3 -> {
                R.drawable.main_mine_my_wallet_income
            }

            4 -> {
                R.drawable.main_mine_my_coin_coin_expire
            }

            5 -> {
                R.drawable.main_mine_my_flower_activity_flower_bg
            }

            0 -> {
                R.drawable.main_mine_my_coin_cash_to_coin
            }

            else -> {
                R.drawable.main_mine_my_flower_give_flower_bg
            }
        }
        if (coinRecord.operation == 1) {
            holder.countTextView.setTextColor(Color.parseColor("#FF9211"))
        } else {
            holder.countTextView.setTextColor(Color.parseColor("#333333"))
        }
        if (coinRecord.bizType == 1) {
            // Show the month/day block instead of the icon
            holder.iconImageView.visibility = View.INVISIBLE
            holder.monthDayContainer.visibility = View.VISIBLE
            holder.titleTextView.visibility = View.GONE
            holder.dateTextView.visibility = View.GONE
            holder.secondTitleTextView.visibility = View.VISIBLE
            try {
                val dateStr = dateFormat.format(Date(coinRecord.timeStamp))
                // Splitting the formatted date on dots yields year, month and day, so index 2 is
                // the day and index 1 the month. Any failure is swallowed and leaves those two
                // views with whatever text they held before.
                val parts = dateStr.split(".")
                holder.dayTextView.text = parts[2]
                holder.monthTextView.text = "${parts[1]}月"
            } catch (_: Throwable) {
            }
        } else {
            holder.iconImageView.visibility = View.VISIBLE
            holder.monthDayContainer.visibility = View.INVISIBLE
            holder.titleTextView.visibility = View.VISIBLE
            holder.dateTextView.visibility = View.VISIBLE
            holder.secondTitleTextView.visibility = View.GONE
            fragment.getRequestManager().load(iconRes).into(holder.iconImageView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyCoinViewHolder {
        val view =
            MainMineMyCoinItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyCoinViewHolder(view)
    }

    override fun getItemCount(): Int = coinList.size
}
