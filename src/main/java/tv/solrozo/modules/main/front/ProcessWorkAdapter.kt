/*
 * Shows ProcessWork entries in a RecyclerView with one ProcessWorkHolder per row. setItems
 * replaces the whole backing list and redraws every row. onBindViewHolder fills each row from its
 * entry and sends taps to the callback given at construction.
 */
package tv.solrozo.modules.main.front

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.databinding.MainFrontItemProcessWorkBinding
import tv.solrozo.libraries.utils.onClick

class ProcessWorkAdapter(
    private val onItemClickListener: (ProcessWork) -> Unit
) : RecyclerView.Adapter<ProcessWorkHolder>() {
    /**
     * M and d are unpadded, so single-digit months and days show one digit. create_time is
     * formatted as epoch milliseconds in the device's default time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy年M月d日")
    private val items = ArrayList<ProcessWork>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<ProcessWork>) {
        // Clearing and then copying means later changes to the caller's list do not reach the
        // adapter. A full refresh follows because no per-item diff is computed.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProcessWorkHolder {
        val binding = MainFrontItemProcessWorkBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ProcessWorkHolder(binding)
    }

    override fun onBindViewHolder(holder: ProcessWorkHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.tvTitle.text = item.title
        binding.tvDate.text = dateFormat.format(item.create_time)
        binding.tvState.text = item.desc
        Glide.with(binding.imageCover).load(item.logo_url).into(binding.imageCover)
        // State 2 gets green text; every other state value gets red.
        val stateColor = if (item.state == 2) {
            "#11C9A8"
        } else {
            "#FF5543"
        }
        binding.tvState.setTextColor(Color.parseColor(stateColor))
        // Types 1 and 2 each get their own tag icon. Other types hide the tag, which also clears a
        // tag left over from a recycled row.
        if (item.type == 1) {
            binding.imageTag.visibility = View.VISIBLE
            binding.imageTag.setImageResource(R.drawable.main_front_icon_tag_fake_face)
        } else if (item.type == 2) {
            binding.imageTag.visibility = View.VISIBLE
            binding.imageTag.setImageResource(R.drawable.main_front_icon_tag_subtitle)
        } else {
            binding.imageTag.visibility = View.GONE
        }
        // The position is captured when the row is bound, and the entry is read from items when
        // the row is tapped.
        binding.root.onClick {
            if (position != RecyclerView.NO_POSITION) {
                onItemClickListener(items[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
