/*
 * Holds a course video row, exposing its cover, title, duration and study button views from the
 * binding.
 */
package tv.solrozo.modules.solrozo.course

import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.BaseApplication
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseSongStudyCourseNormalItemBinding
import tv.solrozo.libraries.utils.setRoundedCorners
import tv.solrozo.libraries.utils.DisplayUtils

class CourseNormalViewHolder(
    val binding: SolrozoCreateChooseSongStudyCourseNormalItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The rounded-corner call runs once, when the holder is created, with 6dp converted to pixels,
     * not on each bind.
     */
    val coverImageView = binding.coverImageView.apply {
        setRoundedCorners(this, DisplayUtils.dpToPx(6F))
    }

    val titleTextView = binding.titleTextView

    val videoDurationTextView = binding.videoDurationTextView

    val studyButton = binding.studyButton

}
