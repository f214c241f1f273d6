/*
 * Shows a grid of activity works with single selection: each bound row loads its cover, name,
 * upload date and optional score, and a tap moves the selection to that row. The selected index
 * lives only in the adapter, and selectedWork reads it back for the caller. The caller fills
 * activityWorks directly and notifies the adapter itself.
 */
package tv.solrozo.modules.main.mine.selectwork

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.main.databinding.MainMineSelectWorkItemBinding

class SelectWorkAdapter(
    private val fragment: RootScreenFragment,
    val activityWorks: ArrayList<ActivityWorkModel> = arrayListOf()
) : RecyclerView.Adapter<SelectWorkViewHolder>() {

    /**
     * A value of -1 means nothing is selected, so selectedWork returns null through getOrNull.
     */
    private var selectedPosition = -1

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    val selectedWork: ActivityWorkModel?
        get() {
            return activityWorks.getOrNull(selectedPosition)
        }

    fun selectPosition(position: Int) {
        if (selectedPosition == position) {
            return
        }
        // Both the old and the new row are rebound, so the old highlight clears and the new one
        // appears.
        val lastSelectedPosition = selectedPosition
        selectedPosition = position

        notifyItemChanged(lastSelectedPosition)
        notifyItemChanged(selectedPosition)
    }

    override fun onBindViewHolder(holder: SelectWorkViewHolder, position: Int) {
        val activityWork: ActivityWorkModel = activityWorks[position]
        holder.coverContainer.isSelected = selectedPosition == position

        fragment.getRequestManager()
            .load(activityWork.logo_url)
            .into(holder.coverImageView)

        holder.nameTextView.text = activityWork.name
        // Date treats upload_time as milliseconds since the epoch.
        holder.dateTextView.text = dateFormat.format(Date(activityWork.upload_time))

        // Both branches set visibility because a recycled holder keeps the state of the row it
        // showed before.
        if (activityWork.score_text.isNotEmpty()) {
            holder.scoreTextView.text = activityWork.score_text
            holder.scoreContainer.visibility = View.VISIBLE
        } else {
            holder.scoreContainer.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            selectPosition(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectWorkViewHolder {
        val binding = MainMineSelectWorkItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SelectWorkViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return activityWorks.size
    }
}
