package tv.solrozo.modules.main.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.chad.library.adapter4.BaseQuickAdapter
import tv.solrozo.base.adapter.QuickViewBindingHolder
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.databinding.MainActivityItemBinding

/**
 * The flow tab's activity list: name, description, dates and the state button's text.
 */
class ActivityAdapter : BaseQuickAdapter<ActivityInfo, QuickViewBindingHolder<MainActivityItemBinding>>() {

    private val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewBindingHolder<MainActivityItemBinding> {
        return QuickViewBindingHolder(MainActivityItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: QuickViewBindingHolder<MainActivityItemBinding>, position: Int, item: ActivityInfo?) {
        val item = item ?: return
        holder.binding.tvActivityName.text = item.title
        holder.binding.tvDesc.text = item.desc
        holder.binding.tvTime.text = "${dateFormat.format(Date(item.start_time))} - ${dateFormat.format(Date(item.end_time))}"
        holder.binding.tvState.text = item.button.text
        // Same backgrounds as the entered-work list: open and voting use one, ended the other.
        holder.binding.tvState.setBackgroundResource(
            if (item.state == 3) R.drawable.main_activity_state_close_bg else R.drawable.main_activity_state_open_bg
        )
    }
}
