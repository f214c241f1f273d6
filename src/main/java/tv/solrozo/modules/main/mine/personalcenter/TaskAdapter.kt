/*
 * Renders each TaskModel as an inflated row. A row shows either a loaded background image or a
 * rounded solid-colour container. The action button appears only when the task has one, and the
 * fragment also supplies the image loader.
 */
package tv.solrozo.modules.main.mine.personalcenter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.BaseApplication
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.main.databinding.MainMinePersonalCenterTaskItemBinding
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.utils.setRoundedCorners

/**
 * Binds a fixed task list; button clicks go to the fragment's onItemClick.
 */
class TaskAdapter(private val fragment: PersonalCenterFragment, private val taskList: List<TaskModel>): RecyclerView.Adapter<TaskViewHolder>() {
    /**
     * Forwards only the task's button model and does nothing when it is null.
     */
    private fun onTaskButtonClick(taskModel: TaskModel, view: View) {
        taskModel.button?.let { fragment.onItemClick(it) }
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        val task = taskList[position]
        // A null or malformed background_color makes parseColor throw, so the fixed default is
        // used; this colour also tints the button title.
        val backgroundColor = try {
            Color.parseColor(task.background_color)
        } catch (throwable: Throwable) {
            Color.parseColor("#FF5543")
        }
        // A non-empty URL loads the image into the background view; a null or empty one takes the
        // colour branch.
        if (!task.background_url.isNullOrEmpty()) {
            fragment
                .let { it.getRequestManager() }
                .load(task.background_url)
                .into(holder.taskBackgroundImageView)
            holder.taskBackgroundImageView.visibility = View.VISIBLE
        } else {
            // Holders are recycled, so a row that once showed an image would otherwise keep it.
            holder.taskBackgroundImageView.setImageDrawable(null)
            holder.taskBackgroundImageView.visibility = View.GONE
            // The 8 dp radius is converted to pixels before the container is rounded and filled.
            setRoundedCorners(holder.taskContainer, DisplayUtils.dpToPx(BaseApplication.instance, 8.0f))
            holder.taskContainer.setBackgroundColor(backgroundColor)
        }
        holder.taskTitle.text = task.title
        holder.taskSubtitle.text = task.desc
        // Each bind sets visibility either way, so state from a recycled row never leaks into this
        // one.
        if (task.button == null) {
            holder.taskButton.isVisible = false
            holder.itemView.setOnClickListener(null)
        } else {
            holder.taskButton.isVisible = true
            holder.taskButton.text = task.button.text
            holder.taskButton.titleColor = backgroundColor
            // The listener captures this position's task and is replaced on every rebind.
            holder.taskButton.setOnClickListener { view ->
                onTaskButtonClick(task, view)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        return TaskViewHolder(
            MainMinePersonalCenterTaskItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return taskList.size
    }
}
