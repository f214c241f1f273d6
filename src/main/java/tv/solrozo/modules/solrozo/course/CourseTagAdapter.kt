/*
 * Shows course category tags in a RecyclerView and forwards taps to the owning
 * StudyCourseFragment. No selection is stored here: each bind asks the fragment whether the
 * position is the current course, and tapping an unselected tag asks the fragment to load that
 * tag's courses. Because tagList is a public var, the adapter must be notified after it is
 * replaced.
 */
package tv.solrozo.modules.solrozo.course

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseSongStudyCourseTagItemBinding

class CourseTagAdapter(
    private val fragment: StudyCourseFragment,
    var tagList: List<CourseTagModel> = listOf(),
) : RecyclerView.Adapter<CourseTagViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseTagViewHolder {
        val binding =
            SolrozoCreateChooseSongStudyCourseTagItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return CourseTagViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CourseTagViewHolder, position: Int) {
        val item = tagList[position]
        holder.tagTextView.text = item.name
        // The selected flag drives both the view's selected state and its text colour, and the
        // click guard below reads that flag.
        val isSelect = fragment.isCurrentCourse(position)
        holder.tagTextView.isSelected = isSelect
        if (isSelect) {
            holder.tagTextView.setTextColor(Color.parseColor("#E6FFFFFF"))
        } else {
            holder.tagTextView.setTextColor(Color.parseColor("#A5FFFFFF"))
        }
        holder.itemView.setOnClickListener {
            // Tapping the tag that is already selected does nothing, so the current category is
            // not loaded again.
            if (holder.tagTextView.isSelected) return@setOnClickListener
            fragment.loadCourses(item.type, position)
        }
    }

    override fun getItemCount(): Int {
        return tagList.size
    }
}
