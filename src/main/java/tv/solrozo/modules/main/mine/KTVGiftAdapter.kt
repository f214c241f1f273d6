package tv.solrozo.modules.main.mine

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.databinding.MainMineMyKtvGiftItemBinding

/**
 * The KTV gift records: what the gift was, when, and the coins it brought.
 */
class KTVGiftAdapter(
    val fragment: MyKTVGiftFragment,
    val items: ArrayList<KtvGiftModel> = ArrayList(),
) : RecyclerView.Adapter<KTVGiftAdapter.ViewHolder>() {

    class ViewHolder(val binding: MainMineMyKtvGiftItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(MainMineMyKtvGiftItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.titleTextView.text = item.desc
        holder.binding.dateTextView.text = item.create_time
        holder.binding.countTextView.text = "+${item.coin}"
        holder.binding.iconImageView.setImageResource(R.drawable.main_mine_coin_icon)
    }

    override fun getItemCount(): Int = items.size
}
