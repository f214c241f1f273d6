/*
 * Exposes the tag item's text view, which CourseTagAdapter fills, colours and uses as the
 * selection flag.
 */
package tv.solrozo.modules.solrozo.course

import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseSongStudyCourseTagItemBinding

class CourseTagViewHolder(
    binding: SolrozoCreateChooseSongStudyCourseTagItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    val tagTextView = binding.tagTextView

}
