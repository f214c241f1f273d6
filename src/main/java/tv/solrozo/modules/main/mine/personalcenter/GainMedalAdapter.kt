/*
 * Binds a fixed list of medal entries into RecyclerView rows. Each row's image view loads the
 * entry's medal_url through the fragment's request manager. A tap on the row sets the entry's
 * is_have to true and hands it to the fragment. Rows are read by position, and the item count is
 * the list's size.
 */
package tv.solrozo.modules.main.mine.personalcenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.main.databinding.MainMinePersonalCenterGainMedalItemBinding

/**
 * 获得勋章列表适配器
 */
class GainMedalAdapter(
    private val fragment: PersonalCenterFragment,
    private val medalList: List<PersonalResponseMedalInfo>
) : RecyclerView.Adapter<GainMedalViewHolder>() {

    override fun onBindViewHolder(holder: GainMedalViewHolder, position: Int) {
        // An out-of-range position returns early instead of throwing, so a recycled row keeps
        // whatever it showed before.
        val item = medalList.getOrNull(position) ?: return

        fragment
            .getRequestManager()
            .load(item.medal_url)
            .into(holder.medalImageView)

        // The listener captures this position's item, and a later bind of the same holder replaces
        // it.
        holder.itemView.setOnClickListener {
            this.onMedalClick(item)
        }
    }

    private fun onMedalClick(medalInfo: PersonalResponseMedalInfo) {
        // This changes the object held in medalList itself, so later binds of that row see it too.
        medalInfo.is_have = true
        fragment.onMedalClick(medalInfo)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GainMedalViewHolder {
        val binding = MainMinePersonalCenterGainMedalItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return GainMedalViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return medalList.size
    }
}
