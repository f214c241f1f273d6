/*
 * Shows course videos in a RecyclerView followed by a single "no more" footer row. Taps on a cover
 * or study button call the owning StudyCourseFragment's openCourse with the whole list and the
 * tapped index.
 */
package tv.solrozo.modules.solrozo.course

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseSongStudyCourseNoMoreItemBinding
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseSongStudyCourseNormalItemBinding

@Suppress("MemberVisibilityCanBePrivate")
class CourseAdapter(
    val fragment: StudyCourseFragment,
    var videoList: List<CourseVideoModel> = emptyList()
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        // The extra slot is the footer, so an empty list still shows one row.
        return videoList.size + 1
    }

    // The last position is the "no more" footer
    override fun getItemViewType(position: Int): Int = if (position < videoList.size) 0 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders fall through without binding, since their row has no data.
        if (holder is CourseNormalViewHolder) {
            val item = videoList[position]
            fragment.getRequestManager().load(item.logo_url).into(holder.coverImageView)
            holder.titleTextView.text = item.title
            // toInt drops any fractional seconds before the value is split into minutes and
            // seconds.
            val second = item.duration.toInt()
            // Seconds are not zero-padded, so 125 seconds shows as "2:5".
            holder.videoDurationTextView.text = "${second / 60}:${second % 60}"
            holder.studyButton.setOnClickListener {
                // The listener captures the index from bind time, and openCourse receives
                // videoList as it stands when the row is tapped.
                fragment.openCourse(videoList, position)
            }

            holder.coverImageView.setOnClickListener {
                fragment.openCourse(videoList, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A viewType of 0 means a course row, as returned by getItemViewType for indices inside
        // videoList.
        return if (viewType == 0) {
            CourseNormalViewHolder(
                SolrozoCreateChooseSongStudyCourseNormalItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false))
        } else {
            CourseNoMoreViewHolder(
                SolrozoCreateChooseSongStudyCourseNoMoreItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false)
            )
        }
    }

    companion object
}
