/*
 * Binds each MyDiamondRecordModel in recordList to one row. Text fields go into the view holder's
 * text views as they are, and the icon URL is loaded through the fragment's request manager. The
 * adapter reads the list it holds, so changes show only after it is notified.
 */
package tv.solrozo.modules.main.mine.personalcenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.main.databinding.MainMineMyDiamondRecordItemBinding

class MyDiamondRecordAdapter(
    val fragment: MyDiamondFragment,
    val recordList: ArrayList<MyDiamondRecordModel> = ArrayList()
) : RecyclerView.Adapter<MyDiamondRecordViewHolder>() {
    override fun onBindViewHolder(holder: MyDiamondRecordViewHolder, position: Int) {
        val data = recordList[position]
        holder.titleTextView.text = data.message
        holder.dateTextView.text = data.time
        holder.countTextView.text = data.amount
        // Shows current_amount after a fixed label, for example 120 becomes the label followed by
        // "120".
        holder.remainTextView.text = "钻石余额 ${data.current_amount}"

        // Because rows are recycled, the icon is requested again on every bind, which replaces the
        // image of the previous record.
        fragment.getRequestManager().load(data.icon).into(holder.iconImageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyDiamondRecordViewHolder {
        val binding = MainMineMyDiamondRecordItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return MyDiamondRecordViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return recordList.size
    }
}
