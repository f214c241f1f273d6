/*
 * Wraps the inflated end-of-list item for a RecyclerView and adds no behaviour beyond exposing its
 * binding.
 */
package tv.solrozo.modules.solrozo.course

import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseSongStudyCourseNoMoreItemBinding

class CourseNoMoreViewHolder(
    val binding: SolrozoCreateChooseSongStudyCourseNoMoreItemBinding,
) : RecyclerView.ViewHolder(binding.root)
